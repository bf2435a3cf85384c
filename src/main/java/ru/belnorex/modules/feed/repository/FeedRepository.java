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

/**
 * Each observe method gives paginate a function that turns a page number into one service call,
 * then wraps each response in a DataList carrying the requested limit.
 */
public class FeedRepository extends PagedLoader {

    private final PostsApi service;
    private final SourceHolder sourceHolder;
    /**
     * PublishSubject does not replay, so subscribers see only like results emitted after they
     * subscribe.
     */
    private PublishSubject<LikePost> itemSubject = PublishSubject.create();
    private PublishSubject<Long> idSubject = PublishSubject.create();

    public FeedRepository(PostsApi service, SourceHolder sourceHolder) {
        this.service = service;
        this.sourceHolder = sourceHolder;
    }

    public Observable<DataList<FeedItem>> observePageByDistance(double distance, int limit, boolean forceRefresh) {
        return this.paginate(PageByDistanceFunc.create(this, distance, limit), forceRefresh).map(PageMapFunc.create(limit));
    }

    /**
     * Package-private so PageByDistanceFunc can call it. A null page throws NullPointerException
     * on unboxing.
     */
    Observable fetchPageByDistance(double distance, int limit, Integer page) {
        // Distance is sent as text produced by FormatUtils.formatDecimal, not as a raw double.
        return this.service.getMemberPosts(page.intValue(), FormatUtils.formatDecimal(distance), limit);
    }

    public Observable<DataList<FeedItem>> observeNearbyPage(double distance, int limit, boolean forceRefresh) {
        return this.paginate(NearbyPageFunc.create(this, distance, limit), forceRefresh).map(NearbyMapFunc.create(limit));
    }

    Observable fetchNearbyPage(double distance, int limit, Integer page) {
        // The third argument is always null here.
        return this.service.getLikedPostsFeed(page.intValue(), FormatUtils.formatDecimal(distance), null, limit);
    }

    public Observable<DataList<FeedItem>> observePageByLocation(long postId, double distance, int limit, boolean forceRefresh) {
        return this.paginate(LocationPageFunc.create(this, postId, distance, limit), forceRefresh).map(LocationMapFunc.create(limit));
    }

    Observable fetchPageByLocation(long postId, double distance, int limit, Integer page) {
        return this.service.getPersonPosts(page.intValue(), postId, FormatUtils.formatDecimal(distance), limit);
    }

    public Observable<DataList<FeedItem>> observeNearbyLocationPage(long postId, double distance, int limit, boolean forceRefresh) {
        return this.paginate(NearbyLocationFunc.create(this, postId, distance, limit), forceRefresh).map(NearbyLocationMapFunc.create(limit));
    }

    Observable fetchNearbyLocationPage(long postId, double distance, int limit, Integer page) {
        // this endpoint takes the page number boxed
        return this.service.getCategoryPosts(page, postId, FormatUtils.formatDecimal(distance), limit);
    }

    Observable fetchDetail(long id, Integer page) {
        return this.service.getPostById(page.intValue(), id);
    }

    public Observable<FeedItem> observeDetail(long id, boolean forceRefresh) {
        return this.paginate(DetailFunc.create(this, id), forceRefresh).map(DetailBodyFunc.create());
    }

    /**
     * Not paginated. Each response goes through loadItem, so itemUpdates receives the LikePost
     * before the caller's downstream operators do.
     */
    public Observable<LikePost> observeItem(long id) {
        return this.service.toggleLike(id).map(ItemLoadFunc.create(this, id));
    }

    LikePost loadItem(long id, LikeResponse r) {
        LikePost li = r.toModel(id);
        this.itemSubject.onNext(li);
        return li;
    }

    /**
     * A one-shot request with no paging and no forceRefresh.
     */
    public Observable<DetailPostData> observeDetailByPosition(long location, double distance, long id) {
        return this.service.getMemberCommentPosts(location, FormatUtils.formatDecimal(distance), id).map(ItemBodyFunc.create());
    }
    public Observable<DetailPostData> observeDetailByName(long id, String name) {
        return this.service.addComment(new CommentItem(id, name)).map(DetailNameBodyFunc.create());
    }

    /**
     * Reaches only current idUpdates subscribers. The value is not kept for later ones.
     */
    public void emitId(long id) {
        this.idSubject.onNext(id);
    }


    /**
     * All callers share this one subject.
     */
    public Observable<LikePost> itemUpdates() {
        return this.itemSubject;
    }

    public Observable<Long> idUpdates() {
        return this.idSubject;
    }
}
