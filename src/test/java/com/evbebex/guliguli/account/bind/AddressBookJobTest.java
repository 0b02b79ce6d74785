/*
 * Drives the address book screen under Robolectric from two entry points. From the Mine tab, a row
 * opens the edit form and a bin deletes the row. From checkout, the book is opened for a result
 * and a tap hands the picked address back. Each test starts logged in with two addresses created
 * through AddressApi, one marked default, and checks the outcome both on screen and in the
 * server's address list.
 */
package com.evbebex.guliguli.account.bind;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.bean.order.CartEntity;
import com.evbebex.guliguli.entity.AddressEntity;
import com.evbebex.guliguli.entity.param.AddressParam;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.module.impl.AddressApi;
import com.evbebex.guliguli.view.activity.AddAddressActivity;
import com.evbebex.guliguli.view.activity.CommitOrderActivity;
import com.evbebex.guliguli.view.activity.ReceiveAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.texts;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.account.bind.Member.call;
import static com.evbebex.guliguli.account.bind.Screens.next;
import static com.evbebex.guliguli.account.bind.Screens.root;
import static com.evbebex.guliguli.account.bind.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address book: reached from the Mine tab to manage the member's addresses, and from checkout
 * to pick the one an order goes to.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookJobTest {

    /**
     * Runs before each test against a freshly reset server, which is why the book later holds
     * exactly these two addresses.
     */
    @Before
    public void twoAddresses() {
        logIn("demo@example.com", "demo1234");
        // The fourth argument is the default flag: 1 here and 0 below, which the two Default
        // visibility checks rely on.
        call(AddressApi.getInstance().addAddress2(new AddressParam("Taro", "0312345678", "1-1 Marunouchi", 1,
                Arrays.asList(13, 1301), "1000005")));
        call(AddressApi.getInstance().addAddress2(new AddressParam("Jiro", "0667890123", "2-2 Umeda", 0,
                Arrays.asList(27, 2701, 270101), "5300001")));
    }

    @Test
    public void bookFromMineListsEditsAndDeletesAddresses() {
        ReceiveAddressActivity book = Robolectric.buildActivity(ReceiveAddressActivity.class,
                FromMine.open(R.string.str_receive_address)).setup().get();
        View list = root(book);
        // The list loads asynchronously, so the checks wait until the later-added address is
        // shown.
        idleUntil(() -> texts(list).contains("Jiro"));
        // texts ignores visibility, so both rows include Default; the region text built from the
        // district ids comes before the street.
        assertTrue(texts(list).contains("Taro|0312345678|Default|東京都千代田区1-1 Marunouchi|"));
        assertTrue(texts(list).contains("Jiro|0667890123|Default|大阪府大阪市北区2-2 Umeda|"));
        // Only visibility tells the default row apart: VISIBLE on the first address's label, GONE
        // on the second's.
        assertEquals(View.VISIBLE, Screens.find(row(list, "Taro"), "Default").getVisibility());
        assertEquals(View.GONE, Screens.find(row(list, "Jiro"), "Default").getVisibility());

        // A tap opens the address in the form; the saved change comes back to the book.
        tap(list, "Jiro");
        AddAddressActivity form = next(book, AddAddressActivity.class);
        View fields = root(form);
        idleUntil(() -> texts(fields).contains("Jiro"));
        assertTrue(texts(fields).contains(book.getString(R.string.str_edit_address)));
        // The saved postal code 5300001 comes back split into a 3-digit and a 4-digit field with a
        // dash between them, and the region sits beside the street.
        assertTrue(texts(fields).contains("Jiro|0667890123|530|-|0001|大阪府大阪市北区|2-2 Umeda|"));
        EditText name = views(fields, EditText.class).get(0);
        // The field is emptied first so the name becomes only the keyed text.
        name.setText("");
        Member.key(name, "Saburo");
        tap(fields, form.getString(R.string.str_save));
        idleUntil(form::isFinishing);
        // The book refreshes once the form finishes; the renamed row replaces the old one rather
        // than being added beside it.
        idleUntil(() -> texts(list).contains("Saburo"));
        assertFalse(texts(list).contains("Jiro"));

        // The bin of a row deletes its address.
        views(row(list, "Taro"), ImageView.class).get(0).performClick();
        idleUntil(() -> !texts(list).contains("Taro"));
        assertEquals(book.getString(R.string.str_delete_success), ShadowToast.getTextOfLatestToast());
        // The server confirms that one address is left, renamed, with its three district ids
        // untouched by the edit.
        List<AddressEntity> left = call(AddressApi.getInstance().getAddressList2(1)).getData();
        assertEquals(1, left.size());
        assertEquals("Saburo", left.get(0).getFullName());
        assertEquals(Arrays.asList(27, 2701, 270101), left.get(0).getDistrictsId());
    }

    @Test
    public void checkoutTakesTheAddressPickedInTheBook() {
        CartEntity cart = call(ProductApi.getInstance().submitTypedOrder(
                Collections.singletonList(new ProductParam(101, 1, null)), ""));
        CommitOrderActivity checkout = Robolectric.buildActivity(CommitOrderActivity.class,
                CommitOrderActivity.newIntent(RuntimeEnvironment.getApplication(), cart, "normal", 0)).setup().get();
        View order = root(checkout);
        // Checkout starts with the default address shown, and the tap on it opens the book for a
        // result.
        idleUntil(() -> texts(order).contains("Taro"));
        tap(order, "Taro");
        idleUntil(() -> shadowOf(checkout).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(checkout).getNextStartedActivityForResult();
        // The book is built from the checkout's own Intent, so it runs in its pick mode.
        ReceiveAddressActivity book = Robolectric.buildActivity(ReceiveAddressActivity.class, pick.intent).setup().get();
        idleUntil(() -> texts(root(book)).contains("Jiro"));

        tap(root(book), "Jiro");
        // In pick mode the tap finishes the book at once, before any looper run, instead of
        // opening the form.
        assertTrue(book.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
        Intent chosen = shadowOf(book).getResultIntent();
        assertEquals("Jiro", chosen.getStringExtra("name"));
        assertEquals("0667890123", chosen.getStringExtra("phone"));
        assertEquals("大阪府大阪市北区2-2 Umeda", chosen.getStringExtra("address"));
        // Robolectric does not hand the result back on its own; receiveResult feeds it to the
        // checkout as onActivityResult would see it.
        shadowOf(checkout).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        idleUntil(() -> texts(order).contains("Jiro"));
        assertTrue(texts(order).contains("大阪府大阪市北区2-2 Umeda"));
        assertFalse(texts(order).contains("Taro"));
    }

    /** The row of the list that shows the text. */
    private static View row(View list, String text) {
        // Climbs from the text's view to the direct child of the RecyclerView. If the text lies
        // outside any RecyclerView, the decor view's parent is not a View and the cast throws
        // ClassCastException.
        View view = Screens.find(list, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
