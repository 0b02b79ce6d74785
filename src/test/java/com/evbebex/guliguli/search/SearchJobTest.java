/*
 * Runs the search screens against the test server, driving SearchActivity and SearchResultActivity
 * through Robolectric controllers built from the recorded intents. The first test follows a hot
 * word from the home tab's search bar to the result grid. The second checks that tapped and typed
 * words become history, shown newest first after the activity restarts, and are removed on Clear.
 * The h3000dp qualifier gives the lists a tall screen, and close shuts what MainScreen opened.
 */
package com.evbebex.guliguli.search;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evbebex.guliguli.ui.MainScreen;
import com.evbebex.guliguli.view.activity.SearchActivity;
import com.evbebex.guliguli.view.activity.SearchResultActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.ui.MainScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Searching from the home tab: the hot words, the words searched before (kept and cleared), and the
 * results of a word.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class SearchJobTest {

    @After
    public void close() {
        MainScreen.closeAll();
    }

    @Test
    public void aHotWordFromTheHomeSearchBarShowsItsResults() {
        MainScreen main = MainScreen.open();
        tap(main.page(0), "Search");
        // Robolectric only records started intents, so the search screen is built by hand from the
        // one the home tab started.
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(main.activity).getNextStartedActivity()).setup();
        View screen = search.get().getWindow().getDecorView();
        // The first RecyclerView holds both the history words and the popular words, so every tap
        // and text check in these tests looks at it.
        View list = views(screen, RecyclerView.class).get(0);

        tap(list, "tea");
        Intent results = shadowOf(search.get()).getNextStartedActivity();
        assertEquals("tea", results.getStringExtra("data"));
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, results).setup().get();
        View grid = ((SearchResultPage) result.getViewModel()).getRecyclerView();
        // The wait ends only on the exact two-row grid for "tea", each product name with a leading
        // space.
        idleUntil(() -> shown(grid).equals(" Green tea|$900|$1400|70 sold| Tea bowl|$2400|$2400|35 sold|"));
        // The controller is driven through destroy so the activity does not outlive the test.
        search.pause().stop().destroy();
    }

    @Test
    public void theWordsSearchedAreKeptNewestFirstUntilCleared() {
        ActivityController<SearchActivity> search = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        View screen = search.get().getWindow().getDecorView();
        View list = views(screen, RecyclerView.class).get(0);
        idleUntil(() -> shown(list).contains("towel|"));
        tap(list, "towel");
        // A tapped hot word and a typed word both start the results screen with the word in
        // "data", and both end up in the history.
        assertEquals("towel", shadowOf(search.get()).getNextStartedActivity().getStringExtra("data"));
        type(screen, "cream");
        assertEquals("cream", shadowOf(search.get()).getNextStartedActivity().getStringExtra("data"));

        // Back on the search screen, the words show newest first.
        search.pause().stop().restart().resume();
        idleUntil(() -> shown(list).equals("History|Clear|cream|towel|Popular searches|lotion|tea|chocolate|towel|"));
        tap(list, "Clear");
        idleUntil(() -> shown(list).equals("Popular searches|lotion|tea|chocolate|towel|"));
        search.pause().stop().destroy();
    }

    /**
     * Fills the first EditText and fires the search IME action, as the keyboard's search key
     * would, then makes one idleUntil pass before the caller reads the started intent.
     */
    private static void type(View screen, String word) {
        EditText box = views(screen, EditText.class).get(0);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> true);
    }
}
