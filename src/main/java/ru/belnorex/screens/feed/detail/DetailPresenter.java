/*
 * Drives the detail screen: it shows the post and its comments, pages more comments in, sends new
 * comments and keeps the like state current. setVisible starts it by subscribing to item updates
 * and calling loadData, which shows loaded content or starts a combined load of the post detail
 * and the first comment page. Results come back through small action classes into package-private
 * callbacks that update content and tell the view what to show. content holds the latest loaded
 * post and comments. cachedItem is the item passed in, shown until content arrives and then
 * dropped, and the presenter sets the loading-row state to 0, 1 or 2.
 */
package ru.belnorex.screens.feed.detail;

import android.text.TextUtils;

import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.model.FeedItem;
import ru.belnorex.model.LikePost;
import ru.belnorex.model.MediaItem;
import ru.belnorex.model.UserProfile;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.feed.repository.FeedRepository;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.rx.combine.CombineLatest;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.feed.detail.data.DetailPostCombinatedData;
import ru.belnorex.screens.feed.detail.data.DetailPostData;
import ru.belnorex.screens.utils.ScreenNavigator;

import rx.Observable;
import rx.Subscription;

public class DetailPresenter extends ObservablePresenter<DetailFeedItemActivityView> {

    /**
     * The item passed in, if any; it is shown while the first load runs and set to null once
     * content arrives.
     */
    private FeedItem cachedItem;
    /**
     * Null until the first combined load succeeds; the paging and sending paths read its detail
     * post data without further checks.
     */
    private DetailPostCombinatedData content;
    /**
     * Holds the combined load or the latest page load; loadData checks it so it does not start a
     * second load while one is still running.
     */
    private Subscription loadSubscription;
    private Subscription refreshSubscription;
    private ScreenNavigator navigator;
    private UserProfile profile;
    private SchedulerProvider schedulerProvider;
    private FeedRepository postsRepository;
    private AuthRepository authRepository;
    private long itemId;

    public DetailPresenter(final SchedulerProvider schedulerProvider, final Analytics analytics,
                           final FeedRepository postsRepository, final AuthRepository authRepository,
                           final ScreenNavigator navigator, final com.annimon.stream.Optional<FeedItem> feedItem, final long itemId,
                           final ErrorHandler errorHandler) {
        super(schedulerProvider, analytics, errorHandler);
        this.schedulerProvider = schedulerProvider;
        this.postsRepository = postsRepository;
        this.authRepository = authRepository;
        this.navigator = navigator;
        this.itemId = itemId;
        // An empty Optional leaves cachedItem null, so the first load shows the full loading view.
        cachedItem = feedItem.isPresent() ? feedItem.get() : null;
    }

    @Override
    public void setVisible(final boolean visible) {
        super.setVisible(visible);
        // The earlier update subscription is ended first, so calling this again leaves one
        // subscription rather than two.
        if (!isUnsubscribed(refreshSubscription)) {
            refreshSubscription.unsubscribe();
        }
        refreshSubscription = subscribe(
                postsRepository.itemUpdates(),
                ItemResultAction.create(this),
                StackTraceLogAction.getInstance());

        // Input is enabled again on every call, even if a send was still in progress.
        getView().setInputEnabled(true);
        loadData();
    }

    void onItemResult(final LikePost result) {
        updateLikeState(result.getPostId(), result.isLiked());
    }

    private void loadData() {
        if (profile == null) {
            loadProfile();
        }

        // Three cases: loaded content is redrawn at once; with no load running, a new load starts;
        // otherwise the running load is left alone and the view shows loading.
        if (content != null) {
            getView().showContent(content);
            updateCommentsCounter();
            updateEmptyState();
        } else if (isUnsubscribed(loadSubscription)) {
            loadComments();
        } else {
            getView().showLoading();
        }
    }

    private void loadProfile() {
        subscribeWithErrorHandler(authRepository.fetchAccount(),
                ProfileLoadAction.create(this),
                ThrowableLogAction.getInstance());
    }

    void onProfileLoaded(final UserProfile userInfo) {
        profile = userInfo;
        getView().showAvatar(profile);
    }

    private void loadComments() {
        // A passed-in item is shown straight away, so the post is visible before the network
        // returns.
        if (cachedItem != null) {
            getView().setItem(cachedItem);
            getView().showContent();
        }
        // Combines the post detail with the first comment page (cursor 0.0, position 0) on the io
        // scheduler; observeDetail's flag is true when the screen already has something to show.
        final Observable<DetailPostCombinatedData> observable =
                CombineLatest.combineLatestWith(
                        schedulerProvider.ioScheduler(),
                        postsRepository.observeDetail(itemId, content != null || cachedItem != null),
                        postsRepository.observeComments(itemId, 0.0, 0L),
                        DetailCombineFunc.getInstance()
                );

        // The full loading view is used only when there is nothing to show yet.
        if (content == null && cachedItem == null) {
            getView().showLoading();
        }

        // The handle is kept so loadData can tell whether this load is still running.
        loadSubscription = subscribeWithErrorHandler(observable,
                DetailCombinedDataAction.create(this),
                DetailViewRefreshAction.create(getView()),
                DetailErrorAction.create(this));
    }

    void onContentLoaded(final DetailPostCombinatedData content) {
        this.content = content;
        // After this, content alone decides what the empty-state and failure checks see.
        cachedItem = null;
        getView().showContent(this.content);
        updateCommentsCounter();
        updateEmptyState();
    }

    void onLoadFailed(final Throwable throwable) {
        // A failed first load is handled like a failed page: the error view if nothing can be
        // shown, otherwise the content with the loading row set to 1.
        applyPageState(0);
    }

    private void updateEmptyState() {
        if (content == null && cachedItem == null) {
            getView().showError();
        } else {
            getView().showContent();
        }
    }

    /**
     * Needs content loaded; for example, a total of 25 with 20 comments shown gives 1, and 20 of
     * 20 gives 2.
     */
    private void updateCommentsCounter() {
        // 1 while the server holds more comments than are shown, 2 otherwise
        if (content.getDetailPostData().getTotalCount() > content.getDetailPostData().getComments().size()) {
            getView().setLoadingState(1);
        } else {
            getView().setLoadingState(2);
        }
    }

    /**
     * content is read without a null check; loadMore checks it first, and onCommentSent returns
     * early without it.
     */
    private void loadPage(final int position) {
        if (content.getDetailPostData() == null) {
            getView().setLoadingState(0);
        }
        // Position 0 uses cursor 0; a later page uses the postedAt of the last comment shown, so
        // with 20 comments loadMore asks for position 20 with that comment's time.
        final double cursor = position > 0 && content != null && content.getDetailPostData().getComments().size() > 0
                ? content.getDetailPostData().getComments()
                .get(content.getDetailPostData().getComments().size() - 1).getPostedAt()
                : 0;
        // The position travels with both callbacks, so the result decides whether to replace the
        // list or extend it.
        loadSubscription = subscribeWithErrorHandler(
                postsRepository.observeComments(itemId, cursor, position),
                DetailPostDataAction.create(this, position),
                PageErrorAction.create(this, position)
        );
    }

    void onPageLoaded(final int position, final DetailPostData detailPostData) {
        if (content != null) {
            // Position 0 replaces the list and scrolls to the end; onCommentSent uses this when
            // more than one comment was added.
            if (position == 0) {
                content.setDetailPostData(detailPostData);
                getView().showComments(content.getDetailPostData().getComments());
                getView().scrollToLast();
            } else {
                // The new page's comments come first, followed by those already shown, and the new
                // page object becomes the stored data with that combined list.
                detailPostData.getComments().addAll(content.getDetailPostData().getComments());
                content.setDetailPostData(detailPostData);
                getView().showComments(content.getDetailPostData().getComments());
            }
        }
        updateCommentsCounter();
        updateEmptyState();
        getView().setInputEnabled(true);
    }

    void onPageFailed(final int position, final Throwable throwable) {
        applyPageState(position);
    }

    /**
     * The error view appears only when nothing at all can be shown; otherwise content stays, input
     * is enabled, and the loading row becomes 1 when no comment data is loaded.
     */
    private void applyPageState(final int position) {
        if (content == null && cachedItem == null) {
            getView().showError();
        } else {
            getView().showContent();
            getView().setInputEnabled(true);
            if (content == null || content.getDetailPostData() == null) {
                getView().setLoadingState(1);
            }
        }
    }

    void sendComment(final String message) {
        // The trimmed text is what gets sent, so "  hi " goes out as "hi" and a message of only
        // spaces sends nothing.
        final String trimmed = message.trim();

        if (!TextUtils.isEmpty(trimmed)) {
            // Input stays disabled until onCommentSent or onSendFailed enables it again.
            getView().setInputEnabled(false);
            getView().showLoadingLight();

            subscribeWithErrorHandler(
                    postsRepository.addComment(itemId, trimmed),
                    CommentsPageAction.create(this),
                    ErrorAction.create(this));
        }
    }

    void onCommentSent(final DetailPostData comments) {
        if (content == null) {
            // Sent before the first load finished, which may miss the comment: a new load
            // replaces it.
            if (!isUnsubscribed(loadSubscription)) loadSubscription.unsubscribe();
            getView().clearInput();
            getView().setInputEnabled(true);
            loadComments();
            return;
        }
        // The server's total is copied onto the item, so the header row shows the new comment
        // count.
        content.getFeedItem().setCommentCount(comments.getTotalCount());
        getView().setItem(content.getFeedItem());

        getView().clearInput();
        // If the total grew by more than one since the last load, the first page is reloaded: 10
        // before and 12 after reloads, while 10 and 11 appends the first comment of the response.
        if (comments.getTotalCount() - content.getDetailPostData().getTotalCount() > 1) {
            loadPage(0);
        } else {
            content.getDetailPostData().getComments().add(comments.getComments().get(0));
            content.getDetailPostData().setTotalCount(comments.getTotalCount());
            getView().showComments(content.getDetailPostData().getComments());
            getView().scrollToLast();
            getView().showContent();
            getView().setInputEnabled(true);
        }
    }

    void onSendFailed(final Throwable throwable) {
        // The typed text is not cleared, so the user can send it again.
        getView().showContent();
        getView().setInputEnabled(true);
    }

    public void refresh() {
        // Pull-to-refresh runs the combined load again from the first comment page.
        loadComments();
    }

    public void loadMore() {
        if (content != null) {
            // The number of comments shown becomes the page position, so 20 shown asks for
            // position 20.
            loadPage(content.getDetailPostData().getComments().size());
        } else {
            loadComments();
        }
    }

    public void openProfile(final long userId) {
        navigator.openChannel(userId);
    }

    public void toggleLike(final FeedItem item) {
        // The success value is ignored; on failure, onToggleFailed writes back the item's marked
        // flag as it was when the toggle started.
        subscribeWithErrorHandler(
                postsRepository.toggleLike(item.getId()),
                IgnoreAction.getInstance(),
                ItemErrorAction.create(this, item));
    }

    void onToggleFailed(final FeedItem item, final Throwable throwable) {
        updateLikeState(item.getId(), item.isMarked());
    }

    private void updateLikeState(final long postId, final boolean marked) {
        // Only updates for this screen's post apply, and only once content is loaded; the mark
        // state becomes 2 when liked and 0 otherwise, and row 0 is redrawn.
        if (content != null && postId == this.itemId) {
            content.getFeedItem().setMarked(marked);
            content.getFeedItem().setMarkState(marked ? 2 : 0);
            getView().refreshItem(0);
        }
    }

    public void openMedia(final MediaItem media) {
        navigator.openMedia(media);
    }

    public void close() {
        // The result is set before finishing, so the caller receives the item with its current
        // like state and comment count.
        if (content != null && content.getFeedItem() != null) {
            getView().finishWithResult(content.getFeedItem());
        }
        navigator.finishActivity();
    }
}
