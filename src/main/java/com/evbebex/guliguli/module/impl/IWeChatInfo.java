/*
 * Declares Retrofit GET calls for two endpoints on the base URL of whatever Retrofit instance
 * builds this interface: exchanging an authorization code for an access token, and reading a
 * user's profile with that token and openid. Both methods return Retrofit's Response wrapper, not
 * HttpResponse, so callers get the HTTP status and headers and must read the body themselves.
 */
package com.evbebex.guliguli.module.impl;

import com.evbebex.guliguli.entity.WeChatTokenEntity;
import com.evbebex.guliguli.entity.WeChatUserEntity;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IWeChatInfo {

    /**
     * 获取微信用户 用户信息
     */
    @GET("sns/userinfo")
    Observable<Response<WeChatUserEntity>> getUserInfo(@Query("access_token") String accessToken,
                                              @Query("openid") String openId);

    /**
     * 获取微信用户 token
     */
    @GET("sns/oauth2/access_token")
    Observable<Response<WeChatTokenEntity>> getAccessToken(@Query("appid") String appId,
                                                  @Query("secret") String secret,
                                                  @Query("code") String code,
                                                  @Query("grant_type") String grantType);

}
