package com.evbebex.guliguli.module.impl;

import com.evbebex.guliguli.bean.brand.BrandHallDetailEntity;
import com.evbebex.guliguli.bean.brand.BrandHallEntity;
import com.evbebex.guliguli.bean.common.CityEntity;
import com.evbebex.guliguli.bean.common.CommentEntity;
import com.evbebex.guliguli.bean.common.DepotEntity;
import com.evbebex.guliguli.bean.common.NationEntity;
import com.evbebex.guliguli.bean.common.TopicMoudleEntity;
import com.evbebex.guliguli.bean.common.UploadTokenEntity;
import com.evbebex.guliguli.bean.home.BannerEntity;
import com.evbebex.guliguli.bean.home.TopicEntity;
import com.evbebex.guliguli.bean.order.OrderEntity;
import com.evbebex.guliguli.entity.AddressDataEntity;
import com.evbebex.guliguli.entity.GiftEntity;
import com.evbebex.guliguli.entity.LogisticsDetailEntity;
import com.evbebex.guliguli.entity.PayParametersEntity;
import com.evbebex.guliguli.entity.UserEntity;
import com.evbebex.guliguli.entity.param.PayParams;

import io.android.http.entity.dto.PagePhpDTO;
import io.android.http.entity.response.HttpResponse;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 公共 接口
 */
public interface ICommon {

    /**
     * 获取品牌馆数据
     */
    @GET("api/brands")
    Observable<HttpResponse<List<BrandHallEntity>>> getBrandHall();

    /**
     * 品牌馆详情
     *
     * @param brandId 品牌ID
     */
    @GET("api/brands/{id}")
    Observable<HttpResponse<BrandHallDetailEntity>> getBrandHallDetail(@Path("id") int brandId);

    /**
     * 获取banner 列表
     *
     * @param source 来源
     */
    @GET("api/banners")
    Observable<HttpResponse<List<BannerEntity>>> getBanners(@Query("topic_id") String source);

    /**
     * 获取专题
     */
    @GET("api/topics")
    Observable<HttpResponse<List<TopicEntity>>> getTopics();

    /**
     * 获取专题模块
     *
     * @param topicId 专题ID
     */
    @GET("api/custom-modules")
    Observable<HttpResponse<List<TopicMoudleEntity>>> getTopicMoudles(@Query("topic") int topicId);

    /**
     * 获取仓库数据
     */
    @GET("api/depots")
    Observable<HttpResponse<List<DepotEntity>>> getDepots();

    /**
     * 获取清关国家
     */
    @GET("api/nations")
    Observable<HttpResponse<List<NationEntity>>> getNations();

    /**
     * 获取热搜
     */
    @GET("api/search/keyword")
    Observable<HttpResponse<List<String>>> getHotSearch();

    /**
     * 获取邮编
     *
     * @param code 邮编
     */
    @GET("api/supplier/zipcode")
    Observable<HttpResponse<AddressDataEntity>> getAddressByCode(@Query("code") String code);

    /**
     * 获取城市列表
     */
    @GET("api/address_list")
    Observable<HttpResponse<List<CityEntity>>> getCityList(@Query("type") String status);

    /**
     * 支付
     */
    @POST("api/pay")
    Observable<HttpResponse<PayParametersEntity>> getPayParameters(@Body PayParams params);

    /**
     * 支付结果
     */
    @GET("api/pay/{order_id}")
    Observable<HttpResponse<OrderEntity>> getPayOrderInfo(@Path("order_id") String order_sn);

    /**
     * 获取礼物
     */
    @GET("api/gifts")
    Observable<HttpResponse<List<GiftEntity>>> getGifts(@Query("type") String service);

    /**
     * 获取UploadToken
     */
    @GET("api/supplier/upload")
    Observable<HttpResponse<UploadTokenEntity>> getUploadToken();

    /**
     * 获取评论列表
     */
    @GET("api/comment")
    Observable<HttpResponse<PagePhpDTO<CommentEntity>>> getComments(@QueryMap Map<String, String> productId);


    /**
     * 获取快递公司
     */
    @GET("api/supplier/express")
    Observable<HttpResponse<List<String>>> getSupplierExpress();

    /**
     * 获取快递信息
     */
    @GET("api/supplier/kdinfo")
    Observable<HttpResponse<List<LogisticsDetailEntity>>> getSupplierInfo(@Query("track_number") String trackNumber);

    /**
     * 限时秒杀
     */
    @GET("api/activities")
    Observable<HttpResponse<TopicMoudleEntity>> getSpikes();

    /**
     * 检查入门礼物
     */
    @GET("api/my/status_count")
    Observable<HttpResponse<Boolean>> isGetRegisterGift(@Query("type") String type);

    /**
     * 获取入门礼物Ids
     */
    @GET("api/my/status_count")
    Observable<HttpResponse<List<Integer>>> getGiftIds(@Query("type") String type);

    /**
     * 每日签到
     */
    @GET("api/my/daily_sign")
    Observable<HttpResponse<UserEntity>> sign();
}
