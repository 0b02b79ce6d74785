/*
 * Checks daily sign-in against the test server, which records two sign-in days in a row for the
 * demo member before each test. The page shows the count, the check-in button and the rule page,
 * and lists gifts whose redeem buttons turn on only when the count reaches the gift's days.
 * Checking in raises the count to three, which unlocks the three-day gift. Redeeming it starts
 * checkout with a one-item cart, and a gift already redeemed moves under the redeemed heading and
 * stays disabled.
 */
package com.evbebex.guliguli.account.bind;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.order.CartEntity;
import com.evbebex.guliguli.entity.param.AddressParam;
import com.evbebex.guliguli.entity.param.OrderRequestParams;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.module.impl.AddressApi;
import com.evbebex.guliguli.view.activity.CommitOrderActivity;
import com.evbebex.guliguli.view.activity.SignDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.server;
import static com.evbebex.guliguli.TestAppContext.texts;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.account.bind.Member.call;
import static com.evbebex.guliguli.account.bind.Screens.root;
import static com.evbebex.guliguli.account.bind.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Daily sign-in: the member checks in for today, sees the days in a row and the rule, and redeems
 * a gift whose days are within that count; the gift's order then goes to checkout.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobTest {

    @Before
    public void logInAfterTwoDaysInARow() {
        logIn("demo@example.com", "demo1234");
        // The server must confirm it stored the streak, since every count checked below starts
        // from it.
        assertTrue(server.signedDaysInARow("demo@example.com", 2));
    }

    @Test
    public void checkInFromMineCountsTheDayAndRedeemsAGiftWithinTheCount() {
        SignDetailActivity sign = Robolectric.buildActivity(SignDetailActivity.class,
                FromMine.open(R.string.str_sign_in)).setup().get();
        View page = root(sign);
        String checkIn = sign.getString(R.string.str_today_sign);
        // The gift rows and the rule's WebView arrive after the page loads, so the test waits for
        // both before reading anything.
        idleUntil(() -> redeemButtons(page).size() == 3 && !views(page, WebView.class).isEmpty());
        // The bars separate neighbouring texts, so this checks that the count 2, the check-in
        // button and the rule heading sit side by side in that order.
        assertTrue(texts(page).contains("|2|" + checkIn + "|" + sign.getString(R.string.str_sign_rule) + "|"));
        assertEquals(server.url() + "page/sign_policy", shadowOf(views(page, WebView.class).get(0)).getLastLoadedUrl());
        // Two gifts: three days (a mini towel) and seven days (a sample set and a mini towel); two
        // days in a row redeem neither.
        for (TextView button : redeemButtons(page)) {
            assertFalse(button.isEnabled());
        }

        tap(page, checkIn);
        idleUntil(() -> texts(page).contains("|3|" + sign.getString(R.string.str_today_have_sign) + "|"));
        assertEquals(sign.getString(R.string.str_sign_success), ShadowToast.getTextOfLatestToast());
        // With three days, button 0 (the three-day gift's towel) turns on. Buttons 1 and 2 belong
        // to the seven-day gift and stay off, since 3 < 7.
        idleUntil(() -> redeemButtons(page).size() == 3 && redeemButtons(page).get(0).isEnabled());
        List<TextView> redeem = redeemButtons(page);
        assertFalse(redeem.get(1).isEnabled());
        assertFalse(redeem.get(2).isEnabled());
        redeem.get(0).performClick();
        // Redeeming goes through the server, so checkout starts later. Peeking waits for it
        // without taking the Intent off the list.
        idleUntil(() -> shadowOf(sign).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(sign).getNextStartedActivity();
        assertEquals(CommitOrderActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("gift", checkout.getStringExtra("type"));
        // Gift id 2 is the three-day gift. Its cart, unwrapped from the Parceler wrapper, carries
        // only the towel.
        assertEquals(2, checkout.getIntExtra("id", 0));
        CartEntity cart = Parcels.unwrap(checkout.getParcelableExtra("data"));
        assertEquals(1, cart.getItems().size());
        assertEquals("Mini towel", cart.getItems().get(0).getProduct().getName());
    }

    @Test
    public void aSecondCheckInTheSameDayIsRefused() {
        SignDetailActivity sign = Robolectric.buildActivity(SignDetailActivity.class,
                SignDetailActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        View page = root(sign);
        idleUntil(() -> texts(page).contains(sign.getString(R.string.str_today_sign)));
        tap(page, sign.getString(R.string.str_today_sign));
        String checkedIn = sign.getString(R.string.str_today_have_sign);
        // The button's label changes once the first check-in is accepted, and the second tap goes
        // to the same view under its new text.
        idleUntil(() -> texts(page).contains(checkedIn));
        tap(page, checkedIn);
        // The refusal comes back from the server after a delay. endsWith lets the toast carry a
        // prefix before the message.
        idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("You have already signed in today."));
        assertTrue(texts(page).contains("|3|" + checkedIn + "|"));
        assertNull(shadowOf(sign).getNextStartedActivity());
    }

    @Test
    public void aRedeemedGiftIsListedApartAndCannotBeRedeemedAgain() {
        // A third day makes the three-day gift redeemable, so the order below can use it.
        assertTrue(server.signedDaysInARow("demo@example.com", 3));
        call(AddressApi.getInstance().addAddress2(new AddressParam("Taro", "0312345678", "1-1 Marunouchi", 1,
                Arrays.asList(13, 1301), "1000005")));
        // The gift order needs a delivery address, so it uses the first address in the member's
        // list.
        int addressId = call(AddressApi.getInstance().getAddressList2(1)).getData().get(0).getId();
        // Redeems gift 2 straight through the order API, so the page opens with the gift already
        // spent.
        call(ProductApi.getInstance().submitOrder(new OrderRequestParams().setAction("submit").setAddressId(addressId)
                .setType("gift").setGiftId(2).setProducts(Collections.singletonList(new ProductParam(1301, 1, null)))));

        SignDetailActivity sign = Robolectric.buildActivity(SignDetailActivity.class,
                SignDetailActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        View page = root(sign);
        String redeemed = sign.getString(R.string.str_have_exchange);
        // The test waits for the redeemed heading and all three buttons, so both the gift list and
        // the redeemed list are drawn.
        idleUntil(() -> texts(page).contains(redeemed) && redeemButtons(page).size() == 3);
        String shown = texts(page);
        // The seven-day gift's Sample set comes before the heading and the towel after it, so the
        // redeemed gift is listed below the heading.
        assertTrue(shown.indexOf("Sample set") < shown.indexOf(redeemed));
        assertTrue(shown.substring(shown.indexOf(redeemed)).contains("Mini towel"));
        // With three days, the three-day gift is spent and the seven-day gift is still out of
        // reach, so no button turns on.
        for (TextView button : redeemButtons(page)) {
            assertFalse(button.isEnabled());
        }
    }

    /** The redeem buttons of the gifts' products, in the order shown. */
    private static List<TextView> redeemButtons(View page) {
        // Walks the page's TextViews in the order views yields them and keeps the clickable ones
        // that have a parent and text the filter accepts. Callers rely on this order: index 0 is
        // the three-day gift's towel.
        List<TextView> buttons = new ArrayList<>();
        for (TextView view : views(page, TextView.class)) {
            if (view.hasOnClickListeners() && view.getParent() != null && "Yellow Travel".contains(view.getText())) {
                buttons.add(view);
            }
        }
        return buttons;
    }
}
