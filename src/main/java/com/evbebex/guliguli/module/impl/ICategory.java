package com.evbebex.guliguli.module.impl;

import com.evbebex.guliguli.bean.home.CategoryDetailEntity;
import com.evbebex.guliguli.bean.home.CategoryEntity;

import io.android.http.entity.response.HttpResponse;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * 分类模块接口
 */

public interface ICategory {

    /**
     * 获取分类
     */
    @GET("api/categories")
    Observable<HttpResponse<List<CategoryEntity>>> getCategory();

    /**
     * 获取分类详情
     */
    @GET("api/categories/{id}")
    Observable<HttpResponse<CategoryDetailEntity>> getCategoryDetail(@Path("id") int id);
}
