/*
 * Retrofit calls for sign-in, registration, third-party account linking, verification codes, email
 * checks, password reset, the user's profile and a frozen-account check. Calls that sign a user in
 * or create one return a UserEntity inside HttpResponse. The others return HttpResponse with an
 * untyped Object body or a specific entity.
 */
package com.evbebex.guliguli.module;

import com.evbebex.guliguli.entity.ProfileEntity;
import com.evbebex.guliguli.entity.UserEntity;
import com.evbebex.guliguli.entity.UserFrozenEntity;
import com.evbebex.guliguli.entity.param.AuthParam;
import com.evbebex.guliguli.entity.param.BindAccountParam;
import com.evbebex.guliguli.entity.param.CheckEmailParam;
import com.evbebex.guliguli.entity.param.CodeParam;
import com.evbebex.guliguli.entity.param.EditProfileParam;
import com.evbebex.guliguli.entity.param.LoginParam;
import com.evbebex.guliguli.entity.param.PerfectAuthParam;
import com.evbebex.guliguli.entity.param.RegisterParam;

import io.android.http.entity.response.HttpResponse;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserModule {

    @POST("api/auth/login")
    Observable<HttpResponse<UserEntity>> login(@Body LoginParam param);

    @POST("api/auth/register_socialite")
    Observable<HttpResponse<UserEntity>> perfectAuthInfo(@Body PerfectAuthParam param);

    @POST("api/auth/bind_socialite")
    Observable<HttpResponse<UserEntity>> bindAccount(@Body BindAccountParam param);

    /**
     * The verification-code request lives under api/common rather than api/auth, although it sits
     * beside the auth calls.
     */
    @POST("api/common/code")
    Observable<HttpResponse<Object>> getCode(@Body CodeParam param);

    @POST("api/auth/oauth")
    Observable<HttpResponse<UserEntity>> authLogin(@Body AuthParam param);

    @POST("api/auth/register")
    Observable<HttpResponse<UserEntity>> register(@Body RegisterParam param);

    @POST("api/auth/check_email")
    Observable<HttpResponse<Object>> checkEmail(@Body CheckEmailParam param);

    /**
     * Password reset reuses RegisterParam as its body, the same type register uses.
     */
    @POST("api/auth/reset_password")
    Observable<HttpResponse<Object>> resetPassword(@Body RegisterParam param);

    @GET("api/my/profile")
    Observable<HttpResponse<ProfileEntity>> getMyProfile();

    /**
     * This POST shares api/my/profile with the GET above. The GET reads a ProfileEntity, while the
     * POST sends edits and answers with a UserEntity.
     */
    @POST("api/my/profile")
    Observable<HttpResponse<UserEntity>> editMyProfile(@Body EditProfileParam param);

    /**
     * The token travels as a URL query parameter, not in a body. Retrofit omits the parameter
     * entirely when the token is null.
     */
    @GET("api/supplier/check_user_frozen")
    Observable<HttpResponse<UserFrozenEntity>> isUserFrozen(@Query("token") String token);
}
