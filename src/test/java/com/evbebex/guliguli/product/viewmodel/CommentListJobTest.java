/*
 * Checks the screen that lists a product's reviews. One test reaches it from a product page, reads
 * the two reviews already on the server and opens a photo. The other creates ten more reviews
 * through the API facades and starts the screen directly to see the second page load. The test
 * takes CommentListViewModel from the activity to wait on its adapter's size, and reads the rows
 * from the RecyclerView.
 */
package com.evbebex.guliguli.product.viewmodel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evbebex.guliguli.TestAppContext;
import com.evbebex.guliguli.bean.order.OrderItemEntity;
import com.evbebex.guliguli.entity.param.OrderCommentItemParam;
import com.evbebex.guliguli.entity.param.OrderCommentParam;
import com.evbebex.guliguli.entity.param.OrderRequestParams;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.module.api.CommonApi;
import com.evbebex.guliguli.module.api.OrderApi;
import com.evbebex.guliguli.module.api.ProductApi;
import com.evbebex.guliguli.module.impl.AddressApi;
import com.evbebex.guliguli.view.activity.PhotoPreviewActivity;
import com.evbebex.guliguli.view.activity.ProductCommentActivity;
import com.evbebex.guliguli.view.activity.ProductDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.evbebex.guliguli.Steps.call;
import static com.evbebex.guliguli.Steps.leaveApp;
import static com.evbebex.guliguli.Steps.next;
import static com.evbebex.guliguli.Steps.productPage;
import static com.evbebex.guliguli.Steps.productRows;
import static com.evbebex.guliguli.Steps.row;
import static com.evbebex.guliguli.Steps.shown;
import static com.evbebex.guliguli.Steps.start;
import static com.evbebex.guliguli.Steps.tap;
import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static com.evbebex.guliguli.TestAppContext.logIn;
import static com.evbebex.guliguli.TestAppContext.server;
import static com.evbebex.guliguli.TestAppContext.views;
import static com.evbebex.guliguli.checkout.CheckoutSteps.addAddress;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A product's reviews, newest first, with the shop's reply and the reviewers' photos.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentListJobTest {

    @After
    public void tearDown() {
        leaveApp();
    }

    @Test
    public void allReviewsOfAProductShowWithReplyAndPhotos() {
        ProductDetailActivity detail = productPage(1);
        tap(row(productRows(detail), 3), "All reviews");
        ProductCommentActivity comments = next(detail, ProductCommentActivity.class);
        CommentListViewModel page = (CommentListViewModel) comments.getViewModel();
        RecyclerView list = page.getRecyclerView();
        idleUntil(() -> page.getAdapter().size() == 2);
        // The one page there is: no footer asks for more.
        assertEquals(2, list.getAdapter().getItemCount());
        // The pattern leaves the date and time open, allowing only digits, dashes, colons and
        // spaces between the reviewer's name and the size.
        assertTrue(shown(row(list, 0)).matches("Demo\\|[-0-9 :]+\\|200ml\\|Nice scent\\.\\|"));
        View second = row(list, 1);
        assertTrue(shown(second).matches("Hana\\|[-0-9 :]+\\|100ml\\|Soft on the skin\\.\\|Store reply: Thank you!\\|"));

        // The row holds several images; the first one with a click listener is taken as the review
        // photo.
        ImageView photo = views(second, ImageView.class).stream().filter(View::hasOnClickListeners).findFirst().get();
        photo.performClick();
        PhotoPreviewActivity preview = next(comments, PhotoPreviewActivity.class);
        // The preview receives the photo's full address, the test server's base URL plus the image
        // path, as a one-item list.
        assertEquals(Collections.singletonList(TestAppContext.server.url() + "img/orange.png"),
                preview.getIntent().getStringArrayListExtra("data"));
    }

    @Test
    public void reviewsPastTheFirstPageLoadWhenTheListReachesItsEnd() {
        logIn("hana@example.com", "hana1234");
        addAddress();
        // The address just added is the first on page 1; its id goes on every order below.
        int addressId = call(AddressApi.getInstance().getAddressList2(1)).getData().get(0).getId();
        // Five delivered orders of both sizes of the lotion, each item reviewed: twelve reviews.
        for (int i = 0; i < 5; i++) {
            int orderId = call(ProductApi.getInstance().submitOrder(new OrderRequestParams().setAction("submit")
                    .setAddressId(addressId).setType("")
                    .setProducts(Arrays.asList(new ProductParam(101, 1, null), new ProductParam(102, 1, null))))).orderEntity.getId();
            call(CommonApi.getInstance().getPayParameters2(orderId));
            // Asking for pay parameters creates the pay token that the server then marks paid, so
            // the order can be shipped.
            server.markPaid(server.lastPayToken());
            server.shipOrder(orderId);
            List<OrderCommentItemParam> reviews = new ArrayList<>();
            // confirmReceiveDetail returns the order's items, and each review must name one of
            // their ids.
            for (OrderItemEntity item : call(OrderApi.getInstance().confirmReceiveDetail(orderId)).items) {
                reviews.add(new OrderCommentItemParam(0, "Bought again", "", new ArrayList<>(), item.id));
            }
            call(OrderApi.getInstance().postOrderComment2(new OrderCommentParam(String.valueOf(orderId), reviews)));
        }

        ProductCommentActivity comments = start(ProductCommentActivity.class,
                ProductCommentActivity.newIntent(RuntimeEnvironment.getApplication(), 1));
        CommentListViewModel page = (CommentListViewModel) comments.getViewModel();
        // The first page stops at ten of the twelve reviews.
        idleUntil(() -> page.getAdapter().size() == 10);
        // Reaching row 10, past the first page's ten, brings the list to its end, and the next
        // page loads.
        row(page.getRecyclerView(), 10);
        idleUntil(() -> page.getAdapter().size() == 12);
        // Newest first, so the last row is the oldest review: one of the two already there, with
        // the shop's reply.
        assertTrue(shown(row(page.getRecyclerView(), 11)).endsWith("|Soft on the skin.|Store reply: Thank you!|"));
        // Twelve items and no more: after the last page the list shows no loading footer.
        assertEquals(12, page.getRecyclerView().getAdapter().getItemCount());
    }
}
