/*
 * Robolectric tests of PaymentFormDialog that drive a real BrivetorActivity. Each test builds a
 * form from FormField values and shows the dialog through show(). It then finds the input widgets
 * by their field key, used as the view tag, and presses the PayButton through pressContinue.
 * Assertions read what the activity received in formValues and pendingResult. Both helpers idle
 * the main looper, so fragment transactions and posted work have run before anything is checked.
 */
package com.brivetor.android.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.brivetor.android.sdk.BrivetorActivity;
import com.brivetor.android.sdk.model.FormField;
import com.brivetor.android.sdk.model.KeyValue;
import com.brivetor.android.sdk.model.PayRequest;
import com.brivetor.android.sdk.model.PayResponse;
import com.brivetor.android.sdk.ui.widget.DateField;
import com.brivetor.android.sdk.ui.widget.FormEditText;
import com.brivetor.android.sdk.ui.widget.PayButton;
import com.brivetor.android.sdk.ui.widget.SelectField;
import com.brivetor.android.sdk.util.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PaymentFormDialogTest {

    private BrivetorActivity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // show the dialog at once.
        activity = Robolectric.buildActivity(BrivetorActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clears the request stored through PrefUtils, which the third test sets before showing
        // its dialog.
        PrefUtils.setPayRequest(null);
    }

    @Test
    public void continueHandsOnTheFilledValuesOnceTheRequiredFieldIsFilled() {
        PayResponse response = new PayResponse();
        response.message = "Card holder";
        // Only the name field has an error message, and its regex needs at least one character, so
        // leaving it empty is what blocks continue.
        response.formFields = new ArrayList<>(Arrays.asList(
                field(1, "name", "Name is required", ".+"),
                field(7, "email", null, "/^\\S+@\\S+$/"),
                field(9, "phone", null, null)));
        PaymentFormDialog dialog = show(PaymentFormDialog.newInstanceWithResponse(activity, response));
        FormEditText name = dialog.getView().findViewWithTag("name");
        FormEditText email = dialog.getView().findViewWithTag("email");
        FormEditText phone = dialog.getView().findViewWithTag("phone");
        email.setText("ann@example.com");
        phone.setText("5550100");

        // With name still empty, continue must show name's message, hand nothing to the activity
        // and leave the dialog open.
        pressContinue(dialog);
        assertEquals("Name is required", name.getError().toString());
        assertNull(activity.formValues);
        assertTrue(dialog.getDialog().isShowing());

        name.setText("Ann Lee");
        // Once name is filled, all three values reach formValues keyed by field key, the pending
        // result becomes RESULT_UNPAID and the dialog fragment is removed.
        pressContinue(dialog);
        Map<String, String> expected = new HashMap<>();
        expected.put("name", "Ann Lee");
        expected.put("email", "ann@example.com");
        expected.put("phone", "5550100");
        assertEquals(expected, activity.formValues);
        assertEquals(BrivetorActivity.RESULT_UNPAID, activity.pendingResult);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void eachTextFieldGetsBackItsOwnTextWhenTheViewStateIsRestored() {
        PayResponse response = new PayResponse();
        response.formFields = new ArrayList<>(Arrays.asList(field(1, "name", null, null), field(9, "phone", null, null)));
        PaymentFormDialog dialog = show(PaymentFormDialog.newInstanceWithResponse(activity, response));
        FormEditText name = dialog.getView().findViewWithTag("name");
        FormEditText phone = dialog.getView().findViewWithTag("phone");
        name.setText("Ann Lee");
        phone.setText("5550100");
        // Both fields are cleared between save and restore, so the assertions show each field got
        // its own text back from the saved state.
        SparseArray<Parcelable> state = new SparseArray<>();
        dialog.getView().saveHierarchyState(state);
        name.setText("");
        phone.setText("");
        dialog.getView().restoreHierarchyState(state);
        assertEquals("Ann Lee", name.getText().toString());
        assertEquals("5550100", phone.getText().toString());
    }

    @Test
    public void requestFormWantsAnOptionChosenAndHidesTheKeyboardForAPicker() {
        FormField bank = field(3, "bank", "Choose a bank", null);
        bank.value = new ArrayList<>(Arrays.asList(option("b1", "North Bank"), option("b2", "South Bank")));
        PayRequest request = new PayRequest();
        request.pmId = "transfer";
        request.formFields = new ArrayList<>(Arrays.asList(bank, field(5, "birthday", "Date required", "\\d{8}")));
        // Stored before newInstance, which is given no response, so the form shown is expected to
        // carry this request's two fields.
        PrefUtils.setPayRequest(request);
        PaymentFormDialog dialog = show(PaymentFormDialog.newInstance(activity));
        // The mask keeps only the state bits of softInputMode, so any adjust flags sharing the
        // same int do not affect the comparison.
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN,
                dialog.getDialog().getWindow().getAttributes().softInputMode
                        & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);
        SelectField select = dialog.getView().findViewWithTag("bank");
        DateField date = dialog.getView().findViewWithTag("birthday");
        // Eight digits match the birthday regex, so only the unchosen bank should stop the first
        // continue.
        date.setText("19900101");

        pressContinue(dialog);
        assertEquals("Choose a bank", select.getError().toString());
        assertNull(activity.formValues);

        // The test relies on focus opening the select field's option list as the latest alert
        // dialog; item 1 is "South Bank", so the value handed on is its key b2.
        select.requestFocus();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        pressContinue(dialog);
        Map<String, String> expected = new HashMap<>();
        expected.put("bank", "b2");
        expected.put("birthday", "19900101");
        assertEquals(expected, activity.formValues);
    }

    private PaymentFormDialog show(PaymentFormDialog dialog) {
        // Idling runs the pending fragment transaction, so getView() is ready when show returns.
        dialog.show(activity.getSupportFragmentManager(), PaymentFormDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void pressContinue(PaymentFormDialog dialog) {
        findButton(dialog.getView()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search returning the first PayButton found, or null when the tree has none.
     */
    private static PayButton findButton(View view) {
        if (view instanceof PayButton) {
            return (PayButton) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                PayButton button = findButton(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    private static FormField field(int type, String key, String errmsg, String regex) {
        FormField field = new FormField();
        field.type = type;
        field.key = key;
        // The hint text is just the key; type is passed through unchanged.
        field.tips = key;
        field.errmsg = errmsg;
        field.regex = regex;
        return field;
    }

    private static KeyValue option(String key, String value) {
        KeyValue option = new KeyValue();
        option.key = key;
        option.value = value;
        return option;
    }
}
