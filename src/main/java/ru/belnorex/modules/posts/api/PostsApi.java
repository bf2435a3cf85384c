package ru.belnorex.modules.posts.api;

import retrofit2.b.a_2;
import retrofit2.b.f;
import retrofit2.b.i;
import retrofit2.b.n;
import retrofit2.b.r;
import retrofit2.b.s;

import ru.belnorex.modules.feed.posts.api.request.CommentRequest;
import ru.belnorex.modules.feed.dto.CommentListResponse;
import ru.belnorex.modules.feed.dto.CommentResponse;
import ru.belnorex.modules.feed.dto.FeedResponse;
import ru.belnorex.modules.feed.dto.LikeResponse;
import ru.belnorex.modules.feed.dto.PostResponse;

import rx.Observable;

public interface PostsApi {

    /**
     * Every feed-style call sends queryMode. Only toggleLike, the comment calls and addComment
     * omit it.
     */
    @f(a = "api/v2.0/posts/by-id/{postId}")
    Observable<PostResponse> getPostById(
            @i(a = "queryMode") int queryMode,
            @r(a = "postId") long postId
    );

    /**
     * Paging uses lastSeen together with the Skip offset. Key names differ in case ("lastSeen",
     * "Skip") and are passed exactly as written here.
     */
    @f(a = "api/v2.0/posts/person/{personId}")
    Observable<FeedResponse> getPersonPosts(
            @i(a = "queryMode") int queryMode,
            @r(a = "personId") long personId,
            @s(a = "lastSeen") String lastSeen,
            @s(a = "Skip") long offset
    );

    @f(a = "api/v2.0/posts/member")
    Observable<FeedResponse> getMemberPosts(
            @i(a = "queryMode") int queryMode,
            @s(a = "lastSeen") String lastSeen,
            @s(a = "Skip") long offset
    );

    @f(a = "api/v2.0/likes/post/feed")
    Observable<FeedResponse> getLikedPostsFeed(
            @i(a = "queryMode") int queryMode,
            @s(a = "lastSeen") String lastSeen,
            @s(a = "NetworkFilter") String networkFilter,
            @s(a = "Skip") long offset
    );

    @n(a = "api/v2.0/likes/post/{postId}/toggle")
    Observable<LikeResponse> toggleLike(
            @r(a = "postId") long postId
    );

    /**
     * Reading comments and adding one share this path and differ only in their method annotation,
     * so change both together.
     */
    @f(a = "api/v2.0/comments/member-posts")
    Observable<CommentListResponse> getMemberCommentPosts(
            @s(a = "PostId") long postId,
            @s(a = "LastSeenTimeStamp") String timestamp,
            @s(a = "Skip") long offset
    );

    @n(a = "api/v2.0/comments/member-posts")
    Observable<CommentResponse> addComment(
            @a_2 CommentRequest request
    );

    @f(a = "api/v2.0/posts/category/{categoryId}")
    Observable<FeedResponse> getCategoryPosts(
            @i(a = "queryMode") int queryMode,
            @r(a = "categoryId") long categoryId,
            @s(a = "lastSeen") String lastSeen,
            @s(a = "Skip") long offset
    );
}
