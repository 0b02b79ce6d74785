/*
 * Robolectric tests for the main screen: its tabs, the bus events that switch them, shared links
 * and the dialogs shown on start. Most tests open the screen through MainScreen, whose closeAll
 * destroys every activity it opened. The share-link test builds its own controller and destroys it
 * itself. The "h3000dp" qualifier gives a very tall screen, so long pages lay out far enough for
 * their texts to be read. Dialogs are read through ShadowDialog.getLatestDialog, so the order in
 * which prompts appear is part of what the tests check.
 */
package com.evbebex.guliguli.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.view.activity.GiftDetailActivity;
import com.evbebex.guliguli.view.activity.LoginActivity;
import com.evbebex.guliguli.view.activity.MainActivity;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;
import com.evbebex.guliguli.view.activity.SignDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.android.rx.bus.RxBus;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.ui.MainScreen.idleFor;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.ui.MainScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the four tabs over the home feed, switching tabs by tap and by the bus, the
 * login gate of the mine tab, shared links, and the prompts shown on start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class MainJobTest {

    /**
     * Used to resolve the share link against the app's manifest.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void logOut() {
        // Each test starts as a guest. The gift test relies on this, because the sign-up gift
        // offer shows on start only in that state.
        UserSession.getInstance().logout();
    }

    @After
    public void close() {
        // Pauses, stops and destroys every activity MainScreen.open started, then empties its
        // list, so no screen carries into the next test.
        MainScreen.closeAll();
    }

    @Test
    public void theAppStartsOnTheHomeFeedAndSwitchesTabs() {
        MainScreen main = MainScreen.open();
        // Waits until a late item of the home feed is shown before the feed is read.
        idleUntil(() -> shown(main.page(0)).contains("Bath towel|"));
        // assertEquals, not contains: the tab bar shows exactly these four labels, each followed
        // by '|'.
        assertEquals("Home|Categories|Cart|Me|", shown(main.tabBar()));
        assertTrue(shown(main.page(0)).contains(
                " Rose lotion|$1200|$1500|120 sold| Red lipstick|$1800|$3200|60 sold| Volume mascara|"));

        View catalog = main.tab("Categories");
        // Tapping "Categories" moves the pager to page 1.
        assertEquals(1, main.pager().getCurrentItem());
        idleUntil(() -> shown(catalog).contains("|Beauty|Food|Home|Popular|Lotion|Lipstick|Skin care|"));
        // A "switch_page" bus event moves the pager; its value names the target, here the cart at
        // page 2.
        RxBus.getDefault().send("switch_page_cart", "switch_page");
        idleUntil(() -> main.pager().getCurrentItem() == 2);
        RxBus.getDefault().send("switch_page_home", "switch_page");
        idleUntil(() -> main.pager().getCurrentItem() == 0);
    }

    @Test
    public void aSharedLinkOpensItsProductWhetherTheAppRunsOrNot() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/ssr/share?id=5"));
        // The link has to resolve to MainActivity through the manifest, or a tapped share link
        // would not reach the app.
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        // setup runs the whole start, so the launching link is handled and ProductDetailActivity
        // is started with id 5 from the link's query.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(link).setClass(app, MainActivity.class)).setup();
        Intent product = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals(5, product.getIntExtra("id", 0));

        // newIntent delivers a second link to the running activity, which must open product 7
        // without being recreated.
        main.newIntent(new Intent(link).setData(Uri.parse("https://app.example/ssr/share?id=7")));
        assertEquals(7, shadowOf(main.get()).getNextStartedActivity().getIntExtra("id", 0));
        // This controller was not opened through MainScreen, so closeAll would not end it.
        main.pause().stop().destroy();
    }

    @Test
    public void theRegisterGiftIsOfferedOnceAndTheSignPromptOncePerDay() {
        MainScreen first = MainScreen.open();
        // On a guest's first start the latest dialog is the sign-up gift offer.
        Dialog gift = ShadowDialog.getLatestDialog();
        assertEquals("Sign-up gift|OK|Cancel|", shown(dialog(gift)));
        // For a guest, OK on the offer leads to the login screen.
        tap(dialog(gift), "OK");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(first.activity).getNextStartedActivity().getComponent().getClassName());
        MainScreen.open();
        // The second start shows no new dialog: the latest one is still the same instance, so the
        // offer appears once.
        assertSame(gift, ShadowDialog.getLatestDialog());

        // Logging in asks again whether the gift was taken: the offer leads to the gift, then
        // to today's sign prompt, which leads to the sign-in screen.
        logIn("demo@example.com", "demo1234");
        // Waits for a new dialog that is different from the first offer and has an OK button.
        idleUntil(() -> ShadowDialog.getLatestDialog() != gift
                && shown(dialog(ShadowDialog.getLatestDialog())).contains("OK|"));
        tap(dialog(ShadowDialog.getLatestDialog()), "OK");
        assertEquals(GiftDetailActivity.class.getName(),
                shadowOf(first.activity).getNextStartedActivity().getComponent().getClassName());
        // The sign prompt follows the gift, and its text starts with a check-in count of 0.
        idleUntil(() -> shown(dialog(ShadowDialog.getLatestDialog())).startsWith("Checked in|0|"));
        Dialog sign = ShadowDialog.getLatestDialog();
        tap(dialog(sign), "Daily check-in");
        assertEquals(SignDetailActivity.class.getName(),
                shadowOf(first.activity).getNextStartedActivity().getComponent().getClassName());

        // The same day, a new start asks nothing.
        MainScreen next = MainScreen.open();
        idleUntil(() -> shown(next.page(3)).startsWith("Demo|demo@example.com|"));
        // Idles for half a second so a prompt would have time to appear; the same instance then
        // shows that none did.
        idleFor(500);
        assertSame(sign, ShadowDialog.getLatestDialog());
    }

    /**
     * The dialog's decor view is the root that shown and tap search.
     */
    private static View dialog(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }
}
