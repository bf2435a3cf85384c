/*
 * Declares the subscription service's HTTP endpoints for Retrofit. Each method becomes a request
 * whose path, query, header or body is filled from its annotated arguments, and whose JSON reply
 * arrives through an rx Observable as one of the response classes. Several reads send an integer
 * queryMode header and a Skip query value; the write calls return only the shared BaseResponse.
 */
package ru.belnorex.modules.subscriptions.api;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.belnorex.modules.subscriptions.api.entity.ProposalRequest;
import ru.belnorex.modules.subscriptions.api.entity.RegPurchaseRequest;
import ru.belnorex.modules.subscriptions.api.response.CategoriesResponse;
import ru.belnorex.modules.subscriptions.api.response.CategoryListResponse;
import ru.belnorex.modules.subscriptions.api.response.CategoryResponse;
import ru.belnorex.modules.subscriptions.api.response.ChannelResponse;
import ru.belnorex.modules.subscriptions.api.response.ChannelsResponse;
import ru.belnorex.modules.network.response.BaseResponse;

import rx.Observable;

/**
 * Интерфейс запросов
 */
public interface SocialApi {
    @GET("api/v2.0/persons/categories")
    Observable<CategoriesResponse> getPersonCategories(@Header("queryMode") int queryMode);

    /**
     * Skip goes into the query string, and ChannelsResponse reads a Skip field back from the
     * reply.
     */
    @GET("api/v2.0/subscriptions/sources-by-categories")
    Observable<ChannelsResponse> getSourcesByCategories(@Header("queryMode") int queryMode, @Query("Skip") int skip);

    /**
     * Uses the same path as searchPersons, but filters by the Categories query and sends the
     * queryMode header, which searchPersons leaves out.
     */
    @GET("api/v2.1/persons")
    Observable<ChannelsResponse> getPersons(@Header("queryMode") int queryMode, @Query("Skip") int skip, @Query("Categories") String category);

    /**
     * userId replaces {user_id} in the path, and ChannelResponse.getChannel unwraps the single
     * person in the reply.
     */
    @GET("api/v2.0/persons/{user_id}")
    Observable<ChannelResponse> getPerson(@Header("queryMode") int queryMode, @Path("user_id") long userId);

    @GET("api/v2.1/persons")
    Observable<ChannelsResponse> searchPersons(@Query("Skip") int skip, @Query("Search") String search);

    /**
     * Subscribing is a POST, and unsubscribe is a DELETE on the matching member path, both keyed
     * by the same person id.
     */
    @POST("api/v2.0/subscriptions/member/subscribe/{socialPersonId}")
    Observable<BaseResponse> subscribe(@Path("socialPersonId") long personId);

    @POST("api/v2.0/persons/propose-person")
    Observable<BaseResponse> proposePerson(@Body ProposalRequest request);

    @POST("api/v2.0/subscriptions/reg-purchase")
    Observable<BaseResponse> registerPurchase(@Body RegPurchaseRequest request);

    @GET("api/v2.0/subscriptions/categories")
    Observable<CategoryListResponse> getSubscriptionCategories(@Header("queryMode") int queryMode);

    @GET("api/v2.0/subscriptions/list")
    Observable<ChannelsResponse> getSubscriptions(@Header("queryMode") int queryMode, @Query("Skip") int skip);

    @GET("api/v2.0/persons/categories/{categoryId}/details")
    Observable<CategoryResponse> getCategoryDetails(@Header("queryMode") int queryMode, @Path("categoryId") long categoryID);

    @DELETE("api/v2.0/subscriptions/member/unsubscribe/{socialPersonId}")
    Observable<BaseResponse> unsubscribe(@Path("socialPersonId") long personId);

    @GET("api/v2.0/persons/featured")
    Observable<ChannelsResponse> getFeaturedPersons(@Query("Skip") int skip);
}
