/*
 * Declares the account endpoints as a Retrofit interface in which each call returns an RxJava
 * Observable of the parsed body. Two methods post a form to the same token path and differ only in
 * their fields. One trades a refresh token for a new AccessToken, and the other requests one with
 * a device id, client id and signature.
 */
package ru.belnorex.modules.account.api;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import ru.belnorex.modules.account.model.AccessToken;
import ru.belnorex.modules.account.response.PurchaseListResponse;
import ru.belnorex.modules.account.response.UserProfileResponse;

import rx.Observable;

public interface AccountApi {

    @GET("api/v2.0/members/current/randomize-name")
    Observable<UserProfileResponse> getRandomizedName();

    /**
     * The mode is sent as a queryMode request header rather than as a URL parameter.
     */
    @GET("api/v2.0/members/current")
    Observable<UserProfileResponse> getCurrentMember(@Header("queryMode") int mode);

    @FormUrlEncoded
    @POST("token")
    Observable<AccessToken> refreshAccessToken(@Field("grant_type") String grantType,
                                               @Field("refresh_token") String refreshToken);

    @FormUrlEncoded
    @POST("token")
    Observable<AccessToken> authorize(@Field("grant_type") String grantType,
                                      @Field("DeviceId") String deviceId,
                                      @Field("client_id") String clientId,
                                      @Field("Sign") String sign);

    @GET("api/v2.0/subscriptions/purchase-types?platform=android")
    Observable<PurchaseListResponse> getPurchaseTypes();
}
