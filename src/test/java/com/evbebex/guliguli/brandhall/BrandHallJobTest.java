/*
 * Drives the brand hall screens under Robolectric with the Steps, FromHome and TestAppContext
 * helpers. Each test reaches the hall, uses idleUntil to wait for loaded text, then taps and picks
 * up the activity that was started. The first two tests go from the hall to an initial's brand
 * list, one on the English index and one on the Japanese index. The third turns the server off
 * around the tap and back on in a finally block.
 */
package com.evbebex.guliguli.brandhall;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evbebex.guliguli.Steps;
import com.evbebex.guliguli.special.FromHome;
import com.evbebex.guliguli.view.activity.MainActivity;
import com.evbebex.guliguli.view.activity.BrandHallActivity;
import com.evbebex.guliguli.view.activity.BrandHallDetailActivity;
import com.evbebex.guliguli.view.activity.BrandHallListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evbebex.guliguli.Steps.row;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.Steps.tap;
import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The brand hall: the home shortcut opens the brands' initials, English and Japanese, each with
 * its number of brands; an initial opens its brands, and a brand its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandHallJobTest {

    /**
     * Runs after every test so activities one test leaves open do not carry into the next.
     */
    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void initialListsItsBrandsAndABrandOpensItsDetail() {
        BrandHallActivity hall = FromHome.tapTo("Brands", BrandHallActivity.class);
        View root = hall.getWindow().getDecorView();
        // The counts come from a load after the screen is drawn, so the test waits for the last
        // initial's count before checking the whole index.
        idleUntil(() -> shown(root).contains("M|2|"));
        assertTrue(shown(root).contains("English|Japanese|H|1|K|1|M|2|S|2|"));

        // Tapping an initial starts the brand list, and Steps.next returns that started
        // BrandHallListActivity.
        tap(root, "M");
        BrandHallListActivity brands = Steps.next(hall, BrandHallListActivity.class);
        RecyclerView list = views(brands.getWindow().getDecorView(), RecyclerView.class).get(0);
        // The list holds two brands, which matches the count 2 that the hall showed beside M.
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // Each brand's nation shows with its flag once the flag is in.
        idleUntil(() -> shown(row(list, 0)).equals("Maison Bleu| France|")
                && shown(row(list, 1)).equals("Matcha Mori| Japan|"));

        // Row 1 is Matcha Mori, and the detail intent carries its brand id 5 as the "id" extra.
        FromHome.tapRow(list, 1);
        Intent detail = shadowOf(brands).getNextStartedActivity();
        assertEquals(BrandHallDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5, detail.getIntExtra("id", 0));
    }

    @Test
    public void japaneseInitialsGroupBrandsInKanaOrderApartFromTheEnglishOnes() {
        BrandHallActivity hall = FromHome.tapTo("Brands", BrandHallActivity.class);
        View root = hall.getWindow().getDecorView();
        idleUntil(() -> shown(root).contains("S|2|"));
        // Sakura and Seoul Glow share the English initial S but not a Japanese one.
        tap(root, "Japanese");
        // On the Japanese index each of the six kana initials has one brand.
        idleUntil(() -> shown(root).contains("こ|1|さ|1|そ|1|は|1|ま|1|め|1|"));
        // そ leads to a single brand, Seoul Glow, even though it shares the English initial S with
        // Sakura.
        tap(root, "そ");
        BrandHallListActivity brands = Steps.next(hall, BrandHallListActivity.class);
        RecyclerView list = views(brands.getWindow().getDecorView(), RecyclerView.class).get(0);
        idleUntil(() -> list.getAdapter().getItemCount() == 1);
        idleUntil(() -> shown(row(list, 0)).equals("Seoul Glow| Korea|"));
    }

    @Test
    public void aFailedLoadShowsRetryInsteadOfLoadingOnAndOn() {
        MainActivity main = FromHome.open();
        idleUntil(() -> shown(Steps.root(main)).contains("Brands|"));
        // The server goes down before the tap so that the hall's first load fails, and the finally
        // block brings it back even if the wait times out.
        FromHome.serverDown();
        try {
            tap(Steps.root(main), "Brands");
            BrandHallActivity hall = Steps.next(main, BrandHallActivity.class);
            // The hall has to settle on Retry rather than keep waiting.
            idleUntil(() -> shown(hall.getWindow().getDecorView()).contains("Retry|"));
        } finally {
            FromHome.serverUp();
        }
    }
}
