/*
 * Wraps the ICategory service in a lazily built singleton. getInstance returns the CategoryApi
 * held by the nested CategoryInternal. Each public method casts getApiModule() to
 * CategoryInternal, calls its forwarding method and composes ApiCommonResponseHandler, which by
 * its types turns Observable<HttpResponse<T>> into Observable<T>. CategoryInternal supplies the
 * base URL and interface class to BaseInternal and forwards every call to getModule().
 */
package com.evbebex.guliguli.module.api;

import com.evbebex.guliguli.bean.home.CategoryDetailEntity;
import com.evbebex.guliguli.bean.home.CategoryEntity;
import com.evbebex.guliguli.module.impl.ICategory;

import io.android.http.base.BaseApiImpl;
import io.android.http.base.BaseInternal;
import io.android.http.entity.response.HttpResponse;
import io.android.http.handler.ApiCommonResponseHandler;
import io.reactivex.Observable;

import java.util.List;

public class CategoryApi extends BaseApiImpl {

    /**
     * The instance sits in the nested class, so it is created when CategoryInternal is first
     * initialised. JVM class initialisation makes that creation happen once, even across threads.
     */
    public static CategoryApi getInstance() {
        return CategoryInternal.instance;
    }

    public Observable<List<CategoryEntity>> getCategory2() {
        return ((CategoryInternal) getApiModule()).getCategory().compose(new ApiCommonResponseHandler<>());
    }

    public Observable<CategoryDetailEntity> getCategoryDetail2(int id) {
        return ((CategoryInternal) getApiModule()).getCategoryDetail(id).compose(new ApiCommonResponseHandler<>());
    }

    /**
     * The declared return type is CategoryInternal, so any override must return that type or a
     * subtype. This keeps the casts in getCategory2 and getCategoryDetail2 from failing.
     */
    protected CategoryInternal createModule() {
        return new CategoryInternal();
    }

    @Override
    protected Object createApiModule() {
        return createModule();
    }

    static class CategoryInternal extends BaseInternal<ICategory> implements ICategory {
        static CategoryApi instance = new CategoryApi();

        @Override
        protected String getBaseUrl() {
            return "https://backend.example/";
        }

        @Override
        protected Class<ICategory> getModuleClass() {
            return ICategory.class;
        }

        @Override
        public Observable<HttpResponse<List<CategoryEntity>>> getCategory() {
            return getModule().getCategory();
        }

        @Override
        public Observable<HttpResponse<CategoryDetailEntity>> getCategoryDetail(int id) {
            return getModule().getCategoryDetail(id);
        }
    }
}
