/*
 * Holds the subscribed-channel list for the subscriptions screen and keeps the fragment in step
 * with it. Pages are requested by item offset through the feed repository. Their callbacks merge
 * results into one DataList that the adapter also holds, then set the empty/content and paging
 * states. A separate stream of subscription updates, restarted on each setVisible call, reloads or
 * trims the list, and toggle actions call the repository and restore the content view.
 */
package ru.belnorex.screens.subscriptions;

import rx.Subscription;

import ru.belnorex.data.DataList;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.network.response.BaseResponse;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.modules.subscriptions.api.entity.SubscribeUpdate;
import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;

public class SubscriptionsPresenter extends ObservablePresenter<SubscriptionsFragment> {
    private FeedRepository repository;
    private ScreenNavigator navigator;
    /**
     * Null until the first page arrives; afterwards the same object is cleared and refilled, never
     * replaced, so the adapter's reference stays valid.
     */
    private DataList<ChannelItem> items;
    /**
     * 0 or 1: the row offset of the header, set by updateHeaderCount and used to map list indexes
     * to adapter positions.
     */
    private int headerCount = 0;
    private Subscription pageSubscription;
    private Subscription observeSubscription;

    public SubscriptionsPresenter(SchedulerProvider schedulerProvider,
                                  Analytics analytics,
                                  FeedRepository repository,
                                  ScreenNavigator navigator,
                                  ErrorHandler errorHandler) {
        super(schedulerProvider, analytics, errorHandler);
        this.repository = repository;
        this.navigator = navigator;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);

        // Cancels the previous update subscription before starting a new one, so repeated calls,
        // for either value of visible, keep a single listener.
        if (!isUnsubscribed(observeSubscription)) {
            observeSubscription.unsubscribe();
        }

        observeSubscription = subscribe(repository.getUpdates(),
                SubscriptionChangedAction.create(this), StackTracePrinter.getInstance());

        showItems();
    }

    // region Subscription

    void onSubscriptionChanged(SubscribeUpdate value) {
        // A new subscription reloads page 0. An unsubscribe with more than one item removes that
        // row locally; with one item or none it reloads, so the empty state comes from fresh data.
        // With no list yet nothing happens.
        if (value.getSubscriptionState()) {
            reloadFirstPage();
        } else if (items != null) {
            if (items.size() > 1) {
                removeSubscription(value.getId());
            } else {
                reloadFirstPage();
            }
        }
    }

    // endregion

    // region DataSource

    private void showItems() {
        if (items != null) {
            getView().setItems(items, updateHeaderCount(items));
            updateEmptyState();
            updateViewState(0);
        } else if (isUnsubscribed(pageSubscription)) {
            loadPage(0);
        }
    }

    private void loadPage(int page) {
        pageSubscription = subscribeWithErrorHandler(repository.loadSubscribedChannelsPage(page, items != null),
                PageLoadedAction.create(this, page), PageCompleteAction.create(this, page),
                PageErrorAction.create(this, page));
    }

    void onPageLoaded(int page, DataList<ChannelItem> value) {
        if (items == null) {
            items = value;
        } else {
            // Page 0 is a reload: the old items are cleared and the new ones merged into the same
            // object.
            if (page == 0) {
                items.clear();
            }
            items.merge(value);
        }
        getView().setItems(items, updateHeaderCount(items));
        updateEmptyState();
    }

    /**
     * Runs when a load completes, after onPageLoaded, and after an error too, when no list may
     * exist yet.
     */
    void onPageRefreshed(int page) {
        updateViewState(page);
        getView().hideRefreshing();
    }

    void onPageError(int page, Throwable throwable) {
        if (items != null) {
            updateEmptyState();
            // The error footer appears only when the failed offset equals the list size, meaning
            // the next page failed; a failed reload at offset 0 with items present keeps the list
            // as it is.
            if (items.size() == page) {
                getView().showErrorState();
            }
        } else {
            getView().showError();
            getView().showErrorState();
        }
    }

    /**
     * Only ERROR and READY are handled, and COMPLETE is left as it is except after page 0, which
     * replaced the list. isFull() true keeps paging open (READY); false ends it (COMPLETE).
     */
    private void updateViewState(int page) {
        switch (getView().getAdapterState()) {
            case ERROR:
                // Example: after a failed next page at offset 20 with 20 items the state stays
                // ERROR; once a later load leaves a different size, isFull() reopens or closes
                // paging.
                if (items != null && items.size() != page) {
                    if (items.isFull()) {
                        getView().showReadyState();
                    } else {
                        getView().showCompleteState();
                    }
                }
                break;
            case COMPLETE:
                // For page 0 the COMPLETE case falls through into READY, so a reload can reopen
                // paging.
                if (page != 0) break;
            case READY:
                if (items != null && items.isFull()) {
                    getView().showReadyState();
                } else {
                    getView().showCompleteState();
                }
                break;
        }
    }

    private void updateEmptyState() {
        // Requires a non-null list; every caller checks that first.
        if (items.size() == 0) {
            getView().showEmpty();
        } else {
            getView().showContent();
        }
    }

    private void removeSubscription(long id) {
        for (int i = 0; i < items.size(); ++i) {
            ChannelItem item = items.get(i);
            if (item.getId() == id) {
                items.remove(i);
                // Adds the header offset to turn the list index into an adapter position; with a
                // header, index 2 becomes row 3. Only the first matching id is removed.
                getView().removeItemAt(i + headerCount);
                break;
            }
        }
    }

    public void loadNextPage() {
        if (items == null) {
            loadPage(0);
        } else {
            // The next page's offset is the current item count; for example, 20 loaded items
            // request offset 20.
            loadPage(items.size());
        }
    }

    void reloadFirstPage() {
        loadPage(0);
    }

    // endregion

    // region Actions

    void openItem(ChannelItem item) {
        navigator.openChannel(item.getId());
    }

    void toggleSubscription(ChannelItem item) {
        getView().showLoadingLight();

        // Subscribed items call unsubscribeChannel; the others call subscribeChannel. Success and
        // failure both only restore the content view and leave the list unchanged.
        subscribeWithErrorHandler(item.isSubscribed() ?
                        repository.unsubscribeChannel(item.getId()) :
                        repository.subscribeChannel(item.getId()),
                ToggleSuccessAction.create(this), ToggleErrorAction.create(this));
    }

    void onToggleSuccess(BaseResponse value) {
        getView().showContent();
    }

    void onToggleError(Throwable e) {
        getView().showContent();
    }

    void openBilling() {
        navigator.openBilling();
    }

    // endregion

    private int updateHeaderCount(DataList<ChannelItem> items) {
        // Yields 1 as soon as any inactive channel is found, else 0; the value is also stored for
        // removeSubscription.
        headerCount = 0;

        if (items != null) {
            for (int i = 0; i < items.size(); ++i) {
                ChannelItem item = items.get(i);
                if (!item.isActive()) {
                    headerCount = 1;
                    break;
                }
            }
        }

        return headerCount;
    }
}
