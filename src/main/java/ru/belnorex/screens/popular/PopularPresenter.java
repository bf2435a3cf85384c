/*
 * Loads the popular channel feed page by page and keeps the loaded list while views come and go,
 * so a returning view is refilled from memory instead of fetching again. Each page request carries
 * its offset into small callback classes that call back onPageStart, onPageLoaded and onPageError.
 * A separate update stream patches subscription state in place. The next button fetches the
 * account, stores in premium whether it has a subscription, and finishes the screen.
 */
package ru.belnorex.screens.popular;

import rx.Observable;
import rx.Subscription;
import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.data.DataList;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.model.UserProfile;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.network.response.BaseResponse;
import ru.belnorex.modules.auth.AuthRepository;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.modules.subscriptions.api.entity.SubscribeUpdate;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;

public class PopularPresenter extends ObservablePresenter<PopularActivityView> {

    private FeedRepository channelRepo;

    private AuthRepository authRepository;

    private ScreenNavigator navigator;

    private Subscription updateSubscription, loadSubscription;

    /**
     * Stays null until the first page arrives; null means there is nothing to restore yet.
     */
    private DataList<ChannelItem> items;

    private boolean premium;

    public PopularPresenter(SchedulerProvider schedulers, Analytics analytics,
                            FeedRepository channelRepo, AuthRepository authRepository,
                            ScreenNavigator navigator, ErrorHandler errorHandler) {
        super(schedulers, analytics, errorHandler);
        this.channelRepo = channelRepo;
        this.authRepository = authRepository;
        this.navigator = navigator;
    }

    /**
     * Runs the same way for true and false. It resets premium, replaces the update
     * subscription, then shows cached items or starts a first load.
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        premium = false;
        // A live update subscription is cancelled before the new one replaces it, so update
        // callbacks do not double up.
        if (!isUnsubscribed(updateSubscription)) updateSubscription.unsubscribe();
        updateSubscription = subscribe(channelRepo.getUpdates(),
                EventAction.create(this), PrintStackTraceAction.get());
        restoreOrLoad();
    }

    /**
     * With cached items the view is refilled at once; without them a first load starts only when
     * none is running, so changing visibility mid-load sends no second request.
     */
    private void restoreOrLoad() {
        if (items != null) {
            getView().setItems(items);
            updateEmptyState();
            updateViewState(0);
        } else if (isUnsubscribed(loadSubscription)) {
            requestPage(0);
        }
    }

    private void requestPage(final int offset) {
        // The full-screen loading view shows only for the first load; later pages rely on the list
        // footer.
        if (items == null) getView().showLoading();
        loadSubscription = subscribeWithErrorHandler(channelRepo.loadFeaturedPage(offset),
                PageLoadAction.create(this, offset),
                PageStartAction.create(this, offset),
                PageErrorAction.create(this, offset));
    }

    void onPageLoaded(int offset, DataList<ChannelItem> data) {
        if (items == null) {
            items = data;
        } else {
            // A reload at offset 0 empties the kept list before merging, so old pages do not
            // linger; the list object stays the same one the adapter holds.
            if (offset == 0) items.clear();
            items.merge(data);
        }
        getView().setItems(items);
        updateEmptyState();
    }

    /**
     * Runs after an error too, when no list may exist yet.
     */
    void onPageStart(int offset) {
        updateViewState(offset);
        getView().hideRefreshing();
    }

    void onPageError(int offset, Throwable error) {
        if (items != null) {
            updateEmptyState();
            // Only an error on the page right after the loaded items marks the footer: with 20
            // items, a failed request at offset 20 shows it and a failed reload at offset 0 does
            // not.
            if (items.size() == offset) getView().showPageError();
        } else {
            getView().showError();
            getView().showPageError();
        }
    }

    /**
     * ERROR falls through to READY once the list has grown past the failed offset; after an error
     * at 20, a retry that brings the size to 40 recomputes the footer. Other states are left as
     * they are.
     */
    private void updateViewState(int offset) {
        switch (getView().getState()) {
            case ERROR:
                // leave the error state only once new items have arrived
                if (items == null || items.size() == offset) break;
            case READY:
                if (items != null && items.isFull()) {
                    getView().showReady();
                } else {
                    getView().showComplete();
                }
                break;
        }
    }

    private void updateEmptyState() {
        if (items.size() == 0) getView().showEmpty();
        else getView().showContent();
    }

    /**
     * The next offset is the current size, so 40 loaded items request offset 40.
     */
    public void loadMore() {
        requestPage(items == null ? 0 : items.size());
    }

    public void reload() {
        // Clears a complete or error footer, so the pages after the first load again.
        getView().showReady();
        requestPage(0);
    }

    public void loadNext() {
        getView().showLoadingLight();
        // Marked before the account fetch, so the mark holds even when the fetch fails and the
        // screen closes through onLoadFailed.
        authRepository.markInterestsSelected();
        subscribeWithErrorHandler(authRepository.fetchAccount(),
                StatusAction.create(this),
                FinishAction.create(this),
                ErrorAction.create(this));
    }

    public void onChannelClick(ChannelItem item) {
        navigator.openChannel(item.getId());
    }

    /**
     * The row's current flag picks unsubscribe or subscribe; the shown count changes only when the
     * update stream reports it to onFavoriteChanged.
     */
    public void toggleFavorite(ChannelItem item) {
        getView().showLoadingLight();
        Observable<BaseResponse> o = item.isSubscribed()
                ? channelRepo.unsubscribeChannel(item.getId())
                : channelRepo.subscribeChannel(item.getId());
        subscribeWithErrorHandler(o, ResponseAction.create(this), ResponseErrorAction.create(this));
    }

    void onResponse(BaseResponse response) {
        getView().showContent();
    }

    void onToggleError(Throwable error) {
        getView().showContent();
    }

    void onFavoriteChanged(SubscribeUpdate event) {
        if (items == null) return;
        // Only the first matching row changes, and the loop then stops.
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).getId() == event.getId()) {
                items.get(i).setSubscribed(event.getSubscriptionState());
                // The count moves by one with the new state: 10 becomes 11 on subscribe and 9 on
                // unsubscribe.
                items.get(i).setSubscribesCount(items.get(i).getSubscribesCount()
                        + (event.getSubscriptionState() ? 1 : -1));
                getView().notifyItemChanged(i);
                break;
            }
    }

    /**
     * premium is set only by onStatus. If the fetch fails, it keeps the false set by
     * setVisible, so 2 is passed.
     */
    final void finishScreen() {
        getView().finish();
        navigator.openMain(premium ? 1 : 2, -1L);
    }

    void onStatus(UserProfile status) {
        premium = status.isHasSubscription();
    }

    void onLoadFailed(Throwable error) {
        finishScreen();
    }

}
