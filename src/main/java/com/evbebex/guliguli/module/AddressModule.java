/*
 * Retrofit service interface for the user's address book. Each method maps to one HTTP call and
 * returns an RxJava Observable of the server's HttpResponse envelope, so no request is made until
 * a subscriber subscribes.
 */
package com.evbebex.guliguli.module;

import com.evbebex.guliguli.entity.AddressEntity;
import com.evbebex.guliguli.entity.param.AddressParam;

import io.android.http.entity.dto.PagePhpDTO;
import io.android.http.entity.response.HttpResponse;
import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AddressModule {

    @POST("api/my/address")
    Observable<HttpResponse<Object>> addAddress(@Body AddressParam param);

    /**
     * The entries come back as untyped Objects in one list. getAddressList below pages its results
     * and types each entry as AddressEntity.
     */
    @GET("api/my/address/address_list")
    Observable<HttpResponse<List<Object>>> getAllAddressList();

    /**
     * The id fills the {id} segment. Edit, delete and detail share this one path and differ only
     * in HTTP method.
     */
    @PUT("api/my/address/{id}")
    Observable<HttpResponse<Object>> editAddress(@Path("id") int addressId, @Body AddressParam param);

    @DELETE("api/my/address/{id}")
    Observable<HttpResponse<Object>> deleteAddress(@Path("id") int addressId);

    @GET("api/my/address/{id}")
    Observable<HttpResponse<AddressEntity>> getAddressDetail(@Path("id") int addressId);

    /**
     * This shares its path with addAddress above; GET reads a page and POST creates an entry.
     */
    @GET("api/my/address")
    Observable<HttpResponse<PagePhpDTO<AddressEntity>>> getAddressList(@Query("page") int page);
}
