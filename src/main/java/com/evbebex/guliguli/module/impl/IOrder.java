package com.evbebex.guliguli.module.impl;

import com.evbebex.guliguli.bean.order.OrderDetailEntity;
import com.evbebex.guliguli.bean.order.PackageItemEntity;
import com.evbebex.guliguli.entity.AfterSaleDetailEntity;
import com.evbebex.guliguli.entity.AfterSaleEntity;
import com.evbebex.guliguli.entity.RefundLogsEntity;
import com.evbebex.guliguli.entity.ReturnReasonEntity;
import com.evbebex.guliguli.entity.Shipping;
import com.evbebex.guliguli.entity.param.AfterSaleParam;
import com.evbebex.guliguli.entity.param.OrderCommentParam;

import io.android.http.entity.dto.PagePhpDTO;
import io.android.http.entity.response.HttpResponse;
import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 订单 接口
 */
public interface IOrder {

    /**
     * 发表订单留言 & 评价
     */
    @POST("api/comment")
    Observable<HttpResponse<OrderDetailEntity>> postOrderComment(@Body OrderCommentParam params);

    /**
     * 删除订单
     */
    @DELETE("api/orders/{id}")
    Observable<HttpResponse<Object>> deleteOrder(@Path("id") int orderId);

    /**
     * 确认收货
     */
    @PUT("api/order/receive/{id}")
    Observable<HttpResponse<OrderDetailEntity>> confirmReceive(@Path("id") int orderId);

    /**
     * 确认收货
     */
    @PUT("api/order/receive/{id}")
    Observable<HttpResponse<Object>> confirmReceive(@Path("id") int orderId, @Query("type") String before_product);

    /**
     * 取消订单
     */
    @PUT("api/orders/{id}")
    Observable<HttpResponse<Object>> cancelOrder(@Path("id") int orderId);

    /**
     * 获取订单列表
     */
    @GET("api/orders")
    Observable<HttpResponse<PagePhpDTO<OrderDetailEntity>>> getOrders(@QueryMap Map<String, String> map);

    /**
     * 获取订单详情
     */
    @GET("api/orders/{id}")
    Observable<HttpResponse<OrderDetailEntity>> getOrderDetail(@Path("id") int orderId);

    /**
     * 申请售后
     */
    @POST("api/refunds")
    Observable<HttpResponse<AfterSaleEntity>> afterSale(@Body AfterSaleParam params);


    /**
     * 提交售后退货物流信息
     */
    @PUT("api/refunds/shipping/{id}")
    Observable<HttpResponse<Object>> shipping(@Body Shipping params, @Path("id") int refundId);

    /**
     * 删除售后
     */
    @DELETE("api/refunds/{id}")
    Observable<HttpResponse<Object>> deleteAfterSale(@Path("id") int refundId);

    /**
     * 获取售后详情
     */
    @GET("api/refunds/{id}")
    Observable<HttpResponse<AfterSaleDetailEntity>> getAfterSaleDetail(@Path("id") int id);

    /**
     * 获取订单包裹列表
     */
    @GET("api/packages")
    Observable<HttpResponse<PagePhpDTO<PackageItemEntity>>> getPackages(@Query("order_id") int id);

    /**
     * 获取售后申请内容
     */
    @GET("api/refunds/apply_content/{id}")
    Observable<HttpResponse<RefundLogsEntity>> getApplyContent(@Path("id") int id);

    /**
     * [供应商]获取售后原因
     */
    @GET("api/supplier/reasons")
    Observable<HttpResponse<ReturnReasonEntity>> getReturnReason();
}
