package ru.belnorex.modules.account.api;

import retrofit2.b.c;
import retrofit2.b.e;
import retrofit2.b.f;
import retrofit2.b.i;
import retrofit2.b.n;

import ru.belnorex.modules.account.model.AccessToken;
import ru.belnorex.modules.account.response.PurchaseListResponse;
import ru.belnorex.modules.account.response.UserProfileResponse;

import rx.Observable;

public interface AccountApi {

    @f(a = "api/v2.0/members/current/randomize-name")
    Observable<UserProfileResponse> getRandomizedName();

    @f(a = "api/v2.0/members/current")
    Observable<UserProfileResponse> getCurrentMember(@i(a = "queryMode") int mode);

    /**
     * This shares the "token" path with authorize. The two differ only in the fields sent:
     * refresh_token here, versus DeviceId, client_id and Sign.
     */
    @e
    @n(a = "token")
    Observable<AccessToken> refreshAccessToken(@c(a = "grant_type") String grantType,
                                               @c(a = "refresh_token") String refreshToken);

    @e
    @n(a = "token")
    Observable<AccessToken> authorize(@c(a = "grant_type") String grantType,
                                      @c(a = "DeviceId") String deviceId,
                                      @c(a = "client_id") String clientId,
                                      @c(a = "Sign") String sign);

    /**
     * The platform filter is fixed in the path, so this always asks for android purchase types.
     */
    @f(a = "api/v2.0/subscriptions/purchase-types?platform=android")
    Observable<PurchaseListResponse> getPurchaseTypes();
}
