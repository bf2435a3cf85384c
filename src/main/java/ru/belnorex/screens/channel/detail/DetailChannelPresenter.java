/*
 * Presenter for the channel detail screen. It loads the channel header together with its posts and
 * keeps them in one DetailChannelData that survives view changes. setVisible rebinds the
 * navigator, renews the like and subscription update streams, and then either redraws the cached
 * data or starts loadChannel. loadChannel combines the channel item with page 0 of the posts, and
 * loadMore fetches further pages whose offset is the current item count. Callback classes such as
 * ReloadAction and PageErrorAction route results back into the package-private handlers here,
 * which update data and then drive the view's empty, content, error and footer states.
 */
package ru.belnorex.screens.channel.detail;

import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.data.DataList;
import ru.belnorex.model.FeedItem;
import ru.belnorex.model.LikePost;
import ru.belnorex.model.MediaItem;
import ru.belnorex.modules.subscriptions.api.entity.SubscribeUpdate;
import ru.belnorex.modules.feed.repository.FeedRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.network.response.BaseResponse;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.channel.detail.model.DetailChannelData;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;
import ru.belnorex.rx.combine.CombineLatest;

import rx.Subscription;

public class DetailChannelPresenter extends ObservablePresenter<DetailChannelActivityView> {

    private SchedulerProvider schedulers;
    private ru.belnorex.modules.feed.FeedRepository channelRepository;
    /**
     * Keys both the channel item load and the posts query.
     */
    private long channelId;

    /**
     * The two update subscriptions are replaced on each setVisible; restoreState uses
     * loadSubscription to tell whether a load is still running.
     */
    private Subscription likeUpdatesSubscription;
    private Subscription subscribeUpdatesSubscription;
    private Subscription loadSubscription;

    private FeedRepository feedRepository;

    private ScreenNavigator router;
    /**
     * Null until the first result arrives; applyData keeps this object and merges later results
     * into it.
     */
    private DetailChannelData data;

    public DetailChannelPresenter(SchedulerProvider schedulers, Analytics analytics, ru.belnorex.modules.feed.FeedRepository channelRepository,
                                  long channelId, ScreenNavigator router, FeedRepository feedRepository, ErrorHandler errorHandler) {
        super(schedulers, analytics, errorHandler);
        this.schedulers = schedulers;
        this.channelRepository = channelRepository;
        this.channelId = channelId;
        this.router = router;
        this.feedRepository = feedRepository;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        getView().setNavigator(router);
        // Old update subscriptions are cancelled before new ones are made, so each call leaves
        // only one of each active.
        if (!isUnsubscribed(likeUpdatesSubscription)) {
            likeUpdatesSubscription.unsubscribe();
        }
        if (!isUnsubscribed(subscribeUpdatesSubscription)) {
            subscribeUpdatesSubscription.unsubscribe();
        }
        // likeUpdatesSubscription receives LikePost updates from itemUpdates, which are handled by
        // onLikeChanged.
        likeUpdatesSubscription = subscribe(feedRepository.itemUpdates(),
                LikeUpdateAction.create(this), PrintStackTraceAction.instance());
        subscribeUpdatesSubscription = subscribe(channelRepository.getUpdates(),
                SubscribeUpdateAction.create(this), StackTracePrintAction.instance());
        restoreState();
    }

    void onLikeChanged(LikePost likePost) {
        updateItemState(likePost.getPostId(), likePost.isLiked());
    }

    /**
     * Three cases are handled. Cached data is redrawn without a request; with no data and no
     * running load, loadChannel starts; with no data and a load in flight, only the loading view
     * is shown while it finishes.
     */
    private void restoreState() {
        if (data != null) {
            getView().showItems(data);
            updateViewState(0);
            updateLoadingState();
        } else if (isUnsubscribed(loadSubscription)) {
            loadChannel();
        } else {
            getView().showLoading();
        }
    }

    private void loadChannel() {
        // A refresh over existing data keeps the content on screen instead of switching to the
        // loading view.
        if (data == null) {
            getView().showLoading();
        }
        // Combines the channel item with page 0 of the posts on the io scheduler.
        // getFirstItemScore(0) is always 0, and the last argument is true when data has already
        // loaded.
        loadSubscription = subscribeWithErrorHandler(CombineLatest.combineLatestWith(schedulers.ioScheduler(),
                channelRepository.loadItem(channelId),
                feedRepository.observePersonPosts(channelId,
                        getFirstItemScore(0), 0,data != null),
                ChannelDetailDataFunc.instance()),
                ChannelDetailAction.create(this),
                RefreshFinishedAction.create(this),
                ChannelLoadErrorAction.create(this));
    }

    /**
     * The first result becomes data. Later results clear the held list and merge in the new items,
     * unless both are the very same list object, and then replace the header, so the adapter keeps
     * the list object it was given.
     */
    void applyData(DetailChannelData data) {
        if (this.data == null) {
            this.data = data;
        } else {
            if (this.data.getData() != data.getData()) {
                this.data.getData().clear();
                this.data.getData().merge(data.getData());
            }
            this.data.setChannelItem(data.getChannelItem());
        }
        getView().showItems(this.data);
    }

    /**
     * Sets the empty or content view, recomputes the footer against page 0 and stops the
     * pull-to-refresh spinner.
     */
    void onRefreshFinished() {
        updateLoadingState();
        updateViewState(0);
        getView().hideRefreshing();
    }

    void onRefreshError(Throwable e) {
        showErrorState(0);
    }

    public void loadMore() {
        // The page is the current item count, used as an offset. For example, with 20 items loaded
        // the request is page 20, and the score is the posted time of the first held item.
        int page = data == null ? 0 : data.getData().size();
        subscribeWithErrorHandler(feedRepository.observePersonPosts(channelId,
                getFirstItemScore(page),
                page,
                data != null),
                ChannelPositionAction.create(this, page),
                ReloadAction.create(this, page),
                PageErrorAction.create(this, page));
    }

    /**
     * Page 0 replaces the list contents, and any other page is appended by merge; data must
     * already be non-null here.
     */
    void onPageResult(int page, DataList<FeedItem> items) {
        if (page == 0) {
            data.getData().clear();
        }
        data.getData().merge(items);
        getView().showItems(data);
    }

    void onPageLoaded(int page) {
        updateLoadingState();
        updateViewState(page);
    }

    void onPageError(int page, Throwable e) {
        showErrorState(page);
    }

    /**
     * Page 0, missing data or an empty list give 0; otherwise the result is the first held item's
     * posted time in seconds.
     */
    private double getFirstItemScore(int page) {
        return page > 0 && data != null && data.getData().size() > 0 ? data.getData().get(0).getPostedTimeSeconds() : 0;
    }

    public void reload() {
        // Clears a complete or error footer, so the pages after the first load again.
        getView().showReady();
        loadChannel();
    }

    /**
     * With data loaded, the content stays and the error footer appears only if the list size still
     * equals the failed page's offset. For example, size 20 with page 20 failed shows it, but size
     * 40 does not. Without data, both the full error view and the error footer are shown.
     */
    private void showErrorState(int page) {
        if (data != null) {
            getView().showContent();
            if (data.getData().size() == page) {
                getView().showLoadError();
            }
        } else {
            getView().showError();
            getView().showLoadError();
        }
    }

    /**
     * From READY, an isFull list keeps the footer READY and anything else marks it COMPLETE. From
     * ERROR, it recovers the same way only if the list size no longer equals page. Any other state
     * is left as it is.
     */
    private void updateViewState(int page) {
        switch (getView().getState()) {
            case READY:
                if (data != null && data.getData().isFull()) {
                    getView().showReady();
                } else {
                    getView().showComplete();
                }
                break;
            case ERROR:
                if (data != null && data.getData().size() != page) {
                    if (data.getData().isFull()) {
                        getView().showReady();
                    } else {
                        getView().showComplete();
                    }
                }
                break;
        }
    }

    private void updateLoadingState() {
        if (data == null) {
            getView().showEmpty();
        } else {
            getView().showContent();
        }
    }

    /**
     * Each item the navigator emits replaces the matching item in the list; errors are only
     * printed.
     */
    public void onItemClick(FeedItem item) {
        subscribe(router.openFeedItem(item),
                ItemUpdateAction.create(this),
                ErrorPrintAction.instance());
    }

    /**
     * Items are matched by id, and an item not in the list is ignored.
     */
    void replaceItem(FeedItem item) {
        int position = indexOfItem(item);
        if (position >= 0) {
            data.getData().set(position, item);
            // list positions are shifted by one for the channel header
            getView().updateItem(position + 1);
        }
    }

    /**
     * The list is not changed here; like updates arriving on itemUpdates update the row through
     * onLikeChanged.
     */
    public void onItemFavoriteClick(FeedItem item) {
        subscribeWithErrorHandler(feedRepository.toggleLike(item.getId()),
                ChannelItemAction.instance(),
                ChannelErrorAction.create(this, item));
    }

    /**
     * Sets the row back to item.isMarked(); the throwable is not used.
     */
    void onItemResult(FeedItem item, Throwable throwable) {
        updateItemState(item.getId(), item.isMarked());
    }

    /**
     * True sets mark state 2, and false sets 0, along with the marked flag. Data index i is list
     * position i + 1 because of the header.
     */
    private void updateItemState(long itemId, boolean markState) {
        int position = indexOfId(itemId);
        if (position >= 0) {
            data.getData().get(position).setMarkState(markState ? 2 : 0);
            data.getData().get(position).setMarked(markState);
            getView().updateItem(position + 1);
        }
    }

    private int indexOfItem(FeedItem item) {
        return item == null ? -1 : indexOfId(item.getId());
    }

    /**
     * Linear scan that returns the first matching index, or -1, also while no data has loaded.
     */
    private int indexOfId(long itemId) {
        for (int i = 0; data != null && i < data.getData().size(); i++) {
            if (data.getData().get(i).getId() == itemId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Applies the new subscribed flag and moves the count by one; for example, 10 becomes 11 on
     * true and 9 on false. Position 0 redraws the header, and the update is ignored before data
     * loads.
     */
    void onSubscribeUpdate(SubscribeUpdate value) {
        if (data != null) {
            data.getChannelItem().setSubscribed(value.getSubscriptionState());
            data.getChannelItem().setSubscribesCount(data.getChannelItem().getSubscribesCount() +
                    (value.getSubscriptionState() ? 1 : -1));
            getView().updateItem(0);
        }
    }

    /**
     * Subscription state picks the call: a subscribed channel gets unsubscribeChannel, otherwise
     * subscribeChannel. Nothing happens until the channel header has loaded.
     */
    public void onSubscribeClicked() {
        if (data != null && data.getChannelItem() != null) {
            getView().showLoadingLight();
            subscribeWithErrorHandler(data.getChannelItem().isSubscribed() ?
                            channelRepository.unsubscribeChannel(data.getChannelItem().getId()) :
                            channelRepository.subscribeChannel(data.getChannelItem().getId()),
                    NetworkResponseAction.create(this), ThrowableAction.create(this));
        }
    }

    /**
     * Both outcomes of the subscribe request only replace the light loading state with the content
     * view; the header itself is not changed here.
     */
    void onNetworkResponse(BaseResponse body) {
        getView().showContent();
    }

    void onUnexpectedError(Throwable throwable) {
        getView().showContent();
    }

    public void onOpenLink(MediaItem item) {
        router.openMedia(item);
    }

    /**
     * Does nothing until the channel header has loaded.
     */
    public void onTelegramClicked() {
        if (data != null && data.getChannelItem() != null) {
            router.openTelegram(data.getChannelItem().getGlobalId());
        }
    }
}
