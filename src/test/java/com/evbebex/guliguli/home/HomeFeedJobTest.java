/*
 * Drives the home tab. Each test opens the main screen logged out and waits for the end row of
 * today's page, then reads the text shown, taps sections and checks which screen the app started.
 * The topic tabs and the topic pager are the first HorizontalScrollView and the first ViewPager
 * under the main screen's first page. Today's page is index 0 of that pager. Banner taps go
 * through the ViewPager inside the Banner view, so a chosen slide can be shown before it is
 * clicked.
 */
package com.evbebex.guliguli.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.ui.MainScreen;
import com.evbebex.guliguli.view.activity.BrandHallActivity;
import com.evbebex.guliguli.view.activity.LoginActivity;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;
import com.evbebex.guliguli.view.activity.SearchActivity;
import com.evbebex.guliguli.view.activity.SignDetailActivity;
import com.evbebex.guliguli.view.activity.SpecialActivity;
import com.evbebex.guliguli.view.activity.SpellActivity;
import com.evbebex.guliguli.view.activity.SpikeActivity;
import com.ganguo.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.ui.MainScreen.idleFor;
import static com.evbebex.guliguli.ui.MainScreen.page;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.ui.MainScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab: a tab per topic; today's page with banners, the flash sale, the recommended strip,
 * the best sellers and the shortcuts; a topic's page with its banner, module and recommendations.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class HomeFeedJobTest {

    /**
     * Opened afresh before every test; the helpers use it to find the home page and to read the
     * intents its activity started.
     */
    private MainScreen main;

    @Before
    public void start() {
        // Starting logged out is what makes the check-in icon lead to the login screen in
        // theSignIconAsksToLogInFirst.
        UserSession.getInstance().logout();
        main = MainScreen.open();
        // Waiting for the end row means the feed's last page has arrived before any test reads or
        // taps it.
        idleUntil(() -> shown(today()).contains("You have reached the end|"));
    }

    @After
    public void close() {
        MainScreen.closeAll();
    }

    @Test
    public void todaysPageShowsItsSectionsAndLeadsOn() {
        assertEquals("Today|Beauty|Food & home|", shown(topicTabs()));
        // The sections load each on its own answer.
        idleUntil(() -> shown(today()).startsWith("Flash sale|Group buy|Brands|Categories|Opening today|New items every day|"));
        idleUntil(() -> shown(today()).contains("| Red lipstick|$1800|$3200| Green tea|$900|$1400|Recommended|Picked for you|"
                + " Rose lotion|$1200|$1500|120 sold| Dark chocolate|$600|$1000|90 sold|Best sellers|What everyone is buying|"
                + " Rose lotion|$1200|$1500|120 sold| Red lipstick|$1800|$3200|60 sold| Volume mascara|$1600|$1600|45 sold|"
                + " Rice crackers|$450|$450|150 sold| Bath towel|$1800|$2000|55 sold|You have reached the end|"));

        // Banners lead to a product, to a venue, or nowhere.
        assertEquals(ProductDetailActivity.class.getName(), tapBanner(0).getComponent().getClassName());
        Intent venue = tapBanner(1);
        assertEquals(SpecialActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals(1, venue.getIntExtra("id", 0));
        // Slide 2 has no target, so the tap starts nothing and getNextStartedActivity returns
        // null.
        assertNull(tapBanner(2));

        assertEquals(SpikeActivity.class.getName(), tapFor(today(), "Flash sale"));
        assertEquals(SpellActivity.class.getName(), tapFor(today(), "Group buy"));
        assertEquals(BrandHallActivity.class.getName(), tapFor(today(), "Brands"));
        assertEquals(SearchActivity.class.getName(), tapFor(main.page(0), "Search"));
        // The Categories shortcut switches the main pager to the catalog tab instead of starting
        // an activity, so the test waits for index 1 rather than reading an Intent.
        tap(today(), "Categories");
        idleUntil(() -> main.pager().getCurrentItem() == 1);
    }

    @Test
    public void aTopicPageShowsItsBannerModuleAndRecommendations() {
        tap(topicTabs(), "Beauty");
        // Tapping the Beauty tab shows page 1 of the topic pager.
        View beauty = page(topicPager(), 1);
        // Names show once their country's flag has loaded.
        idleUntil(() -> shown(beauty).equals(" Rose lotion|$1200|$1500| Night cream|$3000|$3600| Sample set|$500|$500|Recommended for you||"
                + " Rose lotion|$1200|$1500|120 sold| Night cream|$3000|$3600|80 sold|You have reached the end|"));
        Intent product = tapBanner(0);
        // The Beauty banner's first slide opens a product page with id 2.
        assertEquals(2, product.getIntExtra("id", 0));
    }

    @Test
    public void theLastPageEndsTheFeedWithoutAskingForMore() {
        RecyclerView list = views(today(), RecyclerView.class).get(0);
        // Scrolling to the last row is what would make a paging list ask for its next page; the
        // feed has none, so the count must stay at the feed's own rows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idleFor(300);
        // Only the rows of the feed, no loading row after them.
        assertEquals(14, list.getAdapter().getItemCount());
        assertEquals("You have reached the end|", shown(list.getChildAt(list.getChildCount() - 1)));
    }

    @Test
    public void theSignIconAsksToLogInFirst() {
        assertEquals(LoginActivity.class.getName(), tapFor(main.page(0), "Check in"));
        // After logIn the same icon opens the sign-in detail screen, so the check uses the session
        // as it is at the moment of the tap.
        logIn("demo@example.com", "demo1234");
        assertEquals(SignDetailActivity.class.getName(), tapFor(main.page(0), "Check in"));
    }

    private View topicTabs() {
        return views(main.page(0), android.widget.HorizontalScrollView.class).get(0);
    }

    private ViewPager topicPager() {
        return views(main.page(0), ViewPager.class).get(0);
    }

    private View today() {
        return page(topicPager(), 0);
    }

    /**
     * Shows the banner slide of the page shown and taps it; returns what it started.
     */
    private Intent tapBanner(int slide) {
        // Looks inside the Banner of whichever topic page is current, so the helper serves today's
        // page and a topic's page alike.
        ViewPager slides = views(views(page(topicPager(), topicPager().getCurrentItem()), Banner.class).get(0),
                ViewPager.class).get(0);
        // Passing false jumps to the slide without the scrolling animation.
        slides.setCurrentItem(slide, false);
        idleUntil(() -> true);
        page(slides, slide).performClick();
        // Null when the slide has no target, as for slide 2 on today's page.
        return shadowOf(main.activity).getNextStartedActivity();
    }

    /**
     * Taps the text under root and returns the class name of the started activity; if the tap
     * started nothing, the null intent makes this fail with a NullPointerException.
     */
    private String tapFor(View root, String text) {
        tap(root, text);
        return shadowOf(main.activity).getNextStartedActivity().getComponent().getClassName();
    }
}
