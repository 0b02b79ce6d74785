/*
 * Singleton client for the product service. Each public method builds a query map or an
 * OrderRequestParams, calls the matching method on the ProductInternal module from getApiModule(),
 * and composes a response handler onto the Observable. Paged lists go through
 * ApiPagePhpResponseHandler and single results through ApiCommonResponseHandler. The helpers
 * query, sorted and putIfPresent build the mutable map each list call starts from, and preview
 * fills the shared fields of an order preview. ProductInternal supplies the base URL and interface
 * class, and forwards every call to the module built from IProduct.
 */
package com.evbebex.guliguli.module.api;

import com.evbebex.guliguli.bean.common.CommentEntity;
import com.evbebex.guliguli.bean.order.CartEntity;
import com.evbebex.guliguli.bean.product.ProductDetailEntity;
import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.entity.GroupRoomEntity;
import com.evbebex.guliguli.entity.VenueDetailEntity;
import com.evbebex.guliguli.entity.param.OrderRequestParams;
import com.evbebex.guliguli.entity.param.ProductParam;
import com.evbebex.guliguli.module.impl.IProduct;

import io.android.http.base.BaseApiImpl;
import io.android.http.base.BaseInternal;
import io.android.http.entity.dto.PagePhpDTO;
import io.android.http.entity.response.HttpResponse;
import io.android.http.handler.ApiCommonResponseHandler;
import io.android.http.handler.ApiPagePhpResponseHandler;
import io.reactivex.Observable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Product, cart and order calls. Product lists are one endpoint filtered by query keys; the cart
 * and every order step are one POST api/orders told apart by the body's action.
 */
public class ProductApi extends BaseApiImpl {

    /**
     * The instance is a static field of ProductInternal, so it is created when that nested class
     * is first loaded.
     */
    public static ProductApi getInstance() {
        return ProductInternal.instance;
    }

    /**
     * The activity "spike_buy_index" answers a plain list, not a page.
     */
    public Observable<List<ProductEntity>> getSpikeProducts(String activity) {
        // The cast holds because createApiModule returns a ProductInternal. The common handler is
        // used because this reply is a bare list with no page data.
        return ((ProductInternal) getApiModule()).getHomeSpike(query("activity", activity))
                .compose(new ApiCommonResponseHandler<>());
    }

    public Observable<PagePhpDTO<ProductEntity>> getRecommendedProducts(int topicId, int page) {
        // For topicId 7 and page 2 the map ends as {page=2, topic=7, recommend=1}, with each value
        // sent as a string.
        Map<String, String> params = query("page", String.valueOf(page));
        params.put("topic", String.valueOf(topicId));
        params.put("recommend", "1");
        return getProducts(params);
    }

    public Observable<PagePhpDTO<ProductEntity>> getPopularProducts(int page) {
        Map<String, String> params = query("page", String.valueOf(page));
        params.put("popular", "1");
        return getProducts(params);
    }

    /**
     * activity is group_buy or spike_buy.
     */
    public Observable<PagePhpDTO<ProductEntity>> getProductsByActivity(String activity, int page) {
        Map<String, String> params = query("page", String.valueOf(page));
        params.put("activity", activity);
        return getProducts(params);
    }

    public Observable<PagePhpDTO<ProductEntity>> getProductsByBrand(int brandId, int page) {
        Map<String, String> params = query("page", String.valueOf(page));
        params.put("brand", String.valueOf(brandId));
        return getProducts(params);
    }

    /**
     * sortKey and order come from the sort header, e.g. "sort_order[price]" and "desc"; an empty
     * or null key leaves the list unsorted.
     */
    public Observable<PagePhpDTO<ProductEntity>> getProductsByVenue(int venueId, int page, String sortKey, String order) {
        // For venueId 3, page 1, sortKey "sort_order[price]" and order "desc", the query becomes
        // {page=1, sort_order[price]=desc, venue=3}.
        Map<String, String> params = sorted(page, sortKey, order);
        params.put("venue", String.valueOf(venueId));
        return getProducts(params);
    }

    public Observable<PagePhpDTO<ProductEntity>> searchProducts(String keyword, int page, String sortKey, String order) {
        Map<String, String> params = sorted(page, sortKey, order);
        // A null or empty keyword adds nothing, so only the page and any sort pair are sent.
        putIfPresent(params, "keyword", keyword);
        return getProducts(params);
    }

    public Observable<PagePhpDTO<ProductEntity>> searchProducts(int categoryId, int page, String sortKey, String order) {
        Map<String, String> params = sorted(page, sortKey, order);
        params.put("category", String.valueOf(categoryId));
        return getProducts(params);
    }

    public Observable<ProductDetailEntity> getProductDetail2(int productId) {
        // The detail reply is a single object, so the common handler is used here rather than the
        // page handler.
        return ((ProductInternal) getApiModule()).getProductDetail(productId).compose(new ApiCommonResponseHandler<>());
    }

    public Observable<PagePhpDTO<CommentEntity>> getComments2(int page, int productId) {
        Map<String, String> params = query("page", String.valueOf(page));
        // Comments are paged like product lists but come from their own endpoint, keyed by
        // product_id.
        params.put("product_id", String.valueOf(productId));
        return ((ProductInternal) getApiModule()).getComments(params).compose(new ApiPagePhpResponseHandler<>());
    }

    /**
     * Toggles the like; the reply is a message for a toast.
     */
    public Observable<String> collectProduct2(int productId) {
        return ((ProductInternal) getApiModule()).collectProduct(productId).compose(new ApiCommonResponseHandler<>());
    }

    public Observable<VenueDetailEntity> getVenueDetail(int venueId) {
        return ((ProductInternal) getApiModule()).getVenueDetail(venueId).compose(new ApiCommonResponseHandler<>());
    }

    /**
     * The room of the group order with this order id.
     */
    public Observable<GroupRoomEntity> getGroupRoom2(int orderId) {
        return ((ProductInternal) getApiModule()).getGroupRoom(orderId).compose(new ApiCommonResponseHandler<>());
    }

    public Observable<GroupRoomEntity> getGroupRoomInfo2(int roomId) {
        return ((ProductInternal) getApiModule()).getGroupRoomInfo(roomId).compose(new ApiCommonResponseHandler<>());
    }

    public Observable<CartEntity> getCart() {
        // Action "cart" with no products reads the current cart without changing it.
        return postOrder(new OrderRequestParams().setAction("cart"));
    }

    public Observable<CartEntity> addToCart(ProductParam param) {
        // Arrays.asList gives a fixed-size one-element list holding just this param.
        return postOrder(new OrderRequestParams().setAction("product_to_cart").setProducts(Arrays.asList(param)));
    }

    /**
     * Takes quantity of the stock out of the cart; the server drops the line when that is all of it.
     */
    public Observable<CartEntity> deleteFromCart(int stockId, int quantity) {
        // This uses the same action as addToCart. Only the "delete" passed with the stock id and
        // quantity makes the line a removal instead of an addition.
        return postOrder(new OrderRequestParams().setAction("product_to_cart")
                .setProducts(Arrays.asList(new ProductParam(stockId, quantity, "delete"))));
    }

    /**
     * Order preview of the products; type is "" (normal), "spike" or "group" (opening a room).
     */
    public Observable<CartEntity> submitTypedOrder(List<ProductParam> products, String type) {
        return postOrder(preview(products, type));
    }

    /**
     * Order preview for joining the group room roomId.
     */
    public Observable<CartEntity> submitGroupOrder(List<ProductParam> products, int roomId) {
        // Joining differs from opening a room only by the room id added to the same "group"
        // preview.
        return postOrder(preview(products, "group").setGroupRoomId(roomId));
    }

    public Observable<CartEntity> submitGiftOrder(List<ProductParam> products, int giftId) {
        // This is a preview with type "gift" that also carries the gift id.
        return postOrder(preview(products, "gift").setGiftId(giftId));
    }

    /**
     * Creates the order the caller built (action "submit" or "submit.cart"); the reply's
     * orderModel is the new order.
     */
    public Observable<CartEntity> submitOrder(OrderRequestParams params) {
        // The params are sent as given, so the caller must set the action and products itself.
        return postOrder(params);
    }

    private Observable<CartEntity> postOrder(OrderRequestParams params) {
        // Every cart and order call ends here, so each reply is decoded as a CartEntity whatever
        // the action.
        return ((ProductInternal) getApiModule()).postOrder(params).compose(new ApiCommonResponseHandler<>());
    }

    private Observable<PagePhpDTO<ProductEntity>> getProducts(Map<String, String> params) {
        // All paged product queries share this one endpoint and differ only in their query keys.
        return ((ProductInternal) getApiModule()).getProductList(params).compose(new ApiPagePhpResponseHandler<>());
    }

    private static OrderRequestParams preview(List<ProductParam> products, String type) {
        // Action "default" marks a preview. The type is passed through as is, including the empty
        // string for a normal order.
        return new OrderRequestParams().setAction("default").setType(type).setProducts(products);
    }

    private static Map<String, String> query(String key, String value) {
        // A new HashMap is made on each call, so callers can add more keys without affecting other
        // requests.
        Map<String, String> params = new HashMap<>();
        params.put(key, value);
        return params;
    }

    private static Map<String, String> sorted(int page, String sortKey, String order) {
        Map<String, String> params = query("page", String.valueOf(page));
        // With a null or empty sortKey the order is ignored. With a key but an empty order,
        // putIfPresent also drops the pair, leaving only the page.
        if (sortKey != null && !sortKey.isEmpty()) {
            putIfPresent(params, sortKey, order);
        }
        return params;
    }

    /**
     * Retrofit refuses null query values, so absent criteria are left out.
     */
    private static void putIfPresent(Map<String, String> params, String key, String value) {
        // Both null and "" are skipped, so an empty string never reaches the query as a key's
        // value.
        if (value != null && !value.isEmpty()) {
            params.put(key, value);
        }
    }

    /**
     * createApiModule delegates to this factory, so a subclass can supply its own ProductInternal.
     */
    protected ProductInternal createModule() {
        return new ProductInternal();
    }

    @Override
    protected Object createApiModule() {
        return createModule();
    }

    static class ProductInternal extends BaseInternal<IProduct> implements IProduct {
        /**
         * This is the one shared ProductApi that getInstance returns.
         */
        static ProductApi instance = new ProductApi();

        @Override
        protected String getBaseUrl() {
            // This is the fixed host every product, cart and order call goes to.
            return "https://backend.example/";
        }

        @Override
        protected Class<IProduct> getModuleClass() {
            // The module built from this class is what getModule() returns in the forwarding
            // methods below.
            return IProduct.class;
        }

        @Override
        public Observable<HttpResponse<List<ProductEntity>>> getHomeSpike(Map<String, String> params) {
            // Each override forwards to the IProduct module unchanged. The outer class adds the
            // response handlers.
            return getModule().getHomeSpike(params);
        }

        @Override
        public Observable<HttpResponse<PagePhpDTO<ProductEntity>>> getProductList(Map<String, String> params) {
            return getModule().getProductList(params);
        }

        @Override
        public Observable<HttpResponse<ProductDetailEntity>> getProductDetail(int productId) {
            return getModule().getProductDetail(productId);
        }

        @Override
        public Observable<HttpResponse<PagePhpDTO<CommentEntity>>> getComments(Map<String, String> map) {
            return getModule().getComments(map);
        }

        @Override
        public Observable<HttpResponse<String>> collectProduct(int productId) {
            return getModule().collectProduct(productId);
        }

        @Override
        public Observable<HttpResponse<VenueDetailEntity>> getVenueDetail(int id) {
            return getModule().getVenueDetail(id);
        }

        @Override
        public Observable<HttpResponse<GroupRoomEntity>> getGroupRoom(int id) {
            return getModule().getGroupRoom(id);
        }

        @Override
        public Observable<HttpResponse<GroupRoomEntity>> getGroupRoomInfo(int id) {
            return getModule().getGroupRoomInfo(id);
        }

        @Override
        public Observable<HttpResponse<CartEntity>> postOrder(OrderRequestParams requestParams) {
            // Cart reads, cart edits, previews and submits all reach this one method and differ
            // only by the body.
            return getModule().postOrder(requestParams);
        }
    }
}
