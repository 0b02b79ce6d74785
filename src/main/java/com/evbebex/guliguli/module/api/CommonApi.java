/*
 * Public facade over the ICommon service for home content, uploads, brand halls, payment, regions,
 * gifts, depots and sign-in rewards. As in the other Api classes, getInstance returns a singleton
 * held in CommonInternal. Each public method casts getApiModule() to CommonInternal and calls the
 * matching forwarding method, usually composing ApiCommonResponseHandler to go from
 * HttpResponse<T> to T. Some chains add steps: spikes fetch their products through ProductApi,
 * upload tokens are tagged with a local path, and order and address lookups unwrap getData()
 * without the handler.
 */
package com.evbebex.guliguli.module.api;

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
import com.evbebex.guliguli.module.impl.ICommon;

import io.android.http.base.BaseApiImpl;
import io.android.http.base.BaseInternal;
import io.android.http.entity.dto.PagePhpDTO;
import io.android.http.entity.response.HttpResponse;
import io.android.http.handler.ApiCommonResponseHandler;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;
import java.util.Map;

public class CommonApi extends BaseApiImpl {

    /**
     * The singleton lives in CommonInternal, so it is built once when that class is first
     * initialised.
     */
    public static CommonApi getInstance() {
        return CommonInternal.instance;
    }

    /**
     * Runs two requests in sequence. The spike module is fetched and unwrapped first, and only an
     * entity that passes isPresent goes on. For that entity ProductApi requests products under a
     * fixed key, and each product emission is handed to that entity's setProducts; the value
     * setProducts returns is emitted. If the first request errors, the product request never
     * starts.
     */
    public Observable<TopicMoudleEntity> getSpikes2() {
        return ((CommonInternal) getApiModule()).getSpikes()
                .compose(new ApiCommonResponseHandler<>())
                .filter(entity -> isPresent(entity))
                .flatMap(entity -> loadSpikeProducts(entity));
    }

    public Observable<List<TopicEntity>> getTopics2() {
        return ((CommonInternal) getApiModule()).getTopics().compose(new ApiCommonResponseHandler<>());
    }

    public Observable<List<BannerEntity>> getBanners2(String type) {
        return ((CommonInternal) getApiModule()).getBanners(type).compose(new ApiCommonResponseHandler<>());
    }

    /**
     * filePath is not sent to the server. It is attached to the unwrapped token afterwards, so
     * subscribers receive the token together with the path they passed in.
     */
    public Observable<UploadTokenEntity> getUploadToken2(String filePath) {
        return ((CommonInternal) getApiModule()).getUploadToken().compose(new ApiCommonResponseHandler<>())
                .map(t -> withLocalFilePath(filePath, t));
    }

    public Observable<List<String>> getHotSearch2() {
        return ((CommonInternal) getApiModule()).getHotSearch().compose(new ApiCommonResponseHandler<>());
    }

    public Observable<List<BrandHallEntity>> getBrandHall2() {
        return ((CommonInternal) getApiModule()).getBrandHall().compose(new ApiCommonResponseHandler<>());
    }

    public Observable<BrandHallDetailEntity> getBrandHallDetail2(int brandId) {
        return ((CommonInternal) getApiModule()).getBrandHallDetail(brandId).compose(new ApiCommonResponseHandler<>());
    }

    public Observable<List<TopicMoudleEntity>> getTopicMoudles2(int topicId) {
        return ((CommonInternal) getApiModule()).getTopicMoudles(topicId).compose(new ApiCommonResponseHandler<>());
    }

    /**
     * Only the id varies; the other two PayParams arguments are fixed strings. For example,
     * getPayParameters2(42) sends PayParams(42, "order", <fixed provider string>).
     */
    public Observable<PayParametersEntity> getPayParameters2(int id) {
        return ((CommonInternal) getApiModule()).getPayParameters(new PayParams(id, "order", "shopify"))
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * This chain does not compose ApiCommonResponseHandler. It unwraps the envelope only through
     * getData(), so whatever that handler does with a response does not happen here. In RxJava 2,
     * a null getData() makes Observable.just throw NullPointerException, and the subscriber
     * receives it as onError.
     */
    public Observable<OrderEntity> getPayOrderInfo2(String payId) {
        return ((CommonInternal) getApiModule()).getPayOrderInfo(payId)
                .flatMap(t -> unwrapOrderData(t));
    }

    /**
     * The CommonInternal return type keeps every cast of getApiModule() in this class valid for
     * overrides.
     */
    protected CommonInternal createModule() {
        return new CommonInternal();
    }

    @Override
    protected Object createApiModule() {
        return createModule();
    }

    public Observable<List<CityEntity>> getCityList2(String code) {
        return ((CommonInternal) getApiModule()).getCityList(code).compose(new ApiCommonResponseHandler<>());
    }

    public Observable<List<LogisticsDetailEntity>> getSupplierInfo2(String code) {
        return ((CommonInternal) getApiModule()).getSupplierInfo(code).compose(new ApiCommonResponseHandler<>());
    }

    /**
     * Unwrapped the same way as getPayOrderInfo2, without ApiCommonResponseHandler, so a null data
     * value ends in an error.
     */
    public Observable<AddressDataEntity> getAddressByCode2(String code) {
        return ((CommonInternal) getApiModule()).getAddressByCode(code).flatMap(t -> unwrapAddressData(t));
    }

    public Observable<List<NationEntity>> getNations2() {
        return ((CommonInternal) getApiModule()).getNations().compose(new ApiCommonResponseHandler<>());
    }

    public Observable<List<GiftEntity>> getGifts2(String method) {
        return ((CommonInternal) getApiModule()).getGifts(method).compose(new ApiCommonResponseHandler<>());
    }

    public Observable<List<DepotEntity>> getDepots2() {
        return ((CommonInternal) getApiModule()).getDepots().compose(new ApiCommonResponseHandler<>());
    }

    public Observable<List<String>> getSupplierExpress2() {
        return ((CommonInternal) getApiModule()).getSupplierExpress().compose(new ApiCommonResponseHandler<>());
    }

    public Observable<UserEntity> sign2() {
        return ((CommonInternal) getApiModule()).sign().compose(new ApiCommonResponseHandler<>());
    }

    /**
     * The fixed argument "register_gift_record" is the method string passed to ICommon. The
     * Boolean is the unwrapped data of the response.
     */
    public Observable<Boolean> isGetRegisterGift2() {
        return ((CommonInternal) getApiModule()).isGetRegisterGift("register_gift_record").compose(new ApiCommonResponseHandler<>());
    }

    /**
     * Same pattern as isGetRegisterGift2, with the fixed method string "gift_records", unwrapped
     * to a list of integer ids.
     */
    public Observable<List<Integer>> getGiftIds2() {
        return ((CommonInternal) getApiModule()).getGiftIds("gift_records").compose(new ApiCommonResponseHandler<>());
    }

    /**
     * This is the filter predicate for getSpikes2. It declares Exception so it fits RxJava's
     * Predicate signature when used as a lambda.
     */
    private static boolean isPresent(TopicMoudleEntity topicMoudleEntity) throws Exception {
        return topicMoudleEntity != null;
    }

    /**
     * Returns a raw ObservableSource so it fits flatMap without naming the element type. The
     * captured entity's setProducts is applied to every emission from ProductApi.getSpikeProducts.
     */
    private static ObservableSource loadSpikeProducts(TopicMoudleEntity topicMoudleEntity) throws Exception {
        return ProductApi.getInstance().getSpikeProducts("spike_buy_index").map(topicMoudleEntity::setProducts);
    }

    /**
     * Wraps the data in a one-item Observable, so the surrounding flatMap emits exactly one value
     * and then continues.
     */
    private static ObservableSource unwrapOrderData(HttpResponse<OrderEntity> t) throws Exception {
        return Observable.just(t.getData());
    }

    private static ObservableSource unwrapAddressData(HttpResponse<AddressDataEntity> t) throws Exception {
        return Observable.just(t.getData());
    }

    /**
     * map emits whatever setLocalFilePath returns. In RxJava 2 a null return from a map function
     * becomes a NullPointerException error.
     */
    private static UploadTokenEntity withLocalFilePath(String filePath, UploadTokenEntity t) throws Exception {
        return t.setLocalFilePath(filePath);
    }

    /**
     * Supplies the base URL and the ICommon class to BaseInternal. Each ICommon method is
     * implemented by forwarding the same arguments to getModule().
     */
    static class CommonInternal extends BaseInternal<ICommon> implements ICommon {
        static CommonApi instance = new CommonApi();

        @Override
        protected String getBaseUrl() {
            return "https://backend.example/";
        }

        @Override
        protected Class<ICommon> getModuleClass() {
            return ICommon.class;
        }

        @Override
        public Observable<HttpResponse<TopicMoudleEntity>> getSpikes() {
            return getModule().getSpikes();
        }

        @Override
        public Observable<HttpResponse<List<TopicEntity>>> getTopics() {
            return getModule().getTopics();
        }

        @Override
        public Observable<HttpResponse<List<BannerEntity>>> getBanners(String type) {
            return getModule().getBanners(type);
        }

        @Override
        public Observable<HttpResponse<UploadTokenEntity>> getUploadToken() {
            return getModule().getUploadToken();
        }

        @Override
        public Observable<HttpResponse<List<String>>> getHotSearch() {
            return getModule().getHotSearch();
        }

        @Override
        public Observable<HttpResponse<List<BrandHallEntity>>> getBrandHall() {
            return getModule().getBrandHall();
        }

        @Override
        public Observable<HttpResponse<BrandHallDetailEntity>> getBrandHallDetail(int brandId) {
            return getModule().getBrandHallDetail(brandId);
        }

        @Override
        public Observable<HttpResponse<List<TopicMoudleEntity>>> getTopicMoudles(int topicId) {
            return getModule().getTopicMoudles(topicId);
        }

        @Override
        public Observable<HttpResponse<PayParametersEntity>> getPayParameters(PayParams param) {
            return getModule().getPayParameters(param);
        }

        @Override
        public Observable<HttpResponse<OrderEntity>> getPayOrderInfo(String payId) {
            return getModule().getPayOrderInfo(payId);
        }

        @Override
        public Observable<HttpResponse<List<CityEntity>>> getCityList(String code) {
            return getModule().getCityList(code);
        }

        @Override
        public Observable<HttpResponse<List<LogisticsDetailEntity>>> getSupplierInfo(String country) {
            return getModule().getSupplierInfo(country);
        }

        @Override
        public Observable<HttpResponse<AddressDataEntity>> getAddressByCode(String code) {
            return getModule().getAddressByCode(code);
        }

        @Override
        public Observable<HttpResponse<List<NationEntity>>> getNations() {
            return getModule().getNations();
        }

        @Override
        public Observable<HttpResponse<PagePhpDTO<CommentEntity>>> getComments(Map<String, String> params) {
            return getModule().getComments(params);
        }

        @Override
        public Observable<HttpResponse<List<GiftEntity>>> getGifts(String method) {
            return getModule().getGifts(method);
        }

        @Override
        public Observable<HttpResponse<List<DepotEntity>>> getDepots() {
            return getModule().getDepots();
        }

        @Override
        public Observable<HttpResponse<List<String>>> getSupplierExpress() {
            return getModule().getSupplierExpress();
        }

        @Override
        public Observable<HttpResponse<UserEntity>> sign() {
            return getModule().sign();
        }

        @Override
        public Observable<HttpResponse<Boolean>> isGetRegisterGift(String method) {
            return getModule().isGetRegisterGift(method);
        }

        @Override
        public Observable<HttpResponse<List<Integer>>> getGiftIds(String method) {
            return getModule().getGiftIds(method);
        }
    }
}
