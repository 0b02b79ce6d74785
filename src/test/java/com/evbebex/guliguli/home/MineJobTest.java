/*
 * Drives the mine tab as a logged-in member with one unpaid order. The order is placed through the
 * API facades before the main screen opens. The test then reads the profile and the badges and
 * taps each entry, checking which activity each tap starts. await turns an Observable call into
 * its value by idling the main looper until a value arrives. That makes placeOrder's steps run in
 * sequence: the address must exist before its id is read and used for the order.
 */
package com.evbebex.guliguli.home;

import android.content.Intent;
import android.view.View;

import com.evbebex.guliguli.entity.param.AddressParam;
import com.evbebex.guliguli.entity.param.OrderRequestParams;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.helper.UserSession;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.module.impl.AddressApi;
import com.evbebex.guliguli.ui.MainScreen;
import com.evbebex.guliguli.view.activity.EditInfoActivity;
import com.evbebex.guliguli.view.activity.GiftDetailActivity;
import com.evbebex.guliguli.view.activity.MessageListActivity;
import com.evbebex.guliguli.view.activity.MineCollectActivity;
import com.evbebex.guliguli.view.activity.MineSettingActivity;
import com.evbebex.guliguli.view.activity.MineSpellActivity;
import com.evbebex.guliguli.view.activity.OrderActivity;
import com.evbebex.guliguli.view.activity.ReceiveAddressActivity;
import com.evbebex.guliguli.view.activity.SignDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import cn.bingoogolapple.badgeview.BGABadgeImageView;
import io.reactivex.Observable;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.ui.MainScreen.idleFor;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.ui.MainScreen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab: the member's profile, the badges of orders in each state, and the links to the
 * screens of the member's orders, group buys, favourites, addresses, messages, sign-in, settings,
 * profile and sign-up gift.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp")
public class MineJobTest {

    @After
    public void close() {
        MainScreen.closeAll();
    }

    @Test
    public void aMemberSeesTheProfileAndBadgesAndReachesEachScreen() {
        // Logging out first means logIn starts from a known session, whatever earlier tests left
        // behind.
        UserSession.getInstance().logout();
        logIn("demo@example.com", "demo1234");
        // The order is placed before the screen opens, so the badges load with it already counted.
        placeOrder();
        MainScreen main = MainScreen.open();
        View mine = main.tab("Me");
        idleUntil(() -> shown(mine).equals("Demo|demo@example.com|Settings|All orders|My group buys|My favourites|"
                + "Delivery addresses|Messages|2|Check in|Sign-up gift|"));
        List<BGABadgeImageView> badges = views(mine, BGABadgeImageView.class);
        idleUntil(() -> badges.get(0).isShowBadge());
        // The one unpaid order gives the to-pay badge a count of 1; the other three badges stay
        // hidden.
        assertEquals("1", badges.get(0).getBadgeViewHelper().getBadgeText());
        assertFalse(badges.get(1).isShowBadge() || badges.get(2).isShowBadge() || badges.get(3).isShowBadge());

        // The badges in their order: to pay, to send, to receive, to comment.
        for (int i = 0; i < 4; i++) {
            badges.get(i).performClick();
            Intent orders = opened(main, OrderActivity.class);
            // Each badge opens the orders screen at page i + 1: badge 0 at page 1, badge 3 at page
            // 4, which leaves page 0 to All orders.
            assertEquals(i + 1, orders.getIntExtra("page", -1));
        }
        // The default of -1 tells a missing extra apart from page 0.
        assertEquals(0, tapFor(main, mine, "All orders", OrderActivity.class).getIntExtra("page", -1));
        tapFor(main, mine, "My group buys", MineSpellActivity.class);
        tapFor(main, mine, "My favourites", MineCollectActivity.class);
        tapFor(main, mine, "Messages", MessageListActivity.class);
        tapFor(main, mine, "Check in", SignDetailActivity.class);
        tapFor(main, mine, "Sign-up gift", GiftDetailActivity.class);
        tapFor(main, mine, "Settings", MineSettingActivity.class);
        tapFor(main, mine, "Delivery addresses", ReceiveAddressActivity.class);
        // The first ImageView under the tab opens the profile editor.
        views(mine, android.widget.ImageView.class).get(0).performClick();
        opened(main, EditInfoActivity.class);
    }

    /**
     * Taps the text, checks that the next started activity is screen, and returns its intent so
     * the caller can check its extras.
     */
    private static Intent tapFor(MainScreen main, View mine, String text, Class<?> screen) {
        tap(mine, text);
        return opened(main, screen);
    }

    private static Intent opened(MainScreen main, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each tap needs
        // exactly one read here; otherwise the next check sees the wrong intent.
        Intent intent = shadowOf(main.activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * An order of one Rose lotion, not yet paid, to a new address.
     */
    private static void placeOrder() {
        await(AddressApi.getInstance().addAddress2(new AddressParam("Demo", "0312345678", "1-1 Marunouchi", 1,
                Arrays.asList(13, 1301), "1000005")));
        // The address's id is read back from the first entry on page 1 of the list.
        int addressId = await(AddressApi.getInstance().getAddressList2(1)).getData().get(0).getId();
        // One of stock 101, submitted with action "submit" to that address; the order is left
        // unpaid, and the to-pay badge counts it.
        await(ProductApi.getInstance().submitOrder(new OrderRequestParams("submit", addressId, "", 0, 0,
                Collections.singletonList(new ProductParam(101, 1, null)))));
        idleFor(100);
    }

    private static <T> T await(Observable<T> call) {
        AtomicReference<T> answer = new AtomicReference<>();
        // Only values are subscribed: an error leaves answer null, so the wait condition is never
        // met.
        call.subscribe(answer::set);
        idleUntil(() -> answer.get() != null);
        // Returns the value held when idling stops; if the call emits more than once, that is the
        // latest seen by then.
        return answer.get();
    }
}
