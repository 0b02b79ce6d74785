/*
 * Robolectric tests of the sign-up gift screen; each test starts logged in. The first opens the
 * screen from the Mine tab and waits for the claim button and product. It checks the policy page
 * loaded in the first WebView and the rules text. It then claims and checks the checkout Intent:
 * type "gift", id 1, and a parcelled cart holding the gift's product. The second claims the gift
 * through a gift-type API order first, then opens the screen directly and expects the claim button
 * to exist but stay hidden. claimButton finds the button by its click listener and the gift label.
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
import com.evbebex.guliguli.view.activity.GiftDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.server;
import static com.evbebex.guliguli.TestAppContext.texts;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.account.bind.Member.call;
import static com.evbebex.guliguli.account.bind.Screens.root;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The sign-up gift: its products and policy, and a claim that leads to the gift's checkout; once
 * claimed, the gift offers no claim.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterGiftJobTest {

    @Before
    public void logInAMember() {
        logIn("demo@example.com", "demo1234");
    }

    @Test
    public void giftFromMineShowsItsProductsAndPolicyAndGoesToCheckout() {
        GiftDetailActivity gift = Robolectric.buildActivity(GiftDetailActivity.class,
                FromMine.open(R.string.str_register_gift)).setup().get();
        View page = root(gift);
        // The button and the products arrive asynchronously; claimButton returns null until a
        // matching view exists.
        idleUntil(() -> claimButton(page) != null && claimButton(page).isShown() && texts(page).contains("Sample set"));
        // The policy comes from the server's "page/gift_policy" URL, loaded into the first WebView
        // on the page.
        assertEquals(server.url() + "page/gift_policy", shadowOf(views(page, WebView.class).get(0)).getLastLoadedUrl());
        assertTrue(texts(page).contains(gift.getString(R.string.str_gift_rule)));

        claimButton(page).performClick();
        // The checkout launch may not be queued right away, so the test waits for it before
        // popping it.
        idleUntil(() -> shadowOf(gift).peekNextStartedActivity() != null);
        Intent checkout = shadowOf(gift).getNextStartedActivity();
        assertEquals(CommitOrderActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("gift", checkout.getStringExtra("type"));
        assertEquals(1, checkout.getIntExtra("id", 0));
        // The "data" extra is a Parceler wrapper, unwrapped back into the CartEntity the checkout
        // shows.
        CartEntity cart = Parcels.unwrap(checkout.getParcelableExtra("data"));
        assertEquals("Sample set", cart.getItems().get(0).getProduct().getName());
    }

    @Test
    public void aClaimedGiftOffersNoClaim() {
        call(AddressApi.getInstance().addAddress2(new AddressParam("Taro", "0312345678", "1-1 Marunouchi", 1,
                Arrays.asList(13, 1301), "1000005")));
        int addressId = call(AddressApi.getInstance().getAddressList2(1)).getData().get(0).getId();
        // A "gift" order with gift id 1 and stock 1201 claims the gift before the screen is
        // opened.
        call(ProductApi.getInstance().submitOrder(new OrderRequestParams().setAction("submit").setAddressId(addressId)
                .setType("gift").setGiftId(1).setProducts(Collections.singletonList(new ProductParam(1201, 1, null)))));

        GiftDetailActivity gift = Robolectric.buildActivity(GiftDetailActivity.class,
                GiftDetailActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        View page = root(gift);
        // The button still exists once loaded, but a claimed gift keeps it hidden.
        idleUntil(() -> claimButton(page) != null && !claimButton(page).isShown());
        assertTrue(texts(page).contains("Sample set"));
    }

    /** The claim button under the gift's products. */
    private static TextView claimButton(View page) {
        for (TextView view : views(page, TextView.class)) {
            // A click listener is required too, so a TextView with the same words but no click
            // handler is passed over; the first match in view order wins.
            if (view.hasOnClickListeners() && view.getText().toString().equals(
                    page.getContext().getString(R.string.str_register_gift))) {
                return view;
            }
        }
        // Null while no clickable view with the gift label exists, for example before the page
        // loads.
        return null;
    }
}
