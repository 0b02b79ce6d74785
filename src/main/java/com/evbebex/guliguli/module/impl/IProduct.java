package com.evbebex.guliguli.module.impl;

import com.evbebex.guliguli.bean.common.CommentEntity;
import com.evbebex.guliguli.bean.order.CartEntity;
import com.evbebex.guliguli.bean.product.ProductDetailEntity;
import com.evbebex.guliguli.bean.product.ProductEntity;
import com.evbebex.guliguli.entity.GroupRoomEntity;
import com.evbebex.guliguli.entity.VenueDetailEntity;
import com.evbebex.guliguli.entity.param.OrderRequestParams;

import io.android.http.entity.dto.PagePhpDTO;
import io.android.http.entity.response.HttpResponse;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 商品 接口
 */

public interface IProduct {

    /**
     * 获取首页秒杀商品列表
     */
    @GET("api/products")
    Observable<HttpResponse<List<ProductEntity>>> getHomeSpike(@QueryMap Map<String, String> params);

    /**
     * 获取商品列表
     */
    @GET("api/products")
    Observable<HttpResponse<PagePhpDTO<ProductEntity>>> getProductList(@QueryMap Map<String, String> params);

    /**
     * 获取商品详情
     */
    @GET("api/products/{id}")
    Observable<HttpResponse<ProductDetailEntity>> getProductDetail(@Path("id") int productId);

    /**
     * 获取商品评论列表
     */
    @GET("api/comment")
    Observable<HttpResponse<PagePhpDTO<CommentEntity>>> getComments(@QueryMap Map<String, String> map);

    /**
     * 收藏商品
     */
    @POST("api/products/{id}/like")
    Observable<HttpResponse<String>> collectProduct(@Path("id") int productId);

    /**
     * 获取会场详情
     */
    @GET("api/venues/{id}")
    Observable<HttpResponse<VenueDetailEntity>> getVenueDetail(@Path("id") int id);


    /**
     * 通过团购id获取团详情
     */
    @GET("api/group_rooms/{id}")
    Observable<HttpResponse<GroupRoomEntity>> getGroupRoom(@Path("id") int id);

    /**
     * 通过团房间id获取团详情
     */
    @GET("api/activity/group-room/{room_id}")
    Observable<HttpResponse<GroupRoomEntity>> getGroupRoomInfo(@Path("room_id") int id);

    /**
     * 创建订单
     */
    @POST("api/orders")
    Observable<HttpResponse<CartEntity>> postOrder(@Body OrderRequestParams requestParams);

}
