/*
 * Files after-sale requests against the test server, either from an order's detail screen or from
 * a ReturnActivity opened directly on an order's first item. Each form is checked through its
 * toasts, its result code and the progress screen it starts, and one filed request is read back
 * through OrderApi. A form switched to another type is started for a result, so when it finishes
 * it closes the form it came from.
 */
package com.evbebex.guliguli.aftersale;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evbebex.guliguli.checkout.OrderJobs;
import com.evbebex.guliguli.entity.AfterSaleDetailEntity;
import com.evbebex.guliguli.module.api.OrderApi;
import com.evbebex.guliguli.view.activity.AfterSaleProgressActivity;
import com.evbebex.guliguli.view.activity.OrderDetailActivity;
import com.evbebex.guliguli.view.activity.ReturnActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.server;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.checkout.OrderJobs.click;
import static com.evbebex.guliguli.checkout.OrderJobs.number;
import static com.evbebex.guliguli.checkout.OrderJobs.pick;
import static com.evbebex.guliguli.checkout.OrderJobs.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Applying for an after-sale service on an order item: a refund, a return or an exchange, with a
 * reason from the shop's list, the amount, a description and photos.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AfterSaleApplyJobTest {

    /**
     * Each test needs the demo member's session, since the orders and requests belong to it.
     */
    @Before
    public void logInDemo() {
        OrderJobs.logInDemo();
    }

    @Test
    public void aReturnAppliedForFromTheOrderIsFiledWithItsPhoto() throws IOException {
        // items keeps the order's item ids in order; index 1 is the bath towel, as the
        // refundableId check below requires.
        int shipped = OrderJobs.shipped(401, 1101);
        List<Integer> items = OrderJobs.items(shipped);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), shipped)).setup().get();
        View detailScreen = detail.getWindow().getDecorView();
        // The detail screen shows the order's number once it has loaded. Tapping before that would
        // miss the buttons.
        idleUntil(() -> shown(detailScreen).contains(number(shipped)));
        // The towel's after-sale button.
        OrderJobs.clickAfterSale(detailScreen, 1);
        // The detail starts the form for a result, so the test takes its Intent from the
        // for-result list and builds the form from it.
        idleUntil(() -> shadowOf(detail).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult apply = shadowOf(detail).getNextStartedActivityForResult();
        ReturnActivity form = Robolectric.buildActivity(ReturnActivity.class, apply.intent).setup().get();
        View screen = form.getWindow().getDecorView();
        // The form shows the towel's $1800 as the ceiling, and the 1500 typed below stays within
        // it.
        idleUntil(() -> shown(screen).contains("Up to $1800|"));
        assertTrue(shown(screen).startsWith("Return and refund|"));

        click(screen, "Refund reason");
        pick("Wrong item sent");
        // In the refund form, EditText 0 is the amount and EditText 1 is the description.
        fields(screen).get(0).setText("1500");
        fields(screen).get(1).setText("Blue instead of white.");
        OrderJobs.picture("towel.png");
        // The + tile starts a picker for a result. Answering it with OrderJobs.picked makes the
        // form attach the photo.
        click(screen, "+");
        ShadowActivity.IntentForResult photo = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(photo.intent, Activity.RESULT_OK, OrderJobs.picked(photo.intent));
        OrderJobs.submit(screen, "Submit request");
        // Submitting goes through the server, so the test waits for the form to finish.
        idleUntil(form::isFinishing);
        assertEquals("Submitted", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        Intent progress = shadowOf(form).getNextStartedActivity();
        assertEquals(AfterSaleProgressActivity.class.getName(), progress.getComponent().getClassName());
        // The progress screen receives the request's type here and the new request's id in its id
        // extra.
        assertEquals("product_money", progress.getStringExtra("data"));

        AfterSaleDetailEntity filed = OrderJobs.call(OrderApi.getInstance().getAfterSaleDetail2(progress.getIntExtra("id", 0)));
        // The request is tied to the towel's item id, and the amount comes back as the text that
        // was typed.
        assertEquals(items.get(1).intValue(), filed.getRefundableId());
        assertEquals("Wrong item sent", filed.getAppliedEntity().getRefundReason());
        assertEquals("1500", filed.getAppliedEntity().getAppliedRefundAmount());
        assertEquals("Blue instead of white.", filed.getAppliedEntity().getRefundContent());
        // The photo is stored on the server under its uploads path.
        assertTrue(filed.getRefundLogs().get(0).getImagesArray().get(0).startsWith(server.url() + "uploads/"));

        // Back on the order, the towel's request is under way and the mascara still offers one.
        shadowOf(detail).receiveResult(apply.intent, Activity.RESULT_OK, null);
        idleUntil(() -> shown(detailScreen).contains("Bath towel|Blue|$1800|x1|Check progress|"));
        idleUntil(() -> shown(detailScreen).contains("Volume mascara|Black|$1600|x1|After-sales|"));
    }

    @Test
    public void aRequestNeedsAReasonAndAnAmount() {
        ReturnActivity form = openForm("product_money", OrderJobs.shipped(401));
        View screen = form.getWindow().getDecorView();
        click(screen, "Submit request");
        // The reason is checked before the amount: with both missing, only the reason prompt
        // shows.
        assertEquals("Please choose a refund reason", ShadowToast.getTextOfLatestToast());

        click(screen, "Refund reason");
        pick("Damaged on arrival");
        click(screen, "Submit request");
        assertEquals("Please enter the refund amount", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void theShopRefusesMoreThanTheItemCost() {
        ReturnActivity form = openForm("product_money", OrderJobs.shipped(401));
        View screen = form.getWindow().getDecorView();
        click(screen, "Refund reason");
        pick("Damaged on arrival");
        // 1601 is one more than the 1600 the form was opened with; the form sends it and the
        // server refuses.
        fields(screen).get(0).setText("1601");
        click(screen, "Submit request");
        // The refusal comes back from the server, so the test waits for the toast before comparing
        // its exact text.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("at most"));
        assertEquals("error：The refund can be at most 1600.", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void anExchangeAsksForNoAmount() {
        int shipped = OrderJobs.shipped(401);
        ReturnActivity refundForm = openForm("product_money", shipped);
        click(refundForm.getWindow().getDecorView(), "Exchange");
        idleUntil(() -> shadowOf(refundForm).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult switched = shadowOf(refundForm).getNextStartedActivityForResult();
        // 104 is the request code the refund form uses when it starts the exchange form.
        assertEquals(104, switched.requestCode);
        ReturnActivity form = Robolectric.buildActivity(ReturnActivity.class, switched.intent).setup().get();
        View screen = form.getWindow().getDecorView();
        idleUntil(() -> shown(screen).contains("Exchange reason|"));
        String text = shown(screen);
        assertFalse(text, text.contains("Refund amount"));
        // With no amount field, the description is the only EditText left.
        assertEquals(1, fields(screen).size());

        click(screen, "Submit request");
        // The exchange form checks its own reason first and words the prompt its own way.
        assertEquals("Please choose an exchange reason", ShadowToast.getTextOfLatestToast());
        click(screen, "Exchange reason");
        pick("Not as described");
        click(screen, "Submit request");
        idleUntil(form::isFinishing);
        Intent progress = shadowOf(form).getNextStartedActivity();
        assertEquals("exchange", progress.getStringExtra("data"));
        // The form it was switched from closes with it.
        shadowOf(refundForm).receiveResult(switched.intent, Activity.RESULT_OK, null);
        idleUntil(refundForm::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(refundForm).getResultCode());
    }

    /** The form for the order's first item, as the order detail opens it. */
    private static ReturnActivity openForm(String type, int orderId) {
        int item = OrderJobs.items(orderId).get(0);
        // The Intent carries the first item's id and the amount 1600. The form is ready once its
        // submit button is shown.
        ReturnActivity form = Robolectric.buildActivity(ReturnActivity.class, ReturnActivity.createIntent(
                RuntimeEnvironment.getApplication(), type, "order_item", item, "1600", null, true)).setup().get();
        idleUntil(() -> shown(form.getWindow().getDecorView()).contains("Submit request|"));
        return form;
    }

    /**
     * Returns the EditTexts in view order, so the indexes depend on the form's layout: amount then
     * description for a refund, description alone for an exchange.
     */
    private static List<EditText> fields(View screen) {
        return views(screen, EditText.class);
    }
}
