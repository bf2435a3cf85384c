/*
 * Drives the home screen. The first page is loaded by combining the category list and page 0 on
 * the io scheduler into a HomeScreenData, which then stays cached and is updated in place. Later
 * pages start at the current item count and are merged into the cached list. While visible, the
 * presenter listens to repository updates and reloads on each one. Every load result also moves
 * the adapter's footer between READY, COMPLETE and ERROR, and the content between empty and shown.
 */
package ru.belnorex.screens.home;

import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.data.DataList;
import ru.belnorex.model.CategoryItem;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.modules.subscriptions.api.entity.SubscribeUpdate;
import ru.belnorex.rx.combine.CombineLatest;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.home.model.HomeScreenData;
import ru.belnorex.screens.utils.ScreenNavigator;

import rx.Observable;
import rx.Subscription;

public class HomePresenter extends ObservablePresenter<HomeFragment> {
    private SchedulerProvider schedulers;
    private FeedRepository repository;
    private ScreenNavigator navigator;
    /**
     * Tracks the current first-page or next-page load; a new load replaces it, and refresh()
     * cancels it first.
     */
    private Subscription loadSubscription;
    private Subscription refreshSubscription;
    /**
     * Null until the first combined result arrives; after that the same object is updated rather
     * than replaced.
     */
    private HomeScreenData cachedResult;

    public HomePresenter(SchedulerProvider schedulers, Analytics analytics, FeedRepository
            feedRepository, ScreenNavigator navigator, ErrorHandler errorHandler) {
        super(schedulers, analytics, errorHandler);
        this.schedulers = schedulers;
        this.repository = feedRepository;
        this.navigator = navigator;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);

        // Drops the previous update listener so that only one is active after repeated calls.
        if (!isUnsubscribed(refreshSubscription)) {
            refreshSubscription.unsubscribe();
        }

        refreshSubscription = subscribe(repository.getUpdates(), EventAction.create(this), PrintStackTraceAction.create());
        updateView();
    }

    /**
     * Reloads the first page only when no load is in flight; updates that arrive during a load are
     * dropped.
     */
    void onEventReceived(SubscribeUpdate subscribeUpdate) {
        if (isUnsubscribed(loadSubscription)) refresh();
    }

    /**
     * With data cached it redraws from the cache; with nothing cached it starts a load unless one
     * is already running, in which case it only shows the loader.
     */
    private void updateView() {
        if (cachedResult != null) {
            getView().showScreenData(cachedResult);
            updateLoadState(0);
            updateEmptyState();
        } else if (isUnsubscribed(loadSubscription)) {
            loadFirstPage();
        } else {
            getView().showLoadingLight();
        }
    }

    private void loadFirstPage() {
        // The boolean tells the repository whether a result is already cached.
        Observable<HomeScreenData> observable = CombineLatest.combineLatestWith(schedulers.ioScheduler(),
                repository.getSubscriptions(),
                repository.loadSubscriptionPage(0, cachedResult != null),
                ContentCombiner.create());

        if (cachedResult == null) getView().showLoadingLight();
        loadSubscription = subscribeWithErrorHandler(observable, ContentAction.create(this), RefreshCompleteAction.create(this), ErrorAction.create(this));
    }

    void onContentLoaded(HomeScreenData result) {
        // The first result becomes the cache; later results are copied into the existing object.
        if (cachedResult == null) {
            cachedResult = result;
        } else {
            // Compared by identity, so a result that reuses the cached list instance skips the
            // copy.
            if (cachedResult.getAllCategory() != result.getAllCategory()) cachedResult.setAllCategory(result.getAllCategory());

            if (cachedResult.getChannelItems() != result.getChannelItems()) {
                // Clearing before the merge makes the first page replace the whole list instead of
                // being appended to older pages.
                cachedResult.getChannelItems().clear();
                cachedResult.getChannelItems().merge(result.getChannelItems());
            }
        }

        getView().showScreenData(cachedResult);
        updateEmptyState();
    }

    /**
     * Runs after an error too, when nothing may be cached yet.
     */
    void onRefreshComplete() {
        updateLoadState(0);
        getView().stopRefreshing();
    }

    void onLoadError(Throwable ignored) {
        showPageError(0);
    }

    private void loadPage(int position) {
        if (position == 0 && cachedResult == null) getView().showLoadingLight();
        // Each callback remembers the page's start position, so completion and failure are judged
        // against where that page began.
        loadSubscription = subscribeWithErrorHandler(repository.loadSubscriptionPage(position, cachedResult != null), EntriesAction.create(this), PageAction.create(this, position), PageErrorAction.create(this, position));
    }

    void onEntriesLoaded(DataList result) {
        // cachedResult is never null here, because loadNextPage starts a page load only when a
        // cache exists.
        cachedResult.getChannelItems().merge(result);
        getView().showEntries(cachedResult.getChannelItems());
    }

    void onPageLoaded(int position) {
        updateLoadState(position);
        updateEmptyState();
        getView().stopRefreshing();
    }

    void onPageError(int position, Throwable ignored) {
        showPageError(position);
    }

    /**
     * The error footer shows only if the failed page began at the current end. For example, with
     * 20 items cached, a failure at position 20 sets ERROR, while a failure at position 0 leaves
     * the footer alone.
     */
    private void showPageError(int position) {
        if (cachedResult != null) {
            updateEmptyState();
            if (cachedResult.getChannelItems().size() == position) getView().setStateError();
        } else {
            // Nothing cached means nothing to show, so the whole screen shows the error.
            getView().showError();
            getView().setStateError();
        }
    }

    private void updateLoadState(int position) {
        // A COMPLETE footer is left as it is; only refresh() resets it, by setting READY first.
        switch (getView().getState()) {
            case READY:
                // isFull() decides whether another page may exist: a full list keeps the footer
                // READY, otherwise the footer becomes COMPLETE.
                if (cachedResult == null || !cachedResult.getChannelItems().isFull())
                    getView().setStateComplete();
                else getView().setStateReady();
                break;
            case ERROR:
                // Leaves ERROR only when the item count differs from the position. For example,
                // after a failure at 20 with 20 items, onRefreshComplete passes 0, 20 != 0, so the
                // footer goes back to READY or COMPLETE.
                if (cachedResult != null && cachedResult.getChannelItems().size() != position) {
                    if (cachedResult.getChannelItems().isFull()) getView().setStateReady();
                    else getView().setStateComplete();
                }
                break;
        }
    }

    private void updateEmptyState() {
        // Callers must ensure cachedResult is not null.
        if (cachedResult.getChannelItems().size() == 0) getView().showEmpty();
        else getView().showContent();
    }

    public void loadNextPage() {
        // The next page starts at the current item count; for example, 20 cached items call
        // loadPage(20). With no cache, nothing happens.
        if (cachedResult != null) loadPage(cachedResult.getChannelItems().size());
    }

    public void refresh() {
        // Clears a complete or error footer, so the pages after the first load again. A load still
        // running is dropped, so its result is not merged over the new one.
        getView().setStateReady();
        if (!isUnsubscribed(loadSubscription)) loadSubscription.unsubscribe();
        loadFirstPage();
    }

    public void onEntryClicked(ChannelItem item) {
        navigator.openChannel(item.getId());
    }

    public void onItemClicked(CategoryItem item) {
        navigator.openCategory(item.getId());
    }
}
