package com.evbebex.guliguli.module.impl;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * 上传图片 接口
 */
public interface IUpload {

    /**
     * 上传图片
     */
    @Multipart
    @POST(".")
    Observable<Void> uploadPic(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);
}
