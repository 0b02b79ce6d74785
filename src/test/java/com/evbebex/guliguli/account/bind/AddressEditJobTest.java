/*
 * Fills the address form under Robolectric the way a user keys it, then checks what the form does.
 * A 3 + 4 digit postal code looks up and fills the region and street, the region picker either
 * keeps or clears that code, and save refuses bad input with a toast. open binds the five
 * EditTexts by layout order, pick works the picker's wheels, and assertSaveSays checks a refused
 * save. Saved results are checked in the server's list through AddressApi.
 */
package com.evbebex.guliguli.account.bind;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.evbebex.guliguli.R;
import com.evbebex.guliguli.entity.AddressEntity;
import com.evbebex.guliguli.entity.param.AddressParam;
import com.evbebex.guliguli.module.impl.AddressApi;
import com.evbebex.guliguli.view.activity.AddAddressActivity;
import com.evbebex.guliguli.view.activity.ReceiveAddressActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.texts;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.account.bind.Member.call;
import static com.evbebex.guliguli.account.bind.Member.key;
import static com.evbebex.guliguli.account.bind.Screens.next;
import static com.evbebex.guliguli.account.bind.Screens.root;
import static com.evbebex.guliguli.account.bind.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address form: name and phone rules, the postal code (3 + 4 digits) that fills in the region
 * and street, the three-level region picker and the default flag.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressEditJobTest {

    private AddAddressActivity form;
    private View screen;
    /**
     * Set by open from the form's EditTexts in layout order: name, phone, the two postal code
     * parts, and street.
     */
    private EditText name, phone, zip3, zip4, street;

    @Before
    public void logInAMember() {
        // Each test starts logged in with an empty address book on the reset server, which the
        // isEmpty checks rely on.
        logIn("demo@example.com", "demo1234");
    }

    @Test
    public void newAddressFromTheBookTakesRegionAndStreetFromThePostalCode() {
        // An existing default address, so the new default saved below must take the flag from it.
        call(AddressApi.getInstance().addAddress2(new AddressParam("Taro", "0312345678", "2-2 Umeda", 1,
                Arrays.asList(27, 2701, 270101), "5300001")));
        ReceiveAddressActivity book = Robolectric.buildActivity(ReceiveAddressActivity.class,
                FromMine.open(R.string.str_receive_address)).setup().get();
        idleUntil(() -> texts(root(book)).contains("Taro"));
        tap(root(book), book.getString(R.string.str_address_new_add));
        open(next(book, AddAddressActivity.class));
        assertTrue(texts(screen).contains(form.getString(R.string.str_new_add_address)));

        key(name, "Hanako");
        key(phone, "090-1234-5678");
        key(zip3, "100");
        // Three digits in the first part move focus to the second part without a tap.
        assertTrue(zip4.hasFocus());
        key(zip4, "0005");
        // All seven digits, 100 and 0005, trigger the lookup that fills the region and street
        // fields.
        idleUntil(() -> texts(screen).contains("東京都千代田区|丸の内|"));
        // The keyed text lands after the filled street, giving the stored address 丸の内 1-1.
        key(street, " 1-1");
        tap(screen, "Default address");
        tap(screen, form.getString(R.string.str_save));
        idleUntil(form::isFinishing);
        assertEquals(form.getString(R.string.str_save_success), ShadowToast.getTextOfLatestToast());
        idleUntil(() -> texts(root(book)).contains("Hanako"));

        List<AddressEntity> saved = call(AddressApi.getInstance().getAddressList2(1)).getData();
        // The list holds the new address first; only it keeps the default flag, and the earlier
        // default drops to 0.
        assertEquals(2, saved.size());
        AddressEntity hanako = saved.get(0);
        assertEquals("Hanako", hanako.getFullName());
        assertEquals("090-1234-5678", hanako.getPhone());
        assertEquals("丸の内 1-1", hanako.getAddress());
        // The postal code is stored as seven digits with no dash, and the district ids come from
        // the lookup, not from the picker.
        assertEquals("1000005", hanako.getZipCode());
        assertEquals(Arrays.asList(13, 1301), hanako.getDistrictsId());
        assertEquals(1, hanako.getIsDefault());
        assertEquals(0, saved.get(1).getIsDefault());
    }

    @Test
    public void regionPickerKeepsThePostalCodeOnlyForItsOwnRegion() {
        open(newForm());
        key(zip3, "530");
        key(zip4, "0001");
        idleUntil(() -> texts(screen).contains("大阪府大阪市北区|梅田|"));

        // The picker lists the region tree level by level.
        tap(screen, "大阪府大阪市北区");
        // pick(2, 0, 0) turns to the third prefecture, first city and first ward, which is the
        // same region the code filled, so the code survives.
        List<NumberPicker> wheels = pick(2, 0, 0);
        assertEquals(Arrays.asList("北海道", "東京都", "大阪府"), Arrays.asList(wheels.get(0).getDisplayedValues()));
        assertEquals(Arrays.asList("北区", "中央区"), Arrays.asList(wheels.get(2).getDisplayedValues()));
        // Idling past any posted work shows that the postal code is not cleared later either.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("530", zip3.getText().toString());

        tap(screen, "大阪府大阪市北区");
        // The second ward differs from the code's region, so both postal code parts are emptied.
        pick(2, 0, 1);
        idleUntil(() -> texts(screen).contains("大阪府大阪市中央区"));
        idleUntil(() -> zip3.length() + zip4.length() == 0);
    }

    @Test
    public void saveRefusesABadNamePhoneOrPostalCode() {
        open(newForm());
        // Checks run in order: empty name, the name rule, the phone, then a missing postal code;
        // each fix moves save on to the next message.
        assertSaveSays(R.string.str_pl_input_receive_name);
        key(name, "Hana 2");
        assertSaveSays(R.string.str_receive_name_tip);
        name.setText("");
        key(name, "花子");
        key(phone, "12345");
        assertSaveSays(R.string.str_pl_input_correct_phone);
        phone.setText("");
        key(phone, "0312345678");
        assertSaveSays(R.string.str_pl_input_email_code);

        // Six digits look nothing up; an unknown code shows the lookup's answer.
        key(zip3, "10");
        key(zip4, "0005");
        assertSaveSays(R.string.str_pl_input_correct_email_code);
        zip3.setText("");
        // 999 with the 0005 still in the second part makes seven digits, so the lookup runs and
        // its answer appears as a toast before save is tried.
        key(zip3, "999");
        idleUntil(() -> "No address was found for this postal code.".equals(ShadowToast.getTextOfLatestToast()));
        assertSaveSays(R.string.str_pl_input_correct_email_code);
        assertTrue(call(AddressApi.getInstance().getAddressList2(1)).getData().isEmpty());
    }

    @Test
    public void leavingTheNameEmptyWarnsAndAShortenedPostalCodeIsRefused() {
        open(newForm());
        // Leaving the empty name field for the phone field shows the name tip without any save.
        key(name, "");
        key(phone, "0312345678");
        assertEquals(form.getString(R.string.str_receive_name_tip), ShadowToast.getTextOfLatestToast());

        key(name, "Hanako");
        key(zip3, "100");
        key(zip4, "0005");
        idleUntil(() -> texts(screen).contains("東京都千代田区|丸の内|"));
        // Deleting the last digit leaves 100 and 000 even though the region was already filled, so
        // save still refuses the code.
        zip4.getText().delete(3, 4);
        assertSaveSays(R.string.str_pl_input_correct_email_code);
        assertTrue(call(AddressApi.getInstance().getAddressList2(1)).getData().isEmpty());
    }

    private static Intent newForm() {
        return AddAddressActivity.newIntent(RuntimeEnvironment.getApplication(),
                RuntimeEnvironment.getApplication().getString(R.string.str_new_add_address), 0);
    }

    /**
     * Both open overloads end in the one that binds the fields, whether the form came from an
     * Intent or was started by the book.
     */
    private void open(Intent intent) {
        open(Robolectric.buildActivity(AddAddressActivity.class, intent).setup().get());
    }

    private void open(AddAddressActivity activity) {
        form = activity;
        screen = root(activity);
        List<EditText> fields = views(screen, EditText.class);
        name = fields.get(0);
        phone = fields.get(1);
        zip3 = fields.get(2);
        zip4 = fields.get(3);
        street = fields.get(4);
    }

    /** Turns the picker's wheels to the positions, as a user scrolls them, and confirms. */
    private List<NumberPicker> pick(int... positions) {
        // The latest dialog is the picker sheet that the preceding tap opened.
        Dialog picker = ShadowDialog.getLatestDialog();
        View sheet = picker.getWindow().getDecorView();
        List<NumberPicker> wheels = views(sheet, NumberPicker.class);
        for (int i = 0; i < positions.length; i++) {
            NumberPicker wheel = wheels.get(i);
            // setValue does not call the change listener, so the listener is called by hand with
            // the old and new value; each wheel is set only after the one before has been handled.
            int old = wheel.getValue();
            wheel.setValue(positions[i]);
            if (shadowOf(wheel).getOnValueChangeListener() != null) {
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, positions[i]);
            }
        }
        tap(sheet, form.getString(R.string.str_sure));
        // Confirming closes the sheet at once, without running the looper.
        assertFalse(picker.isShowing());
        return wheels;
    }

    private void assertSaveSays(int message) {
        tap(screen, form.getString(R.string.str_save));
        assertEquals(form.getString(message), ShadowToast.getTextOfLatestToast());
        // A refused save leaves the form open.
        assertFalse(form.isFinishing());
    }
}
