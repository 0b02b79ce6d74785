package com.evbebex.guliguli.special;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evbebex.guliguli.Steps;
import com.evbebex.guliguli.view.activity.MainActivity;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;
import com.evbebex.guliguli.view.activity.SpecialActivity;
import com.ganguo.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.android.vmodel.adapter.ViewModelAdapter;

import static com.evbebex.guliguli.Steps.root;
import static com.evbebex.guliguli.Steps.row;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.Steps.tap;
import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A venue: the home banner that leads to it opens one tab per venue entry, each a grid of the
 * entry's products that loads when its tab is first chosen and ends with a no-more line; a
 * failed load leaves a retry in place of the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class VenueJobTest {

    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void bannerOpensTheVenueTabsAndTheirProducts() {
        MainActivity main = FromHome.open();
        SpecialActivity venue = tapVenueBanner(main, banners(main));
        View root = root(venue);
        idleUntil(() -> shown(root).contains("Beauty|Tea and snacks|"));
        List<RecyclerView> grids = views(root, RecyclerView.class);
        RecyclerView beauty = grids.get(0), tea = grids.get(1);
        // Four products and the no-more line; no load-more footer after the last page. A name
        // shows once its nation's flag is in.
        idleUntil(() -> beauty.getAdapter().getItemCount() == 5 && shown(row(beauty, 0)).contains("Rose lotion|")
                && shown(row(beauty, 3)).contains("Volume mascara|"));
        assertEquals("No more items|", shown(row(beauty, 4)));
        // The second tab loads once chosen.
        assertTrue(((ViewModelAdapter) tea.getAdapter()).isEmpty());

        tap(root, "Tea and snacks");
        idleUntil(() -> tea.getAdapter().getItemCount() == 4 && shown(row(tea, 0)).contains("Dark chocolate|")
                && shown(row(tea, 2)).contains("Green tea|"));
        FromHome.tapRow(tea, 2);
        Intent detail = shadowOf(venue).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(7, detail.getIntExtra("id", 0));
    }

    @Test
    public void failedLoadOffersRetryThatBringsTheTabs() {
        MainActivity main = FromHome.open();
        ViewPager banners = banners(main);
        SpecialActivity venue;
        FromHome.serverDown();
        try {
            venue = tapVenueBanner(main, banners);
            idleUntil(() -> shown(root(venue)).contains("Featured|Retry|"));
        } finally {
            FromHome.serverUp();
        }
        tap(root(venue), "Retry");
        idleUntil(() -> shown(root(venue)).contains("Beauty|Tea and snacks|Price|Sales| Rose lotion|"));
    }

    /** The home screen's banner pages, once they are in. */
    private static ViewPager banners(MainActivity main) {
        idleUntil(() -> !views(root(main), Banner.class).isEmpty());
        ViewPager pager = views(views(root(main), Banner.class).get(0), ViewPager.class).get(0);
        idleUntil(() -> pager.getChildCount() == 3);
        return pager;
    }

    /** Turns the banner to its second page, which leads to venue 1, and taps it. */
    private static SpecialActivity tapVenueBanner(MainActivity main, ViewPager banners) {
        banners.setCurrentItem(1, false);
        for (int i = 0; i < banners.getChildCount(); i++) {
            if (banners.getChildAt(i).getLeft() == banners.getWidth()) {
                banners.getChildAt(i).performClick();
            }
        }
        SpecialActivity venue = Steps.next(main, SpecialActivity.class);
        assertEquals(1, venue.getIntent().getIntExtra("id", 0));
        return venue;
    }
}
