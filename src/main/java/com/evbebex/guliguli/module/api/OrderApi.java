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
import io.reactivex.k;

import java.util.HashMap;
import java.util.Map;

/**
 * Order calls. Every public method composes ApiCommonResponseHandler on the CommonInternal-style
 * forwarding in OrderInternal.
 */
public class OrderApi extends BaseApiImpl {

    public static OrderApi getInstance() {
        return OrderInternal.instance;
    }

    /**
     * page is sent as its decimal string; for example page 3 becomes "3". status goes in as given,
     * null included, since HashMap accepts null values.
     */
    public k<PagePhpDTO<OrderDetailEntity>> getOrders2(int page, String status) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("status", status);
        return ((OrderInternal) getApiModule()).getOrders(params).compose(new ApiCommonResponseHandler<>());
    }

    public k<OrderDetailEntity> getOrderDetail2(int orderId) {
        return ((OrderInternal) getApiModule()).getOrderDetail(orderId).compose(new ApiCommonResponseHandler<>());
    }

    public k<PagePhpDTO<PackageItemEntity>> getPackages2(int orderId) {
        return ((OrderInternal) getApiModule()).getPackages(orderId).compose(new ApiCommonResponseHandler<>());
    }

    public k<Object> cancelOrder2(int orderId) {
        return ((OrderInternal) getApiModule()).cancelOrder(orderId).compose(new ApiCommonResponseHandler<>());
    }

    /**
     * Uses the one-argument confirmReceive, which returns an OrderDetailEntity. confirmReceive2
     * uses the overload with a package number and returns Object.
     */
    public k<OrderDetailEntity> confirmReceiveDetail(int orderId) {
        return ((OrderInternal) getApiModule()).confirmReceive(orderId).compose(new ApiCommonResponseHandler<>());
    }

    /**
     * Argument order is body first, then orderId, the reverse of confirmReceive2's id-first order.
     */
    public k<Object> shipping2(Shipping params, int orderId) {
        return ((OrderInternal) getApiModule()).shipping(params, orderId).compose(new ApiCommonResponseHandler<>());
    }

    /**
     * packageNumber selects the overload. Dropping it would call the one-argument confirmReceive,
     * which has a different return type.
     */
    public k<Object> confirmReceive2(int orderId, String packageNumber) {
        return ((OrderInternal) getApiModule()).confirmReceive(orderId, packageNumber).compose(new ApiCommonResponseHandler<>());
    }

    public k<AfterSaleEntity> afterSale2(AfterSaleParam param) {
        return ((OrderInternal) getApiModule()).afterSale(param).compose(new ApiCommonResponseHandler<>());
    }

    public k<AfterSaleDetailEntity> getAfterSaleDetail2(int afterSaleId) {
        return ((OrderInternal) getApiModule()).getAfterSaleDetail(afterSaleId).compose(new ApiCommonResponseHandler<>());
    }

    public k<Object> deleteAfterSale2(int afterSaleId) {
        return ((OrderInternal) getApiModule()).deleteAfterSale(afterSaleId).compose(new ApiCommonResponseHandler<>());
    }

    public k<RefundLogsEntity> getApplyContent2(int id) {
        return ((OrderInternal) getApiModule()).getApplyContent(id).compose(new ApiCommonResponseHandler<>());
    }

    public k<OrderDetailEntity> postOrderComment2(OrderCommentParam param) {
        return ((OrderInternal) getApiModule()).postOrderComment(param).compose(new ApiCommonResponseHandler<>());
    }

    public k<ReturnReasonEntity> getReturnReason2() {
        return ((OrderInternal) getApiModule()).getReturnReason().compose(new ApiCommonResponseHandler<>());
    }

    public k<Object> deleteOrder2(int id) {
        return ((OrderInternal) getApiModule()).deleteOrder(id).compose(new ApiCommonResponseHandler<>());
    }

    /**
     * Declared as OrderInternal, so overrides must return one too; every public method casts
     * getApiModule() to that type.
     */
    protected OrderInternal createModule() {
        return new OrderInternal();
    }

    @Override
    protected Object createApiModule() {
        return createModule();
    }

    /**
     * Holder pattern: the OrderApi instance is created once, when this class is first initialized.
     */
    static class OrderInternal extends BaseInternal<IOrder> implements IOrder {
        static OrderApi instance = new OrderApi();

        @Override
        protected String getBaseUrl() {
            return "https://backend.example/";
        }

        /**
         * Must name the same interface as the BaseInternal type argument, because getModule() is
         * typed by it.
         */
        @Override
        protected Class<IOrder> getModuleClass() {
            return IOrder.class;
        }

        @Override
        public k<HttpResponse<PagePhpDTO<OrderDetailEntity>>> getOrders(Map<String, String> params) {
            return getModule().getOrders(params);
        }

        @Override
        public k<HttpResponse<OrderDetailEntity>> getOrderDetail(int orderId) {
            return getModule().getOrderDetail(orderId);
        }

        @Override
        public k<HttpResponse<PagePhpDTO<PackageItemEntity>>> getPackages(int orderId) {
            return getModule().getPackages(orderId);
        }

        @Override
        public k<HttpResponse<Object>> cancelOrder(int orderId) {
            return getModule().cancelOrder(orderId);
        }

        /**
         * This overload and the one below differ only by the packageNumber parameter. Each
         * forwards to the matching overload on the module.
         */
        @Override
        public k<HttpResponse<OrderDetailEntity>> confirmReceive(int orderId) {
            return getModule().confirmReceive(orderId);
        }

        @Override
        public k<HttpResponse<Object>> shipping(Shipping params, int orderId) {
            return getModule().shipping(params, orderId);
        }

        @Override
        public k<HttpResponse<Object>> confirmReceive(int orderId, String packageNumber) {
            return getModule().confirmReceive(orderId, packageNumber);
        }

        @Override
        public k<HttpResponse<AfterSaleEntity>> afterSale(AfterSaleParam param) {
            return getModule().afterSale(param);
        }

        @Override
        public k<HttpResponse<AfterSaleDetailEntity>> getAfterSaleDetail(int afterSaleId) {
            return getModule().getAfterSaleDetail(afterSaleId);
        }

        @Override
        public k<HttpResponse<Object>> deleteAfterSale(int afterSaleId) {
            return getModule().deleteAfterSale(afterSaleId);
        }

        @Override
        public k<HttpResponse<RefundLogsEntity>> getApplyContent(int id) {
            return getModule().getApplyContent(id);
        }

        @Override
        public k<HttpResponse<OrderDetailEntity>> postOrderComment(OrderCommentParam param) {
            return getModule().postOrderComment(param);
        }

        @Override
        public k<HttpResponse<ReturnReasonEntity>> getReturnReason() {
            return getModule().getReturnReason();
        }

        @Override
        public k<HttpResponse<Object>> deleteOrder(int id) {
            return getModule().deleteOrder(id);
        }
    }
}
