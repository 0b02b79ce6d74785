/*
 * Follows an order review from the order list's Review button, with the form built from the
 * recorded start-for-result intent. In the first test the first item gets text and the second a
 * photo, which returns through a result with request code 103. The test submits, reads the
 * comments back from the server, then returns RESULT_OK to the order list so the row shows
 * Completed. The other tests check that a submit with an empty item is refused and that an item
 * under after-sale is left out. openReview waits for at least one item row.
 */
package com.evbebex.guliguli.checkout;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.evbebex.guliguli.bean.common.CommentEntity;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.view.activity.OrderActivity;
import com.evbebex.guliguli.view.activity.OrderCommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.server;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.checkout.OrderJobs.click;
import static com.evbebex.guliguli.checkout.OrderJobs.list;
import static com.evbebex.guliguli.checkout.OrderJobs.number;
import static com.evbebex.guliguli.checkout.OrderJobs.row;
import static com.evbebex.guliguli.checkout.OrderJobs.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reviewing a delivered order: text and photos per item, each photo uploaded as it is picked,
 * then one submit for the whole order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderCommentJobTest {

    @Before
    public void logInDemo() {
        OrderJobs.logInDemo();
    }

    @Test
    public void aReviewWithTextAndAPhotoCompletesTheOrder() throws IOException {
        // Each test uses a delivered two-item order: a mascara first and a towel second.
        int delivered = OrderJobs.delivered(401, 1101);
        OrderActivity orders = OrderJobs.openOrdersFromMine();
        idleUntil(() -> row(orders, number(delivered)) != null);
        click(row(orders, number(delivered)), "Review");
        idleUntil(() -> shadowOf(orders).peekNextStartedActivityForResult() != null);
        Intent reviewIntent = shadowOf(orders).getNextStartedActivityForResult().intent;
        OrderCommentActivity review = Robolectric.buildActivity(OrderCommentActivity.class, reviewIntent).setup().get();
        // There is one row per item, and the product names appear once they are loaded.
        idleUntil(() -> list(review).getChildCount() == 2);
        idleUntil(() -> shown(list(review).getChildAt(0)).contains("Volume mascara Black")
                && shown(list(review).getChildAt(1)).contains("Bath towel Blue"));

        views(list(review).getChildAt(0), EditText.class).get(0).setText("Long lashes, no smudges.");
        // OrderJobs.picture runs before the + tap, and OrderJobs.picked later builds the pick
        // result from the picker intent.
        OrderJobs.picture("towel.png");
        click(list(review).getChildAt(1), "+");
        ShadowActivity shadow = shadowOf(review);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The form asks for the picture with request code 103, and handing the result straight
        // back is what triggers the photo's upload.
        assertEquals(103, pick.requestCode);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, OrderJobs.picked(pick.intent));

        OrderJobs.submit(review.getWindow().getDecorView(), "Submit");
        idleUntil(review::isFinishing);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("Review posted", ShadowToast.getTextOfLatestToast());
        // Reading back from the server shows the text under the first item's product and one
        // photo, stored under the server's uploads path, under the second's.
        List<CommentEntity> mascara = OrderJobs.call(ProductApi.getInstance().getComments2(1, 4)).getData();
        assertEquals("Long lashes, no smudges.", mascara.get(0).getContent());
        List<CommentEntity> towel = OrderJobs.call(ProductApi.getInstance().getComments2(1, 11)).getData();
        assertEquals(1, towel.get(0).getMedias().size());
        assertTrue(towel.get(0).getMedias().get(0).getUrl().startsWith(server.url() + "uploads/"));

        // Returning RESULT_OK to the order list makes it reload, and the row then shows Completed.
        shadowOf(orders).receiveResult(reviewIntent, Activity.RESULT_OK, null);
        idleUntil(() -> shown(row(orders, number(delivered))).contains("Completed|"));
    }

    @Test
    public void aReviewNeedsTextOrAPhotoForEachItem() {
        int delivered = OrderJobs.delivered(401, 1101);
        OrderCommentActivity review = openReview(delivered);
        // Only the first item gets text, and the second has neither text nor a photo.
        views(list(review).getChildAt(0), EditText.class).get(0).setText("Fine.");
        click(review.getWindow().getDecorView(), "Submit");
        // The submit is refused with a toast, the form stays open and no comment reaches the
        // server.
        assertEquals("Please write your review", ShadowToast.getTextOfLatestToast());
        assertFalse(review.isFinishing());
        assertTrue(OrderJobs.call(ProductApi.getInstance().getComments2(1, 4)).getData().isEmpty());
    }

    @Test
    public void anItemUnderAfterSaleIsLeftOutOfTheReview() {
        int delivered = OrderJobs.delivered(401, 1101);
        // Putting the first item under after-sale before the form opens leaves only the towel row.
        OrderJobs.afterSale(OrderJobs.items(delivered).get(0), "product_money", "1600");
        OrderCommentActivity review = openReview(delivered);
        idleUntil(() -> shown(list(review)).contains("Bath towel Blue"));
        assertEquals(1, list(review).getChildCount());
    }

    /** The review form as the order list's Review button opens it. */
    private static OrderCommentActivity openReview(int orderId) {
        // The form is opened through the order list's Review button, as a user would open it.
        OrderActivity orders = OrderJobs.openOrdersFromMine();
        idleUntil(() -> row(orders, number(orderId)) != null);
        click(row(orders, number(orderId)), "Review");
        idleUntil(() -> shadowOf(orders).peekNextStartedActivityForResult() != null);
        OrderCommentActivity review = Robolectric.buildActivity(OrderCommentActivity.class,
                shadowOf(orders).getNextStartedActivityForResult().intent).setup().get();
        idleUntil(() -> list(review).getChildCount() > 0);
        return review;
    }
}
