/*
 * Retrofit declarations for personal settings: settings summary, favourites, messages, account
 * info, password and email changes, social account binding, feedback and group-buy lists. Each
 * method returns an Observable of the HttpResponse envelope. Paged lists arrive as PagePhpDTO and
 * take the page number as a query parameter. The request only runs once the Observable is
 * subscribed.
 */
package com.evbebex.guliguli.module;

import com.evbebex.guliguli.entity.AccountInfoEntity;
import com.evbebex.guliguli.entity.CollectEntity;
import com.evbebex.guliguli.entity.GroupEntity;
import com.evbebex.guliguli.entity.GroupRoomEntity;
import com.evbebex.guliguli.entity.MessageEntity;
import com.evbebex.guliguli.entity.SettingEntity;
import com.evbebex.guliguli.entity.param.AuthParam;
import com.evbebex.guliguli.entity.param.EditEmailParam;
import com.evbebex.guliguli.entity.param.FeedbackParam;
import com.evbebex.guliguli.entity.param.RegisterParam;
import com.evbebex.guliguli.entity.param.UnbindParam;

import io.android.http.entity.dto.PagePhpDTO;
import io.android.http.entity.response.HttpResponse;
import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface SettingModule {

    @GET("api/personal_setting/index")
    Observable<HttpResponse<SettingEntity>> getSettingInfo();

    /**
     * The page is sent as a query string. For example, page 3 adds ?page=3 to the request URL.
     */
    @GET("api/my/favourites")
    Observable<HttpResponse<PagePhpDTO<CollectEntity>>> getCollectLists(@Query("page") int page);

    @GET("api/personal_setting/messages")
    Observable<HttpResponse<PagePhpDTO<MessageEntity>>> getMessageLists(@Query("page") int page);

    @GET("api/personal_setting/account_info")
    Observable<HttpResponse<AccountInfoEntity>> getAccountInfo();

    /**
     * The password change reuses RegisterParam as its body, the same type UserModule sends for
     * register and reset_password.
     */
    @PUT("api/personal_setting/modify_password")
    Observable<HttpResponse<Object>> editPassword(@Body RegisterParam param);

    @POST("api/personal_setting/bind_socialite")
    Observable<HttpResponse<Object>> bindAccount(@Body AuthParam param);

    /**
     * Binding and revoking are both POSTs to separate paths. Binding sends an AuthParam body and
     * revoking sends an UnbindParam body.
     */
    @POST("api/personal_setting/revoke_socialite")
    Observable<HttpResponse<Object>> unbindAccount(@Body UnbindParam param);

    @PUT("api/personal_setting/modify_binding")
    Observable<HttpResponse<Object>> editEmail(@Body EditEmailParam param);

    @POST("api/personal_setting/feedback")
    Observable<HttpResponse<Object>> feedback(@Body FeedbackParam param);

    @GET("api/my/group-buy")
    Observable<HttpResponse<PagePhpDTO<GroupEntity>>> getGroupList(@Query("is_header") String is_header,
                                                          @Query("page") int page);

    /**
     * The id fills the path and the page goes in the query. This path sits under api/activities,
     * not under api/my like the list above.
     */
    @GET("api/activities/{id}")
    Observable<HttpResponse<PagePhpDTO<GroupRoomEntity>>> getMoreGroupList(@Path("id") int id, @Query("page") int page);

}
