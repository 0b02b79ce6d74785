/*
 * Checks the requests ProductApi builds, with no server involved. setUp configures ApiManager with
 * the app's ApiInterceptor, followed by an interceptor that records each request and answers it at
 * once with a success envelope. Each test makes a call, idles until it ends, then reads the
 * recorded request. lastBody checks that the last request is a POST to /api/orders and parses its
 * JSON body; the URL checks read a request's query by its index. Every answer carries the same
 * Date header, which lets one test check the server clock the app keeps.
 */
package com.evbebex.guliguli.module.api;

import com.evbebex.guliguli.entity.param.OrderRequestParams;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.helper.ServerTime;
import com.evbebex.guliguli.network.ApiInterceptor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.android.http.core.ApiConfig;
import io.android.http.core.ApiManager;
import io.android.http.core.ApiStrategy;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okio.Buffer;

import static com.evbebex.guliguli.TestAppContext.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * What ProductApi sends: each request is answered by an interceptor that keeps it, with an empty
 * envelope whose Date header is fixed.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductApiTest {

    /**
     * The value ServerTime is expected to report once an answer is handled; the check accepts this
     * value and up to two seconds more.
     */
    private static final long ANSWER_SECONDS = 1_700_000_000L;
    /**
     * Static so the static interceptor can add to it; cleared before each test, so indexes 0 and 1
     * are the test's own first and second calls. Synchronized because the interceptor and the test
     * may touch it from different threads.
     */
    private static final List<okhttp3.Request> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * It never calls chain.proceed, so nothing after it in the chain runs, and every call gets
     * this same 200 answer whatever it asked for.
     */
    private static final Interceptor answer = chain -> {
        requests.add(chain.request());
        return new okhttp3.Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                .message("OK").header("Date", "Tue, 14 Nov 2023 22:13:20 GMT")
                .body(okhttp3.ResponseBody.create(MediaType.parse("application/json"),
                        "{\"status\":\"success\",\"code\":200,\"message\":\"\",\"data\":{}}"))
                .build();
    };

    @Before
    public void setUp() {
        requests.clear();
        ApiStrategy strategy = new ApiStrategy.Builder(RuntimeEnvironment.getApplication())
                .setBaseUrl("https://api.dev.example/").build();
        // ApiManager is configured anew for each test, with ApiInterceptor added before the
        // recording interceptor.
        ApiManager.init(new ApiConfig.Builder(strategy)
                .addInterceptor(new ApiInterceptor())
                .addInterceptor(answer)
                .build());
    }

    /**
     * Makes the call and runs the main looper until its answer has been handled.
     */
    private static void answer(Observable<?> call) {
        TestObserver<?> observer = call.test();
        // Only the end of the call is awaited; the empty data is never checked, since the tests
        // look at what was sent.
        idleUntil(observer::isTerminated);
    }

    private static List<ProductParam> products() {
        return Arrays.asList(new ProductParam(11, 2, null), new ProductParam(12, 1, null));
    }

    private static JsonObject lastBody() throws Exception {
        // Fails with an IndexOutOfBoundsException if no request was recorded.
        okhttp3.Request request = requests.get(requests.size() - 1);
        assertEquals("POST", request.method());
        assertEquals("/api/orders", request.url().encodedPath());
        Buffer buffer = new Buffer();
        // The asserts above come first, so a request of another method or path fails there before
        // its body is read.
        request.body().writeTo(buffer);
        return new JsonParser().parse(buffer.readUtf8()).getAsJsonObject();
    }

    @Test
    public void previewsCarryTheirOrderTypeRoomAndGift() throws Exception {
        answer(ProductApi.getInstance().submitTypedOrder(products(), "spike"));
        JsonObject typed = lastBody();
        assertEquals("default", typed.get("action").getAsString());
        assertEquals("spike", typed.get("type").getAsString());
        // Fields a preview does not use are sent as 0 rather than left out.
        assertEquals(0, typed.get("group_room_id").getAsInt());
        assertEquals(0, typed.get("gift_id").getAsInt());
        assertEquals(2, typed.getAsJsonArray("products").size());
        // Lines keep the caller's order: the second product's stock, 12, is second in the array.
        assertEquals(12, typed.getAsJsonArray("products").get(1).getAsJsonObject().get("stock_id").getAsInt());

        answer(ProductApi.getInstance().submitGroupOrder(products(), 7));
        JsonObject group = lastBody();
        assertEquals("default", group.get("action").getAsString());
        assertEquals("group", group.get("type").getAsString());
        assertEquals(7, group.get("group_room_id").getAsInt());
        assertEquals(0, group.get("gift_id").getAsInt());

        answer(ProductApi.getInstance().submitGiftOrder(products(), 5));
        JsonObject gift = lastBody();
        assertEquals("default", gift.get("action").getAsString());
        assertEquals("gift", gift.get("type").getAsString());
        assertEquals(5, gift.get("gift_id").getAsInt());
        assertEquals(0, gift.get("group_room_id").getAsInt());
    }

    @Test
    public void submitSendsTheCallersOrderAsBuilt() throws Exception {
        answer(ProductApi.getInstance().submitOrder(new OrderRequestParams().setAction("submit.cart").setAddressId(3)
                .setType("").setProducts(products())));
        JsonObject body = lastBody();
        assertEquals("submit.cart", body.get("action").getAsString());
        assertEquals(3, body.get("address_id").getAsInt());
        // An empty type is sent as "" rather than dropped from the body.
        assertEquals("", body.get("type").getAsString());
    }

    @Test
    public void cartCallsAreActionsOnTheOrderEndpoint() throws Exception {
        // The cart is read with a POST whose action is "cart", which lastBody's method and path
        // checks require.
        answer(ProductApi.getInstance().getCart());
        assertEquals("cart", lastBody().get("action").getAsString());

        answer(ProductApi.getInstance().addToCart(new ProductParam(11, 2, null)));
        JsonObject add = lastBody();
        assertEquals("product_to_cart", add.get("action").getAsString());
        JsonObject added = add.getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals(11, added.get("stock_id").getAsInt());

        answer(ProductApi.getInstance().deleteFromCart(11, 2));
        JsonObject delete = lastBody();
        assertEquals("product_to_cart", delete.get("action").getAsString());
        JsonObject removed = delete.getAsJsonArray("products").get(0).getAsJsonObject();
        assertEquals(11, removed.get("stock_id").getAsInt());
        assertEquals(2, removed.get("quantity").getAsInt());
        // Removal uses the same action as adding; the line's "ac" of "delete" and its quantity
        // tell the two apart.
        assertEquals("delete", removed.get("ac").getAsString());
    }

    @Test
    public void productListsSendOnlyTheCriteriaGiven() {
        answer(ProductApi.getInstance().searchProducts("tea", 2, "sort_order[price]", "desc"));
        HttpUrl sorted = requests.get(0).url();
        assertEquals("/api/products", sorted.encodedPath());
        assertEquals("tea", sorted.queryParameter("keyword"));
        assertEquals("2", sorted.queryParameter("page"));
        // The sort key becomes the query parameter's name and the order its value.
        assertEquals("desc", sorted.queryParameter("sort_order[price]"));

        // A search before any sort is chosen, as the sort header leaves it.
        answer(ProductApi.getInstance().getProductsByVenue(4, 1, null, null));
        HttpUrl unsorted = requests.get(1).url();
        assertEquals("4", unsorted.queryParameter("venue"));
        // A null sort key and order add no parameter, so only two parameters are sent.
        assertEquals(2, unsorted.querySize());
        assertNull(unsorted.queryParameter("keyword"));
    }

    @Test
    public void answersSetTheServerClock() {
        answer(ProductApi.getInstance().getPopularProducts(1));
        long now = ServerTime.getCurrentSeconds();
        // Passes only if, after the answer with the fixed Date header, ServerTime reports from
        // ANSWER_SECONDS up to two seconds past it.
        assertTrue("clock at " + now, now >= ANSWER_SECONDS && now <= ANSWER_SECONDS + 2);
    }
}
