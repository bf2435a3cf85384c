/*
 * Loads post lists, a single post, comments and like toggles from PostsApi as observables. Post
 * lists and the detail view go through PagedLoader.paginate: each observe method hands it a
 * function built around the matching package-private fetch method, which receives a query mode.
 * The result is then mapped, with offset-aware mappers for the lists. Like results pass through
 * publishLike, which pushes them onto itemSubject, while emitId feeds idSubject. Both are
 * PublishSubjects, so subscribers only see values emitted after they subscribe.
 */
package ru.belnorex.modules.feed.repository;

import rx.Observable;
import rx.subjects.PublishSubject;
import ru.belnorex.data.DataList;
import ru.belnorex.model.FeedItem;
import ru.belnorex.model.LikePost;
import ru.belnorex.modules.feed.dto.LikeResponse;
import ru.belnorex.modules.comment.dto.CommentItem;
import ru.belnorex.modules.posts.api.PostsApi;
import ru.belnorex.modules.subscriptions.paging.PagedLoader;
import ru.belnorex.screens.feed.detail.data.DetailPostData;
import ru.belnorex.util.FormatUtils;

public class FeedRepository extends PagedLoader {

    /**
     * PostsApi instance generated by Retrofit in RepositoryModule; every network call here goes
     * through it.
     */
    private final PostsApi service;
    private final SourceHolder sourceHolder;
    /**
     * Receives every LikePost produced by toggleLike and is exposed through itemUpdates.
     */
    private PublishSubject<LikePost> itemSubject = PublishSubject.create();
    /**
     * Fed only by emitId and exposed through idUpdates.
     */
    private PublishSubject<Long> idSubject = PublishSubject.create();

    public FeedRepository(PostsApi service, SourceHolder sourceHolder) {
        this.service = service;
        this.sourceHolder = sourceHolder;
    }

    /**
     * lastSeen and offset are captured in the request function, and offset is passed to the result
     * mapper as well.
     */
    public Observable<DataList<FeedItem>> observeMemberPosts(double lastSeen, int offset, boolean forceRefresh) {
        return this.paginate(MemberPostsFunc.create(this, lastSeen, offset), forceRefresh).map(MemberPostsMapFunc.create(offset));
    }

    /**
     * Package-private so MemberPostsFunc can call it. A null queryMode throws NullPointerException
     * on unboxing.
     */
    Observable fetchMemberPosts(double lastSeen, int offset, Integer queryMode) {
        // lastSeen is sent as text produced by FormatUtils.formatDecimal, not as a raw double.
        return this.service.getMemberPosts(queryMode.intValue(), FormatUtils.formatDecimal(lastSeen), offset);
    }

    public Observable<DataList<FeedItem>> observeLikedPosts(double lastSeen, int offset, boolean forceRefresh) {
        return this.paginate(LikedPostsFunc.create(this, lastSeen, offset), forceRefresh).map(LikedPostsMapFunc.create(offset));
    }

    /**
     * Unlike the other list fetches, the third argument of getLikedPostsFeed is always passed as
     * null.
     */
    Observable fetchLikedPosts(double lastSeen, int offset, Integer queryMode) {
        return this.service.getLikedPostsFeed(queryMode.intValue(), FormatUtils.formatDecimal(lastSeen), null, offset);
    }

    public Observable<DataList<FeedItem>> observePersonPosts(long personId, double lastSeen, int offset, boolean forceRefresh) {
        return this.paginate(PersonPostsFunc.create(this, personId, lastSeen, offset), forceRefresh).map(PersonPostsMapFunc.create(offset));
    }

    Observable fetchPersonPosts(long personId, double lastSeen, int offset, Integer queryMode) {
        return this.service.getPersonPosts(queryMode.intValue(), personId, FormatUtils.formatDecimal(lastSeen), offset);
    }

    public Observable<DataList<FeedItem>> observeCategoryPosts(long categoryId, double lastSeen, int offset, boolean forceRefresh) {
        return this.paginate(CategoryPostsFunc.create(this, categoryId, lastSeen, offset), forceRefresh).map(CategoryPostsMapFunc.create(offset));
    }

    Observable fetchCategoryPosts(long categoryId, double lastSeen, int offset, Integer queryMode) {
        // this endpoint takes the query mode boxed
        return this.service.getCategoryPosts(queryMode, categoryId, FormatUtils.formatDecimal(lastSeen), offset);
    }

    /**
     * Called by DetailFunc with the query mode that paginate supplies; a null queryMode throws on
     * unboxing.
     */
    Observable fetchDetail(long id, Integer queryMode) {
        return this.service.getPostById(queryMode.intValue(), id);
    }

    /**
     * DetailBodyFunc reduces each PostResponse from fetchDetail to its converted post.
     */
    public Observable<FeedItem> observeDetail(long id, boolean forceRefresh) {
        return this.paginate(DetailFunc.create(this, id), forceRefresh).map(DetailBodyFunc.create());
    }

    /**
     * Not paginated. Each response goes through publishLike, so itemUpdates receives the LikePost
     * before the caller's downstream operators do.
     */
    public Observable<LikePost> toggleLike(long id) {
        return this.service.toggleLike(id).map(ItemLoadFunc.create(this, id));
    }

    /**
     * Package-private so ItemLoadFunc can call it. The model is built with the requested id, and
     * it is emitted synchronously before being returned.
     */
    LikePost publishLike(long id, LikeResponse r) {
        LikePost li = r.toModel(id);
        this.itemSubject.onNext(li);
        return li;
    }

    /**
     * A single request that bypasses paginate, so there is no forceRefresh. Its offset is a long,
     * unlike the int offsets used for post lists.
     */
    public Observable<DetailPostData> observeComments(long postId, double lastSeen, long offset) {
        return this.service.getMemberCommentPosts(postId, FormatUtils.formatDecimal(lastSeen), offset).map(CommentListBodyFunc.create());
    }
    /**
     * The server's reply is mapped with CommentBodyFunc into the same DetailPostData type that
     * observeComments returns.
     */
    public Observable<DetailPostData> addComment(long postId, String message) {
        return this.service.addComment(new CommentItem(postId, message)).map(CommentBodyFunc.create());
    }

    /**
     * The only source for idUpdates; an id emitted while nobody is subscribed is dropped.
     */
    public void emitId(long id) {
        this.idSubject.onNext(id);
    }


    /**
     * Returns the subject itself, typed as Observable, so callers can subscribe but cannot emit
     * without a cast.
     */
    public Observable<LikePost> itemUpdates() {
        return this.itemSubject;
    }

    public Observable<Long> idUpdates() {
        return this.idSubject;
    }
}
