/*
 * A Robolectric test first places an order through the API, which needs an address and then its
 * id. This gives the member an order message. The test opens Messages from the Mine tab and waits
 * for the unread count 2 on that row. It builds the message list from the Intent the row started
 * and checks that the order message is listed above the shop's welcome message. It then waits for
 * the Mine count to drop to 0 once the list is read, and taps the system message to check the
 * web-page Intent it starts.
 */
package com.evbebex.guliguli.account.bind;

import android.content.Intent;
import android.view.View;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.entity.param.AddressParam;
import com.evbebex.guliguli.entity.param.OrderRequestParams;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.module.impl.AddressApi;
import com.evbebex.guliguli.view.activity.CommonWebViewActivity;
import com.evbebex.guliguli.view.activity.MessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.server;
import static com.evbebex.guliguli.TestAppContext.texts;
import static com.evbebex.guliguli.account.bind.Member.call;
import static com.evbebex.guliguli.account.bind.Screens.root;
import static com.evbebex.guliguli.account.bind.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages: the member's order messages and the shop's system messages; reading them clears the
 * count on the Mine tab, and a system message opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {

    @Test
    public void messagesFromMineShowOrderAndSystemMessages() {
        logIn("demo@example.com", "demo1234");
        // An order cannot be submitted without an address, so one is added and its id is read back
        // from the list.
        call(AddressApi.getInstance().addAddress2(new AddressParam("Taro", "0312345678", "1-1 Marunouchi", 1,
                Arrays.asList(13, 1301), "1000005")));
        int addressId = call(AddressApi.getInstance().getAddressList2(1)).getData().get(0).getId();
        // An empty type makes this a plain order, which is what produces the order message.
        call(ProductApi.getInstance().submitOrder(new OrderRequestParams().setAction("submit").setAddressId(addressId)
                .setType("").setProducts(Collections.singletonList(new ProductParam(501, 1, null)))));

        // open returns the Intent that the row started; FromMine.main keeps the main screen for
        // the count checks below.
        Intent open = FromMine.open(R.string.str_message);
        View mine = root(FromMine.main);
        String row = FromMine.main.getString(R.string.str_message);
        // The row's label is followed by its count, so "|2|" means two unread messages: the order
        // message and the welcome message.
        idleUntil(() -> texts(mine).contains(row + "|2|"));
        // The tapped row's Intent is only recorded, so the list screen is built from it here.
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, open).setup().get();
        View list = root(messages);
        idleUntil(() -> texts(list).contains("Welcome to the shop") && texts(list).contains("Dark chocolate"));
        String shown = texts(list);
        assertTrue(shown.contains("Order placed|"));
        assertTrue(shown.contains("has been placed.|"));
        // The order message is listed above the system message.
        assertTrue(shown.indexOf("Order placed") < shown.indexOf("Welcome to the shop"));
        // Read: the Mine tab drops its count.
        idleUntil(() -> texts(mine).contains(row + "|0|"));
        // Once the count reaches 0, its badge is hidden.
        assertEquals(View.GONE, Screens.find(mine, "0").getVisibility());

        tap(list, "Welcome to the shop");
        Intent page = shadowOf(messages).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(messages.getString(R.string.str_message_detail), page.getStringExtra("title"));
        // The system message opens a page on the test server, passed as the "data" extra.
        assertEquals(server.url() + "page/notice", page.getStringExtra("data"));
    }
}
