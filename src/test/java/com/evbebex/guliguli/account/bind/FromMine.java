package com.evbebex.guliguli.account.bind;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.view.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.texts;
import static com.evbebex.guliguli.TestAppContext.views;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's Mine tab, where the member's own screens start.
 */
final class FromMine {

    /** The main screen the last {@link #open} started from. */
    static Activity main;

    private FromMine() {
    }

    /** Opens the main screen, switches to the Mine tab and taps a row; answers the Intent the row starts. */
    static Intent open(int rowText) {
        main = Robolectric.buildActivity(MainActivity.class,
                MainActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        View root = main.getWindow().getDecorView();
        Screens.tap(root, main.getString(R.string.str_mine_tab));
        String row = main.getString(rowText);
        idleUntil(() -> texts(root).contains(row) || scrollShownLists(root));
        Screens.tap(root, row);
        return shadowOf(main).getNextStartedActivity();
    }

    /** Scrolls the lists on screen down by half their height; false, so that a wait goes on. */
    private static boolean scrollShownLists(View root) {
        for (RecyclerView list : views(root, RecyclerView.class)) {
            if (list.getGlobalVisibleRect(new Rect()) && list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
            }
        }
        return false;
    }
}
