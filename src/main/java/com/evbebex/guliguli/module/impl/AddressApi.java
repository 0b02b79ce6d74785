/*
 * Wraps the shipping-address requests (list, detail, delete, edit, add) as RxJava Observables that
 * emit the unwrapped payload. AddressInternal implements AddressModule by forwarding each call to
 * the object from BaseInternal's getModule, and its static field holds the shared AddressApi. Each
 * public method gets the AddressInternal from getApiModule, calls the matching module method to
 * get an Observable of HttpResponse, and composes a handler that turns it into the payload type.
 */
package com.evbebex.guliguli.module.impl;

import com.evbebex.guliguli.entity.AddressEntity;
import com.evbebex.guliguli.entity.param.AddressParam;
import com.evbebex.guliguli.module.AddressModule;

import io.android.http.base.BaseApiImpl;
import io.android.http.base.BaseInternal;
import io.android.http.entity.dto.PagePhpDTO;
import io.android.http.entity.response.HttpResponse;
import io.android.http.handler.ApiCommonResponseHandler;
import io.android.http.handler.ApiPagePhpResponseHandler;
import io.reactivex.Observable;

import java.util.List;

public class AddressApi extends BaseApiImpl {

    /**
     * Returns the one AddressApi stored in AddressInternal. The JVM creates that object when
     * AddressInternal is first initialized, which can happen on the first call here rather than
     * when AddressApi itself loads.
     */
    public static AddressApi getInstance() {
        return AddressInternal.instance;
    }

    protected AddressInternal createInternal() {
        return new AddressInternal();
    }

    /**
     * This is the object that getApiModule is expected to hand back. Every public method below
     * casts it to AddressInternal, so an override of createInternal must still return that type,
     * or the calls fail with ClassCastException.
     */
    @Override
    protected Object createApiModule() {
        return createInternal();
    }

    /**
     * 获取收货地址列表
     */
    public Observable<PagePhpDTO<AddressEntity>> getAddressList2(int page) {
        // The page handler maps an Observable of HttpResponse of PagePhpDTO to the PagePhpDTO
        // itself. The page number reaches the module unchanged.
        return ((AddressInternal) getApiModule())
                .getAddressList(page)
                .compose(new ApiPagePhpResponseHandler<>());
    }

    /**
     * 获取收货地址
     */
    public Observable<AddressEntity> getAddressDetail2(int id) {
        // ApiCommonResponseHandler narrows HttpResponse of AddressEntity to the AddressEntity, so
        // subscribers see only the address record for this id.
        return ((AddressInternal) getApiModule())
                .getAddressDetail(id)
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * 删除地址
     */
    public Observable<Object> deleteAddress2(int id) {
        // The module's response type for delete carries an untyped Object payload, so the result
        // is useful mainly as a completion or error signal.
        return ((AddressInternal) getApiModule())
                .deleteAddress(id)
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * 编辑地址
     */
    public Observable<Object> editAddress2(int id, AddressParam param) {
        return ((AddressInternal) getApiModule())
                .editAddress(id, param)
                .compose(new ApiCommonResponseHandler<>());
    }

    /**
     * 添加地址
     */
    public Observable<Object> addAddress2(AddressParam param) {
        return ((AddressInternal) getApiModule())
                .addAddress(param)
                .compose(new ApiCommonResponseHandler<>());
    }


    /**
     * Each method forwards to getModule() with its arguments unchanged and returns the raw
     * HttpResponse stream; unwrapping happens only in the AddressApi methods above.
     */
    static class AddressInternal extends BaseInternal<AddressModule> implements AddressModule {
        static AddressApi instance = new AddressApi();

        @Override
        protected Class<AddressModule> getModuleClass() {
            return AddressModule.class;
        }

        @Override
        public Observable<HttpResponse<PagePhpDTO<AddressEntity>>> getAddressList(int page) {
            return getModule().getAddressList(page);
        }

        @Override
        public Observable<HttpResponse<List<Object>>> getAllAddressList() {
            return getModule().getAllAddressList();
        }

        @Override
        public Observable<HttpResponse<AddressEntity>> getAddressDetail(int id) {
            return getModule().getAddressDetail(id);
        }

        @Override
        public Observable<HttpResponse<Object>> deleteAddress(int id) {
            return getModule().deleteAddress(id);
        }

        @Override
        public Observable<HttpResponse<Object>> editAddress(int id, AddressParam param) {
            return getModule().editAddress(id, param);
        }

        @Override
        public Observable<HttpResponse<Object>> addAddress(AddressParam param) {
            return getModule().addAddress(param);
        }
    }
}
