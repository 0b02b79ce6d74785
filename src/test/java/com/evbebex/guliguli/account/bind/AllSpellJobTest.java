/*
 * Tests that a product's open group buys are listed and that each leads to its join page. The test
 * first places a group order as the logged-in member, so the product then has two open groups: one
 * that was already there and the new one. It reads the earlier group's room id straight from the
 * product API, opens the product page and taps through to the list. It then compares the list's
 * texts and checks that Join sends the earlier group's room id to the join screen.
 */
package com.evbebex.guliguli.account.bind;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.view.activity.AllSpellActivity;
import com.evbebex.guliguli.view.activity.JoinGroupActivity;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evbebex.guliguli.Steps.call;
import static com.evbebex.guliguli.Steps.leaveApp;
import static com.evbebex.guliguli.Steps.next;
import static com.evbebex.guliguli.Steps.productPage;
import static com.evbebex.guliguli.Steps.productRows;
import static com.evbebex.guliguli.Steps.row;
import static com.evbebex.guliguli.Steps.rows;
import static com.evbebex.guliguli.Steps.tap;
import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.checkout.CheckoutSteps.addAddress;
import static com.evbebex.guliguli.checkout.CheckoutSteps.checkout;
import static com.evbebex.guliguli.checkout.CheckoutSteps.preview;
import static com.evbebex.guliguli.checkout.CheckoutSteps.submitAndPay;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * All open groups of a product, each leading to its join page.
 */
@RunWith(RobolectricTestRunner.class)
public class AllSpellJobTest {

    /**
     * Runs after each test even when an assertion throws, so leaving the app always happens.
     */
    @After
    public void tearDown() {
        leaveApp();
    }

    @Test
    public void theOpenGroupsOfAProductLeadToJoiningOne() {
        // Log-in comes first, because the address and order steps below run as this member.
        logIn("demo@example.com", "demo1234");
        addAddress();
        // Besides Hana's group of the chocolate, Demo starts one.
        submitAndPay(checkout(preview(502, 1, "group"), "open", 0));
        // Read after the new order, this gives the room of the group the product page reports,
        // which the Join intent at the end must carry.
        int hanasRoom = call(ProductApi.getInstance().getProductDetail2(5)).getRoom().getId();

        ProductDetailActivity detail = productPage(5);
        tap(row(productRows(detail), 3), "All group buys");
        // next returns the activity that the detail page started, typed as the class given.
        AllSpellActivity all = next(detail, AllSpellActivity.class);
        AllSpellList page = (AllSpellList) all.getViewModel();
        RecyclerView list = page.getRecyclerView();
        // The list fills in asynchronously; three items are the header row plus the two groups,
        // matching the three parts of the expected text.
        idleUntil(() -> page.getAdapter().size() == 3);
        // rows joins each row's texts with "|", so this also fixes the order: the earlier group
        // comes before the one just opened.
        assertEquals("Join one of these groups to buy at the group price|"
                + "Hana started a group|1|more needed|Join|Demo started a group|1|more needed|Join|", rows(list));

        // Index 0 is the header, so row 1 is the first group and its Join is the one tapped.
        tap(row(list, 1), "Join");
        // getNextStartedActivity takes the intent Robolectric recorded for the tap.
        Intent join = shadowOf(all).getNextStartedActivity();
        assertEquals(JoinGroupActivity.class.getName(), join.getComponent().getClassName());
        // The default 0 is what would be read if the "id" extra were missing.
        assertEquals(hanasRoom, join.getIntExtra("id", 0));
    }
}
