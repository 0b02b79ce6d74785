/*
 * Order and after-sale calls on the IOrder service, built like the other Api classes. getInstance
 * returns a singleton held in OrderInternal. Each public method casts getApiModule() to
 * OrderInternal and composes ApiCommonResponseHandler to unwrap HttpResponse<T> into T. getOrders2
 * is the only method that builds its request itself, turning page and status into a string map.
 * OrderInternal forwards every IOrder call to getModule() unchanged.
 */
package com.evbebex.guliguli.module.api;

import com.evbebex.guliguli.bean.order.OrderDetailEntity;
import com.evbebex.guliguli.bean.order.PackageItemEntity;
import com.evbebex.guliguli.entity.AfterSaleDetailEntity;
import com.evbebex.guliguli.entity.AfterSaleEntity;
import com.evbebex.guliguli.entity.RefundLogsEntity;
import com.evbebex.guliguli.entity.ReturnReasonEntity;
import com.evbebex.guliguli.entity.Shipping;
import com.evbebex.guliguli.entity.param.AfterSaleParam;
import com.evbebex.guliguli.entity.param.OrderCommentParam;
import com.evbebex.guliguli.module.impl.IOrder;

import io.android.http.base.BaseApiImpl;
import io.android.http.base.BaseInternal;
import io.android.http.entity.dto.PagePhpDTO;
import io.android.http.entity.response.HttpResponse;
import io.android.http.handler.ApiCommonResponseHandler;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class OrderApi extends BaseApiImpl {

    /**
     * The singleton is created once, when OrderInternal is first initialised.
     */
    public static OrderApi getInstance() {
        return OrderInternal.instance;
    }

    /**
     * Builds a fresh map on every call, with the page as text. For example, page 2 with status
     * "done" gives {page=2, status=done}. A null status is stored as a null value, since HashMap
     * allows null values.
     */
    public Observable<PagePhpDTO<OrderDetailEntity>> getOrders2(int page, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("status", status);
        return ((OrderInternal) getApiModule()).getOrders(params).compose(new ApiCommonResponseHandler<>());
    }

    public Observable<OrderDetailEntity> getOrderDetail2(int orderId) {
        return ((OrderInternal) getApiModule()).getOrderDetail(orderId).compose(new ApiCommonResponseHandler<>());
    }

    public Observable<PagePhpDTO<PackageItemEntity>> getPackages2(int orderId) {
        return ((OrderInternal) getApiModule()).getPackages(orderId).compose(new ApiCommonResponseHandler<>());
    }

    public Observable<Object> cancelOrder2(int orderId) {
        return ((OrderInternal) getApiModule()).cancelOrder(orderId).compose(new ApiCommonResponseHandler<>());
    }

    /**
     * Uses the one-argument confirmReceive overload, typed to return an OrderDetailEntity.
     * confirmReceive2 below uses the two-argument overload and returns an untyped Object.
     */
    public Observable<OrderDetailEntity> confirmReceiveDetail(int orderId) {
        return ((OrderInternal) getApiModule()).confirmReceive(orderId).compose(new ApiCommonResponseHandler<>());
    }

    /**
     * The Shipping body comes first and the order id second, in the same order as IOrder.shipping.
     */
    public Observable<Object> shipping2(Shipping params, int orderId) {
        return ((OrderInternal) getApiModule()).shipping(params, orderId).compose(new ApiCommonResponseHandler<>());
    }

    /**
     * The package number is passed through unchanged, beside the order id, to the two-argument
     * overload.
     */
    public Observable<Object> confirmReceive2(int orderId, String packageNumber) {
        return ((OrderInternal) getApiModule()).confirmReceive(orderId, packageNumber).compose(new ApiCommonResponseHandler<>());
    }

    public Observable<AfterSaleEntity> afterSale2(AfterSaleParam param) {
        return ((OrderInternal) getApiModule()).afterSale(param).compose(new ApiCommonResponseHandler<>());
    }

    public Observable<AfterSaleDetailEntity> getAfterSaleDetail2(int afterSaleId) {
        return ((OrderInternal) getApiModule()).getAfterSaleDetail(afterSaleId).compose(new ApiCommonResponseHandler<>());
    }

    public Observable<Object> deleteAfterSale2(int afterSaleId) {
        return ((OrderInternal) getApiModule()).deleteAfterSale(afterSaleId).compose(new ApiCommonResponseHandler<>());
    }

    public Observable<RefundLogsEntity> getApplyContent2(int id) {
        return ((OrderInternal) getApiModule()).getApplyContent(id).compose(new ApiCommonResponseHandler<>());
    }

    /**
     * Posting a comment answers with the order detail, not an untyped Object.
     */
    public Observable<OrderDetailEntity> postOrderComment2(OrderCommentParam param) {
        return ((OrderInternal) getApiModule()).postOrderComment(param).compose(new ApiCommonResponseHandler<>());
    }

    public Observable<ReturnReasonEntity> getReturnReason2() {
        return ((OrderInternal) getApiModule()).getReturnReason().compose(new ApiCommonResponseHandler<>());
    }

    public Observable<Object> deleteOrder2(int id) {
        return ((OrderInternal) getApiModule()).deleteOrder(id).compose(new ApiCommonResponseHandler<>());
    }

    /**
     * The OrderInternal return type keeps every cast of getApiModule() in this class valid,
     * including in subclasses that override this method.
     */
    protected OrderInternal createModule() {
        return new OrderInternal();
    }

    @Override
    protected Object createApiModule() {
        return createModule();
    }

    /**
     * Supplies the base URL and the IOrder class to BaseInternal. Both confirmReceive overloads
     * are forwarded separately, with the order id and package number passed as given.
     */
    static class OrderInternal extends BaseInternal<IOrder> implements IOrder {
        static OrderApi instance = new OrderApi();

        @Override
        protected String getBaseUrl() {
            return "https://backend.example/";
        }

        @Override
        protected Class<IOrder> getModuleClass() {
            return IOrder.class;
        }

        /**
         * The caller's map is passed through as it is, so its keys become whatever
         * IOrder.getOrders maps them to.
         */
        @Override
        public Observable<HttpResponse<PagePhpDTO<OrderDetailEntity>>> getOrders(Map<String, String> params) {
            return getModule().getOrders(params);
        }

        @Override
        public Observable<HttpResponse<OrderDetailEntity>> getOrderDetail(int orderId) {
            return getModule().getOrderDetail(orderId);
        }

        @Override
        public Observable<HttpResponse<PagePhpDTO<PackageItemEntity>>> getPackages(int orderId) {
            return getModule().getPackages(orderId);
        }

        @Override
        public Observable<HttpResponse<Object>> cancelOrder(int orderId) {
            return getModule().cancelOrder(orderId);
        }

        @Override
        public Observable<HttpResponse<OrderDetailEntity>> confirmReceive(int orderId) {
            return getModule().confirmReceive(orderId);
        }

        @Override
        public Observable<HttpResponse<Object>> shipping(Shipping params, int orderId) {
            return getModule().shipping(params, orderId);
        }

        @Override
        public Observable<HttpResponse<Object>> confirmReceive(int orderId, String packageNumber) {
            return getModule().confirmReceive(orderId, packageNumber);
        }

        @Override
        public Observable<HttpResponse<AfterSaleEntity>> afterSale(AfterSaleParam param) {
            return getModule().afterSale(param);
        }

        @Override
        public Observable<HttpResponse<AfterSaleDetailEntity>> getAfterSaleDetail(int afterSaleId) {
            return getModule().getAfterSaleDetail(afterSaleId);
        }

        @Override
        public Observable<HttpResponse<Object>> deleteAfterSale(int afterSaleId) {
            return getModule().deleteAfterSale(afterSaleId);
        }

        @Override
        public Observable<HttpResponse<RefundLogsEntity>> getApplyContent(int id) {
            return getModule().getApplyContent(id);
        }

        @Override
        public Observable<HttpResponse<OrderDetailEntity>> postOrderComment(OrderCommentParam param) {
            return getModule().postOrderComment(param);
        }

        @Override
        public Observable<HttpResponse<ReturnReasonEntity>> getReturnReason() {
            return getModule().getReturnReason();
        }

        @Override
        public Observable<HttpResponse<Object>> deleteOrder(int id) {
            return getModule().deleteOrder(id);
        }
    }
}
