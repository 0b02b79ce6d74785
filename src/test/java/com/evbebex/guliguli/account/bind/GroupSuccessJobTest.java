/*
 * Two tests pay for a group order through the checkout helpers, then start GroupSuccessActivity
 * with the Intent that the payment step returned. The first test opens a new group with action
 * "open" and room 0. It checks the waiting status, the countdown, the text shared to LINE and the
 * Order details jump, which also finishes the page. The second test joins an existing room that
 * has one place left, using action "join", and checks the completed status and the All group buys
 * jump. The helper opened pops the next launch from the page and asserts where it goes.
 */
package com.evbebex.guliguli.account.bind;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.order.CartEntity;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.view.activity.CommitOrderActivity;
import com.evbebex.guliguli.view.activity.GroupSuccessActivity;
import com.evbebex.guliguli.view.activity.OrderDetailActivity;
import com.evbebex.guliguli.view.activity.SpellActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.Collections;

import static com.evbebex.guliguli.Steps.call;
import static com.evbebex.guliguli.Steps.installLine;
import static com.evbebex.guliguli.Steps.leaveApp;
import static com.evbebex.guliguli.Steps.root;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.Steps.start;
import static com.evbebex.guliguli.Steps.tap;
import static com.evbebex.guliguli.Steps.tapForDialog;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.checkout.CheckoutSteps.addAddress;
import static com.evbebex.guliguli.checkout.CheckoutSteps.checkout;
import static com.evbebex.guliguli.checkout.CheckoutSteps.preview;
import static com.evbebex.guliguli.checkout.CheckoutSteps.submitAndPay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group's status after its order is paid: a group just started still needs people and is
 * shared to find them; taking a group's last place completes it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSuccessJobTest {

    @After
    public void tearDown() {
        leaveApp();
    }

    private static Intent opened(GroupSuccessActivity page, Class<?> screen) {
        // getNextStartedActivity removes the Intent from the shadow's queue, so each call checks a
        // newer launch and not the same one twice.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aStartedGroupShowsThePlacesLeftAndIsShared() {
        logIn("demo@example.com", "demo1234");
        addAddress();
        // Stock 501, quantity 1, as a group order; "open" with room 0 starts a new group rather
        // than joining one.
        CommitOrderActivity commit = checkout(preview(501, 1, "group"), "open", 0);
        Intent status = submitAndPay(commit);
        assertEquals(GroupSuccessActivity.class.getName(), status.getComponent().getClassName());
        assertEquals("open_success", status.getStringExtra("type"));
        // The order id is kept so that the Order details jump can be matched against it later.
        int orderId = status.getIntExtra("id", 0);

        GroupSuccessActivity page = start(GroupSuccessActivity.class, status);
        String shown = shown(root(page));
        // The countdown is shown as separate pieces: two-digit days, "d", then hours, minutes and
        // seconds split by ":". The digits change with time, so they are matched as \d\d.
        assertTrue(shown, shown.matches("Group started\\|• 1 more needed to complete the group\\|"
                + "\\d\\d\\|d\\|\\d\\d\\|:\\|\\d\\d\\|:\\|\\d\\d\\|Invite\\|Order details\\|"));

        // Shared on LINE: the group's price, the places left and the product's link.
        installLine();
        Dialog sheet = tapForDialog(root(page), "Invite");
        // skip(2) picks the third view with the container id in the share sheet; the assertion
        // below shows that this target launches LINE.
        views(root(sheet), View.class).stream().filter(v -> v.getId() == R.id.container).skip(2).findFirst().get().performClick();
        assertEquals("line://msg/text/Join my group: Dark chocolate for $600, 1 more needed\n"
                        + "Join my group and buy together at the group price\nhttps://app.example/ssr/share?id=5\n",
                URLDecoder.decode(shadowOf(page).getNextStartedActivity().getDataString()));

        tap(root(page), "Order details");
        assertEquals(orderId, opened(page, OrderDetailActivity.class).getIntExtra("id", 0));
        // Tapping Order details also finishes the status page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void takingTheLastPlaceCompletesTheGroup() {
        logIn("demo@example.com", "demo1234");
        addAddress();
        // Hana's group of two has one place left.
        int roomId = call(ProductApi.getInstance().getProductDetail2(5)).getRoom().getId();
        CartEntity preview = call(ProductApi.getInstance().submitGroupOrder(
                Collections.singletonList(new ProductParam(501, 1, null)), roomId));
        Intent status = submitAndPay(checkout(preview, "join", roomId));
        // Filling the last place gives "spell_success", where a newly started group gives
        // "open_success".
        assertEquals("spell_success", status.getStringExtra("type"));

        GroupSuccessActivity page = start(GroupSuccessActivity.class, status);
        assertEquals("Group complete|Your group is complete. Your order will ship soon.|All group buys|Order details|",
                shown(root(page)));
        tap(root(page), "All group buys");
        opened(page, SpellActivity.class);
    }
}
