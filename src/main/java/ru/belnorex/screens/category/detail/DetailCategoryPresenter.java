/*
 * Drives the category detail screen. It loads the category together with its first channel page,
 * appends further pages on demand, and keeps subscription toggles in step with the repository's
 * update stream. The held state, made of the category header and a growing channel list, is
 * changed in place by later pages, refreshes and toggles, so it survives the view being shown
 * again. Each asynchronous result comes back through a small Action class that calls one
 * package-private callback here. The next page is requested at the current item count, and that
 * same number decides where error footers appear.
 */
package ru.belnorex.screens.category.detail;

import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.data.DataList;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.modules.subscriptions.api.entity.SubscribeUpdate;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.network.response.BaseResponse;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.category.detail.data.CategoryDetailData;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;
import ru.belnorex.rx.combine.CombineLatest;

import rx.Observable;
import rx.Subscription;

public class DetailCategoryPresenter extends ObservablePresenter<DetailCategoryActivityView> {

    private SchedulerProvider schedulers;
    private FeedRepository repository;
    private ScreenNavigator navigator;

    /**
     * Resubscribed on every visibility change; the old subscription is unsubscribed first, so only
     * one update stream feeds onItemToggled.
     */
    private Subscription updatesSubscription;
    /**
     * Tracks the first-page load, so restoreState can tell a running load, which only shows the
     * loading view, from no load at all, which starts one.
     */
    private Subscription loadSubscription;

    private long categoryId;
    /**
     * Null until the first page arrives; after that it is kept and changed in place rather than
     * replaced.
     */
    private CategoryDetailData state;

    public DetailCategoryPresenter(SchedulerProvider schedulers, Analytics analytics, FeedRepository repository, ScreenNavigator navigator, long categoryId, ErrorHandler errorHandler) {
        super(schedulers, analytics, errorHandler);
        this.schedulers = schedulers;
        this.repository = repository;
        this.navigator = navigator;
        this.categoryId = categoryId;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);

        if (!isUnsubscribed(updatesSubscription)) {
            updatesSubscription.unsubscribe();
        }
        updatesSubscription = subscribe(
                repository.getUpdates(),
                ItemToggleAction.create(this),
                StackTracePrinter.get()
        );

        restoreState();
    }

    private void restoreState() {
        if (state != null) {
            getView().showPage(state);
            syncViewState(0);
            updateEmptyState();
        } else if (isUnsubscribed(loadSubscription)) {
            loadFirstPage();
        } else {
            getView().showLoading();
        }
    }

    private void loadFirstPage() {
        Observable loadCategory = repository.loadCategory(categoryId);
        Observable loadDetails = repository.loadCategoryChannelsPage(0, String.valueOf(categoryId));

        // Both requests run on the io scheduler and are joined into a CategoryDetailData by
        // DetailStateFactory, which expects the category first and the channel page second.
        Observable<CategoryDetailData> state = CombineLatest.combineLatestWith(
                schedulers.ioScheduler(), loadCategory, loadDetails, DetailStateFactory.get()
        );

        // On a refresh while data is already shown, the loading view is skipped and the list stays
        // visible.
        if (this.state == null) {
            getView().showLoading();
        }
        loadSubscription = subscribeWithErrorHandler(
                state, StateAction.create(this), RefreshFinishAction.create(this),
                LoadFailureAction.create(this)
        );
    }

    void onStateLoaded(CategoryDetailData state) {
        if (this.state == null) {
            this.state = state;
        } else {
            // This is a reference comparison. New refreshed items replace the held list's
            // contents, so the adapter keeps the same list object.
            if (this.state.getItems() != state.getItems()) {
                this.state.getItems().clear();
                this.state.getItems().merge(state.getItems());
            }
            this.state.setHeader(state.getHeader());
        }
        getView().showPage(this.state);
        updateEmptyState();
    }

    void onRefreshFinished() {
        syncViewState(0);
        getView().hideRefreshing();
    }

    void onLoadFailed(Throwable throwable) {
        showPageError(0);
    }

    private void loadPage(int position) {
        subscribeWithErrorHandler(
                repository.loadCategoryChannelsPage(position, String.valueOf(categoryId)),
                PageLoadAction.create(this, position), RetryPageAction.create(this, position),
                PageErrorAction.create(this, position)
        );
    }

    void onPageLoaded(int position, DataList<ChannelItem> page) {
        // A page at position 0 replaces the list; any other page is appended. For example, a page
        // loaded at 20 adds to the 20 items already held.
        if (position == 0) {
            state.getItems().clear();
        }
        state.getItems().merge(page);
        getView().showPage(state.getItems());

        updateEmptyState();
    }

    void onPageFinished(int position) {
        syncViewState(position);
    }

    void onPageFailed(int position, Throwable throwable) {
        showPageError(position);
    }

    void onItemToggled(SubscribeUpdate update) {
        // Updates that arrive before the first page, or that match no channel in the list, are
        // ignored.
        if (state == null || state.getItems() == null) return;
        for (int i = 0; i < state.getItems().size(); i++) {
            if (state.getItems().get(i).getId() == update.getId()) {
                state.getItems().get(i).setSubscribed(update.getSubscriptionState());
                // Subscribing adds one to the count and unsubscribing removes one; for example, 41
                // becomes 42 on subscribe.
                state.getItems().get(i).setSubscribesCount(
                        state.getItems().get(i).getSubscribesCount() + (update.getSubscriptionState() ? 1 : -1));
                // Plus one skips the header row at adapter position 0.
                getView().refreshItem(i + 1);
                return;
            }
        }
    }

    /**
     * With data held, the error footer shows only if the failed page was the next one, that is, if
     * its position equals the current item count. Without data, the whole screen shows the error.
     */
    private void showPageError(int position) {
        if (state != null) {
            getView().showContent();
            if (state.getItems().size() == position) {
                getView().showErrorState();
            }
        } else {
            getView().showError();
            getView().showErrorState();
        }
    }

    /**
     * In READY, the footer returns to READY only while the list reports isFull, and becomes
     * COMPLETE otherwise. In ERROR, it is kept while the position equals the item count and
     * otherwise recomputed the same way. Other load states are left alone.
     */
    private void syncViewState(int position) {
        switch (getView().getLoadState()) {
            case READY:
                if (state != null && state.getItems().isFull()) {
                    getView().showReadyState();
                } else {
                    getView().showCompleteState();
                }
                break;
            case ERROR:
                if (state == null) return;
                if (state.getItems().size() == position) return;
                if (state.getItems().isFull()) {
                    getView().showReadyState();
                } else {
                    getView().showCompleteState();
                }
                break;
        }
    }

    private void updateEmptyState() {
        // Needs a non-null state; an empty list shows the empty view.
        if (state.getItems().size() == 0) {
            getView().showEmpty();
        } else {
            getView().showContent();
        }
    }

    public void toggleSubscription(ChannelItem data) {
        // onNetworkResponse and onFailure both clear this light indicator by showing the content.
        getView().showLoadingLight();

        // Subscribed channels go through unsubscribeChannel and the others through subscribeChannel.
        // The row itself changes only later, through the repository's update stream.
        Observable observable = data.isSubscribed()
                ? repository.unsubscribeChannel(data.getId(), categoryId)
                : repository.subscribeChannel(data.getId(), categoryId);
        subscribeWithErrorHandler(
                observable, NetworkResponseAction.create(this), FailureAction.create(this)
        );
    }

    void onNetworkResponse(BaseResponse response) {
        getView().showContent();
    }

    void onFailure(Throwable throwable) {
        getView().showContent();
    }

    public void onChannelClicked(ChannelItem data) {
        navigator.openChannel(data.getId());
    }

    public void refresh() {
        // Resetting the footer to READY first lets syncViewState recompute it once the reload
        // finishes, even after an earlier error.
        getView().showReadyState();
        loadFirstPage();
    }

    public void loadNextPage() {
        // With no data yet, the first-page request, which also loads the header, is retried
        // instead of requesting a channel page.
        if (state == null) {
            loadFirstPage();
        } else {
            // The item count is the position of the next page; for example, with 40 items held,
            // the request is for position 40.
            loadPage(state.getItems().size());
        }
    }
}
