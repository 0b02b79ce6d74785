/*
 * Robolectric tests for the flash-sale screen. Each test opens the screen through the home
 * shortcut with FromHome, casts the activity's view model to TimeLimitedSpikePage, and waits with
 * idleUntil until the page's adapter holds the expected items. Rows are then read as joined text
 * through Steps.shown. The failure test turns the server off and turns it back on in a finally
 * block, so a failed wait cannot leave it off for later tests.
 */
package com.evbebex.guliguli.special;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evbebex.guliguli.Steps;

import com.evbebex.guliguli.view.activity.ProductDetailActivity;
import com.evbebex.guliguli.view.activity.SpikeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evbebex.guliguli.Steps.row;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.Steps.tap;
import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The flash sale: the home shortcut opens the list of spike products at their spike prices; a
 * failed load leaves a retry in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class SpikeJobTest {

    @After
    public void close() {
        // Runs after each test, whether it passed or failed.
        Steps.closeAll();
    }

    @Test
    public void shortcutListsSpikeProductsAndOpensOne() {
        SpikeActivity spike = FromHome.tapTo("Flash sale", SpikeActivity.class);
        TimeLimitedSpikePage page = (TimeLimitedSpikePage) spike.getViewModel();
        RecyclerView list = page.getRecyclerView();
        // Rows are read only once the adapter reports two items; reading earlier could find an
        // empty list.
        idleUntil(() -> page.getAdapter().size() == 2);
        // shown puts a '|' after each text, so the check matches the row's texts in order: name,
        // description, the two prices, grabbed count and button label.
        assertTrue(shown(row(list, 0)).contains("Red lipstick|A satin lipstick.|$1800|$3200|0 grabbed|Grab it|"));
        assertTrue(shown(row(list, 1)).contains("Green tea|First-flush sencha from Uji.|$900|$1400|0 grabbed|Grab it|"));
        // getItemCount also equals 2, so the list adds no extra row after the two products.
        assertEquals(2, page.getAdapter().getItemCount());

        FromHome.tapRow(list, 1);
        Intent detail = shadowOf(spike).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row, Green tea, must carry 7 in the "id" extra; getIntExtra's default of 0
        // would mean the extra is missing.
        assertEquals(7, detail.getIntExtra("id", 0));
    }

    @Test
    public void failedLoadOffersRetryThatLoadsAgain() {
        SpikeActivity spike = FromHome.tapTo("Flash sale", SpikeActivity.class);
        TimeLimitedSpikePage page = (TimeLimitedSpikePage) spike.getViewModel();
        View root = spike.getWindow().getDecorView();
        // The first load has to finish before the refresh, so that the failure replaces a full
        // list.
        idleUntil(() -> page.getAdapter().size() == 2);

        FromHome.serverDown();
        try {
            // The refresh runs while the server is down, so it fails.
            page.onRefresh();
            idleUntil(() -> shown(root).contains("Retry|"));
            // After the failure the adapter holds a single item, the retry, in place of both
            // products.
            assertEquals(1, page.getAdapter().size());
        } finally {
            FromHome.serverUp();
        }
        // The retry is tapped only after serverUp, so this second load reaches a working server
        // and brings back both products.
        tap(root, "Retry");
        idleUntil(() -> shown(root).contains("Green tea|"));
        assertEquals(2, page.getAdapter().size());
    }
}
