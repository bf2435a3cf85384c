/*
 * Declares the Retrofit endpoints for posts, likes and comments, each returning an RxJava
 * Observable of the deserialised response. The feed reads share one paging scheme, a lastSeen
 * string plus a Skip offset, and send a queryMode header. The like toggle and both comment calls
 * send no such header.
 */
package ru.belnorex.modules.posts.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.belnorex.modules.comment.dto.CommentItem;
import ru.belnorex.modules.feed.dto.CommentListResponse;
import ru.belnorex.modules.feed.dto.CommentResponse;
import ru.belnorex.modules.feed.dto.FeedResponse;
import ru.belnorex.modules.feed.dto.LikeResponse;
import ru.belnorex.modules.feed.dto.PostResponse;

import rx.Observable;

public interface PostsApi {

    @GET("api/v2.0/posts/by-id/{postId}")
    Observable<PostResponse> getPostById(
            @Header("queryMode") int queryMode,
            @Path("postId") long postId
    );

    /**
     * The personId fills the path, and lastSeen and the offset go out as the lastSeen and Skip
     * query parameters; Retrofit leaves a null lastSeen off the URL.
     */
    @GET("api/v2.0/posts/person/{personId}")
    Observable<FeedResponse> getPersonPosts(
            @Header("queryMode") int queryMode,
            @Path("personId") long personId,
            @Query("lastSeen") String lastSeen,
            @Query("Skip") long offset
    );

    @GET("api/v2.0/posts/member")
    Observable<FeedResponse> getMemberPosts(
            @Header("queryMode") int queryMode,
            @Query("lastSeen") String lastSeen,
            @Query("Skip") long offset
    );

    /**
     * Adds a NetworkFilter query value on top of the same lastSeen and Skip paging used by the
     * other feed reads.
     */
    @GET("api/v2.0/likes/post/feed")
    Observable<FeedResponse> getLikedPostsFeed(
            @Header("queryMode") int queryMode,
            @Query("lastSeen") String lastSeen,
            @Query("NetworkFilter") String networkFilter,
            @Query("Skip") long offset
    );

    /**
     * A POST without a body or queryMode header, so the post id in the path is its only argument.
     */
    @POST("api/v2.0/likes/post/{postId}/toggle")
    Observable<LikeResponse> toggleLike(
            @Path("postId") long postId
    );

    /**
     * Comment paging uses the query keys PostId and LastSeenTimeStamp, not the lastSeen key of the
     * post feeds, so each method keeps its own names.
     */
    @GET("api/v2.0/comments/member-posts")
    Observable<CommentListResponse> getMemberCommentPosts(
            @Query("PostId") long postId,
            @Query("LastSeenTimeStamp") String timestamp,
            @Query("Skip") long offset
    );

    /**
     * The CommentItem here is the comment DTO type, which the configured converter serialises as
     * the JSON request body.
     */
    @POST("api/v2.0/comments/member-posts")
    Observable<CommentResponse> addComment(
            @Body CommentItem request
    );

    @GET("api/v2.0/posts/category/{categoryId}")
    Observable<FeedResponse> getCategoryPosts(
            @Header("queryMode") int queryMode,
            @Path("categoryId") long categoryId,
            @Query("lastSeen") String lastSeen,
            @Query("Skip") long offset
    );
}
