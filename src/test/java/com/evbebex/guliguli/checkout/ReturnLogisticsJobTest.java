/*
 * Reaches the return-shipping form the way a user does and checks what it sends. The @Before
 * method seeds a shipped order, opens an after-sale request on its first item and has the server
 * agree to it. It then builds the order detail, the after-sale progress and the form in turn, each
 * from the intent the previous screen started for result. The progress activity and that last
 * intent are kept, so a test can hand the form's result back. Tests pick a carrier through
 * openCarriers and OrderJobs.pick, type a tracking number, submit, and read the stored after-sale
 * detail back through the API.
 */
package com.evbebex.guliguli.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.evbebex.guliguli.entity.AfterSaleDetailEntity;
import com.evbebex.guliguli.module.api.OrderApi;
import com.evbebex.guliguli.view.activity.AfterSaleProgressActivity;
import com.evbebex.guliguli.view.activity.OrderDetailActivity;
import com.evbebex.guliguli.view.activity.ReturnGoodsLogisticsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.evbebex.guliguli.Steps.root;
import static com.evbebex.guliguli.Steps.tap;
import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.server;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.checkout.OrderJobs.call;
import static com.evbebex.guliguli.checkout.OrderJobs.click;
import static com.evbebex.guliguli.checkout.OrderJobs.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sending back the goods of an approved return: the carrier from the shop's list and the tracking
 * number, entered on the form the after-sale progress opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ReturnLogisticsJobTest {

    private AfterSaleProgressActivity progress;
    /**
     * The intent the progress screen started for result; receiveResult needs this same intent to
     * route the form's result back.
     */
    private Intent asked;
    private ReturnGoodsLogisticsActivity form;
    /**
     * Id of the after-sale request; getAfterSaleDetail2 reads it back to see what the server
     * stored.
     */
    private int refund;

    @Before
    public void openTheFormOfAnApprovedReturn() {
        OrderJobs.logInDemo();
        int shipped = OrderJobs.shipped(401);
        // Opens an after-sale request of type product_money for 1600 on the order's first item and
        // keeps its id.
        refund = OrderJobs.afterSale(OrderJobs.items(shipped).get(0), "product_money", "1600");
        // The request must be agreed before the progress page shows the Return shipping action
        // that the setup clicks.
        assertTrue(server.refundStep(refund, "agreed"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), shipped)).setup().get();
        // The detail page counts as loaded once its text holds the order's number.
        idleUntil(() -> shown(root(detail)).contains(OrderJobs.number(shipped)));
        OrderJobs.clickAfterSale(root(detail), 0);
        idleUntil(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        progress = Robolectric.buildActivity(AfterSaleProgressActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        idleUntil(() -> shown(root(progress)).contains("Return shipping"));
        click(root(progress), "Return shipping");
        idleUntil(() -> shadowOf(progress).peekNextStartedActivityForResult() != null);
        asked = shadowOf(progress).getNextStartedActivityForResult().intent;
        form = Robolectric.buildActivity(ReturnGoodsLogisticsActivity.class, asked).setup().get();
    }

    @Test
    public void theReturnShipmentIsSentAndShownInTheProgress() {
        assertArrayEquals(new String[]{"Yamato Transport", "Sagawa Express", "Japan Post"}, openCarriers());
        OrderJobs.pick("Sagawa Express");
        // The picked carrier reaches the carrier line only after idling.
        idleUntil(() -> "Sagawa Express".contentEquals(carrier().getText()));
        // The first EditText is the tracking number field; carrier() skips EditTexts, so the two
        // never get mixed up.
        views(root(form), EditText.class).get(0).setText("4400-1234-5678");
        click(root(form), "Submit");

        idleUntil(form::isFinishing);
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // Reading the detail through the API shows that the submit reached the server and did not
        // only change the form.
        AfterSaleDetailEntity held = call(OrderApi.getInstance().getAfterSaleDetail2(refund));
        assertEquals("Sagawa Express", held.getShippingData().getExpressName());
        assertEquals("4400-1234-5678", held.getShippingData().getShippingSn());

        // Passes the form's own result code and intent back to the progress page, as the system
        // would when the form finishes.
        shadowOf(progress).receiveResult(asked, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        idleUntil(() -> shown(root(progress)).contains("|Carrier: Sagawa Express|Tracking number: 4400-1234-5678|"));
        // Once the shipment is recorded, the progress page no longer offers Return shipping.
        assertFalse(shown(root(progress)), shown(root(progress)).contains("Return shipping"));
    }

    @Test
    public void aShipmentWithoutCarrierOrTrackingNumberIsRefused() {
        // With both fields empty, the carrier message is the one shown.
        click(root(form), "Submit");
        assertEquals("Please enter the carrier", ShadowToast.getTextOfLatestToast());

        openCarriers();
        OrderJobs.pick("Japan Post");
        click(root(form), "Submit");
        assertEquals("Please enter the tracking number", ShadowToast.getTextOfLatestToast());

        assertFalse(form.isFinishing());
        // No shipping data on the server shows that neither refused submit was sent.
        assertNull(call(OrderApi.getInstance().getAfterSaleDetail2(refund)).getShippingData());
    }

    /**
     * Opens the carrier picker once the shop's carriers are in it (the form asks for them as it
     * opens; until then the picker is empty and the user opens it again); returns what it lists.
     */
    private String[] openCarriers() {
        // Each try taps the carrier line and inspects the newest dialog, which is the picker that
        // tap opened.
        idleUntil(() -> {
            tap(carrier());
            Dialog picker = ShadowDialog.getLatestDialog();
            // More than one displayed value means the shop's list has arrived; otherwise the
            // picker is dismissed so that the next try opens a fresh one.
            if (views(root(picker), NumberPicker.class).get(0).getDisplayedValues().length > 1) {
                return true;
            }
            picker.dismiss();
            return false;
        });
        // Reads the values again from the latest dialog, which is the picker left open by the
        // successful try.
        return views(root(ShadowDialog.getLatestDialog()), NumberPicker.class).get(0).getDisplayedValues();
    }

    /** The form's carrier line (it shows its hint until a carrier is picked). */
    private TextView carrier() {
        for (TextView text : views(root(form), TextView.class)) {
            // The hint identifies the carrier line; String.valueOf turns a missing hint into the
            // text null, so views without a hint never match.
            if (!(text instanceof EditText) && "Please enter the carrier".contentEquals(String.valueOf(text.getHint()))) {
                return text;
            }
        }
        throw new AssertionError("no carrier line in " + shown(root(form)));
    }
}
