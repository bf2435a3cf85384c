/*
 * Presenter for the favorites list. It pages liked posts from the repository into one DataList,
 * keeps that list across visibility changes, and sets the fragment's loading, empty, content and
 * footer states. Page loads report back through PageLoadedAction, LoadPageAction and
 * LoadErrorAction into onItemsLoaded, onLoadCompleted and onLoadError. Like updates from the
 * repository patch the matching row in place, or reload page 0 when the post is not listed.
 * removeFavorite sends a like toggle and writes the row's marked state back if it fails.
 */
package ru.belnorex.screens.favorite;

import rx.Subscription;

import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.data.DataList;
import ru.belnorex.model.FeedItem;
import ru.belnorex.model.LikePost;
import ru.belnorex.model.MediaItem;
import ru.belnorex.modules.feed.repository.FeedRepository;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;

public class FavoritePresenter extends ObservablePresenter<FavoriteFragment> {
    /**
     * Holds the current page load. updateView starts a new one only when this is unsubscribed.
     */
    private Subscription subscription;

    private FeedRepository repository;
    private ScreenNavigator navigator;
    private DataList<FeedItem> items;

    public FavoritePresenter(SchedulerProvider schedulers, Analytics analytics, FeedRepository repository, ScreenNavigator navigator,
                             ErrorHandler errorHandler) {
        super(schedulers, analytics, errorHandler);
        this.repository = repository;
        this.navigator = navigator;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Runs on every visibility change. It sets the navigator, subscribes to item updates
        // again, and re-applies any cached list without reloading it.
        getView().setNavigator(navigator);
        subscribe(
                repository.itemUpdates(),
                FavoriteEventAction.create(this),
                SubscriptionErrorLogger.instance()
        );
        updateView();
    }

    void onFavoriteEvent(LikePost likePost) {
        // When no listed row matches the post id, page 0 is reloaded so the change shows up.
        if (!setFavorite(likePost.getPostId(), likePost.isLiked())) {
            loadFirstPage();
        }
    }

    private void updateView() {
        // A cached list is shown at once. With no list and no running load, page 0 is requested.
        // Otherwise a load is already running, so only the spinner is shown.
        if (items != null) {
            getView().setItems(items);
            updateEmptyState();
            updateStateView(0);
        } else if (isUnsubscribed(subscription)) {
            loadPage(0);
        } else {
            getView().showLoading();
        }
    }

    private void loadPage(int page) {
        // The full-screen spinner appears only before the first list exists. Later pages keep the
        // rows visible.
        if (items == null) {
            getView().showLoading();
        }
        // The flag is true only when page 0 is reloaded over an existing list. For page 3 with a
        // list loaded, the first argument is the first item's posted seconds and the flag is
        // false.
        subscription = subscribeWithErrorHandler(
                repository.observeLikedPosts(ratingFor(page), page, page == 0 && items != null),
                PageLoadedAction.create(this),
                LoadPageAction.create(this, page),
                LoadErrorAction.create(this, page)
        );
    }

    void onItemsLoaded(DataList<FeedItem> items) {
        // Merge the current and new data
        if (this.items == null) {
            this.items = items;
        } else {
            // A chunk at offset 0 is a fresh first page, so the old rows are cleared before
            // merging. Any other offset merges into the rows already loaded.
            if (items.getOffset() == 0) {
                this.items.clear();
            }
            this.items.merge(items);
        }
        getView().setItems(this.items);
        updateEmptyState();
    }

    void onLoadCompleted(int page) {
        getView().stopRefreshing();
        updateStateView(page);
    }

    void onLoadError(int page, Throwable e) {
        if (items != null) {
            updateEmptyState();
            // The footer error shows only when the failed page index equals the list size. For
            // example, a load for page 20 that fails while 20 items are loaded shows it, while the
            // same failure at 25 items does not.
            if (items.size() == page) {
                getView().showPageError();
            }
        } else {
            // With no list yet, both the screen-level error and the footer error are shown.
            getView().showError();
            getView().showPageError();
        }
    }

    private double ratingFor(int page) {
        // Page 0 or below, no list, or an empty list gives 0. Otherwise the value is the first
        // item's posted time in seconds.
        return page <= 0 || items == null || items.size() <= 0 ? 0 : items.get(0).getPostedTimeSeconds();
    }

    /**
     * READY becomes COMPLETE unless the list is full. ERROR is cleared only when the list size
     * differs from the page. COMPLETE is decided again after page 0, which replaced the list.
     */
    private void updateStateView(int page) {
        switch (getView().getState()) {
            case COMPLETE:
                if (page != 0) break;
            case READY:
                // A null list counts as not full, so it ends in COMPLETE.
                if (items == null || !items.isFull()) {
                    getView().showComplete();
                } else {
                    getView().showReady();
                }
                break;

            case ERROR:
                // An error set for page 20 stays while the list still has 20 items. Once the size
                // differs, for example 25, the footer moves to READY or COMPLETE depending on
                // isFull.
                if (items != null && items.size() != page) {
                    if (items.isFull()) {
                        getView().showReady();
                    } else {
                        getView().showComplete();
                    }
                }
                break;
        }
    }

    private void updateEmptyState() {
        // Requires a non-null list. Each caller either checks items first or has just assigned it.
        if (items.size() == 0) {
            getView().showEmpty();
        } else {
            getView().showContent();
        }
    }

    public void loadFirstPage() {
        loadPage(0);
    }

    public void refresh() {
        if (items != null) {
            // With a list loaded, the page index is the number of marked items, so 12 marked of 15
            // loaded requests page 12. With no list, it starts from page 0.
            loadPage(countChecked());
        } else {
            loadFirstPage();
        }
    }

    private int countChecked() {
        int count = 0;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                count += items.get(i).isMarked() ? 1 : 0;
            }
        }
        return count;
    }

    public void toggleFavorite(FeedItem feedItem) {
        // Opens the item. Whatever the navigator emits back replaces the row with the same id, and
        // errors are only printed.
        subscribe(
                navigator.openFeedItem(feedItem),
                ReplaceItemAction.create(this),
                FavoriteErrorLogger.instance()
        );
    }

    void replaceItem(FeedItem feedItem) {
        int pos = indexOf(feedItem);
        // Items no longer in the list are ignored.
        if (pos >= 0) {
            items.set(pos, feedItem);
            getView().updateItem(pos);
        }
    }

    public void openItem(long userId) {
        navigator.openChannel(userId);
    }

    public void removeFavorite(FeedItem feedItem) {
        // The toggle's result is ignored and the row is left unchanged here. Only a failure comes
        // back, through onToggleError.
        subscribeWithErrorHandler(
                repository.toggleLike(feedItem.getId()),
                EventIgnoreAction.instance(),
                ToggleFailureHandler.create(this, feedItem)
        );
    }

    void onToggleError(FeedItem item, Throwable throwable) {
        // Writes this item's current isMarked value onto the listed row with the same id and
        // redraws that row. If the item is not listed, nothing happens.
        setFavorite(item.getId(), item.isMarked());
    }

    public void onEvent(MediaItem mediaItems) {
        navigator.openMedia(mediaItems);
    }

    private boolean setFavorite(long itemId, boolean marked) {
        boolean success = false;
        int pos = indexOfId(itemId);
        if (pos >= 0) {
            FeedItem feedItem = items.get(pos);
            // A marked item gets mark state 2 and an unmarked one gets 0, set together with the
            // boolean flag.
            feedItem.setMarkState(marked ? 2 : 0);
            items.get(pos).setMarked(marked);
            getView().updateItem(pos);
            success = true;
        }
        // Returns false when no listed row has the id, and the caller treats that as a reason to
        // reload.
        return success;
    }

    private int indexOf(FeedItem feedItem) {
        return feedItem == null ? -1 : indexOfId(feedItem.getId());
    }

    /**
     * Linear scan that returns -1 when absent, also while no list has loaded.
     */
    private int indexOfId(long itemId) {
        // The null check sits in the loop condition, so a missing list returns -1 without
        // iterating.
        for (int i = 0; items != null && i < items.size(); i++) {
            if (items.get(i).getId() == itemId) {
                return i;
            }
        }
        return -1;
    }
}
