/*
 * A Robolectric test adds an address and pays for two group orders through the API. In one the
 * member joins Hana's room with stock 502; in the other the member starts a new group with stock
 * 801 and room 0. It then opens My group buys from the Mine tab and waits until both pager pages
 * have loaded. It checks the tab titles and which group each page shows with its state, and that
 * tapping a row opens the product. The addressId field links the test to paidGroupOrder, so it
 * must be set before either order is placed.
 */
package com.evbebex.guliguli.account.bind;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.entity.param.AddressParam;
import com.evbebex.guliguli.entity.param.OrderRequestParams;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.module.impl.AddressApi;
import com.evbebex.guliguli.module.impl.SettingApi;
import com.evbebex.guliguli.view.activity.MineSpellActivity;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;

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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My group buys: the groups the member joined under one tab and those the member started under
 * the other, each with its state; a tap opens the product.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGroupBuysJobTest {

    /**
     * Set by the test before paidGroupOrder reads it when submitting each order.
     */
    private int addressId;

    @Test
    public void groupBuysFromMineSplitJoinedAndStartedGroups() {
        logIn("demo@example.com", "demo1234");
        call(AddressApi.getInstance().addAddress2(new AddressParam("Taro", "0312345678", "1-1 Marunouchi", 1,
                Arrays.asList(13, 1301), "1000005")));
        addressId = call(AddressApi.getInstance().getAddressList2(1)).getData().get(0).getId();
        // Hana's room is taken as the first entry getMoreGroupList2(5, 1) returns.
        int hanasRoom = call(SettingApi.getInstance().getMoreGroupList2(5, 1)).getData().get(0).getId();
        paidGroupOrder(502, hanasRoom);
        // A room id of 0 starts a new group with the member as its founder.
        paidGroupOrder(801, 0);

        MineSpellActivity groups = Robolectric.buildActivity(MineSpellActivity.class,
                FromMine.open(R.string.str_mine_spell)).setup().get();
        // The view model is cast to SpellTabPage to reach the pager that holds one page per tab.
        ViewGroup pages = ((SpellTabPage) groups.getViewModel()).getViewPager2();
        // Page 0 holds the joined groups and page 1 the started ones; both load asynchronously, so
        // each is waited on separately.
        idleUntil(() -> pages.getChildCount() == 2 && texts(pages.getChildAt(1)).contains("Drip coffee"));
        idleUntil(() -> texts(pages.getChildAt(0)).contains("Dark chocolate"));
        // The tab titles read join, then publish, in that order.
        assertTrue(texts(root(groups)).contains(groups.getString(R.string.str_join) + "|"
                + groups.getString(R.string.str_publish) + "|"));

        // Joined: Hana's group of two is complete with the member.
        View joined = pages.getChildAt(0);
        assertFalse(texts(joined).contains("Drip coffee"));
        assertTrue(texts(joined).contains("85%"));
        assertEquals(View.VISIBLE, Screens.find(joined, groups.getString(R.string.str_spell_group_success)).getVisibility());
        // Started: the member's group of three still waits for two more.
        View started = pages.getChildAt(1);
        assertFalse(texts(started).contains("Dark chocolate"));
        assertEquals(View.GONE, Screens.find(started, groups.getString(R.string.str_spell_group_success)).getVisibility());
        assertEquals(View.VISIBLE, Screens.find(started, "Share").getVisibility());

        // A tap on the row (here on its stock, "Dark" roast) opens the product.
        Screens.tap(started, "Dark");
        Intent detail = shadowOf(groups).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(8, detail.getIntExtra("id", 0));
    }

    private void paidGroupOrder(int stockId, int roomId) {
        // The order is submitted as type "group" with the given room; its id is read from the
        // returned orderEntity.
        int orderId = call(ProductApi.getInstance().submitOrder(new OrderRequestParams().setAction("submit")
                .setAddressId(addressId).setType("group").setGroupRoomId(roomId)
                .setProducts(Collections.singletonList(new ProductParam(stockId, 1, null))))).orderEntity.getId();
        // Asking for the pay parameters makes the server issue a pay token, which markPaid then
        // settles; the assertion requires that marking to succeed.
        call(CommonApi.getInstance().getPayParameters2(orderId));
        assertTrue(server.markPaid(server.lastPayToken()));
    }
}
