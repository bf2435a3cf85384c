/*
 * Keeps the category list for the feed host and keeps it in step with subscription changes.
 * setVisible() resubscribes to repository updates and refreshes the view. Each update can trigger
 * loadFeeds(), whose result passes through FeedLoadAction into onFeedsLoaded, and that pushes a
 * changed list to the fragment. selectPage() turns a pager index into a category id and emits it
 * on postsRepository.
 */
package ru.belnorex.screens.feed.host;

import java.util.List;

import rx.Subscription;
import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.model.CategoryItem;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.modules.subscriptions.api.entity.SubscribeUpdate;
import ru.belnorex.screens.errors.ErrorHandler;

public class FeedPresenter extends ObservablePresenter<FeedHostFragment> {
    private FeedRepository interactor;
    private Subscription pageSubscription;
    private Subscription feedSubscription;
    private List<CategoryItem> feeds;
    private ru.belnorex.modules.feed.repository.FeedRepository postsRepository;

    public FeedPresenter(
            SchedulerProvider schedulerProvider,
            Analytics analytics,
            FeedRepository interactor,
            ru.belnorex.modules.feed.repository.FeedRepository postsRepository,
            ErrorHandler errorHandler) {
        super(schedulerProvider, analytics, errorHandler);
        this.interactor = interactor;
        this.postsRepository = postsRepository;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Cancels the previous update stream, so there is one live stream however often setVisible
        // runs, whether it is passed true or false.
        if (!isUnsubscribed(pageSubscription)) {
            pageSubscription.unsubscribe();
        }
        pageSubscription = subscribe(interactor.getUpdates(), FeedSubscriptionAction.create(this), PrintStackTraceAction.getInstance());
        updateView();
    }

    void onSubscriptionChanged(SubscribeUpdate update) {
        // Reloading is skipped only when the update has a category id other than -1, that id is
        // already in feeds, and the state is true. For example, update id 7 with state true and
        // feeds holding 7 returns early. With state false, or with 7 missing, a reload starts.
        if (update.getCategoryId() != -1 && feeds != null) {
            for (int i = 0; i < feeds.size(); i++) {
                if (feeds.get(i).getId() == update.getCategoryId()) {
                    if (update.getSubscriptionState()) return;
                }
            }
        }
        loadFeeds(false);
    }

    private void updateView() {
        // A cached list is pushed directly. A load starts only when there is no list and no load
        // is in flight.
        if (feeds != null) {
            getView().setFeeds(feeds);
        } else if (isUnsubscribed(feedSubscription)){
            loadFeeds(true);
        }
    }

    private void loadFeeds(boolean updateFront) {
        // Cancels an in-flight load so the newest request's result is the one delivered.
        if (!isUnsubscribed(feedSubscription)) {
            feedSubscription.unsubscribe();
        }
        // The boolean argument tells getSubscriptionsList whether a list is already cached.
        feedSubscription = subscribeWithErrorHandler(interactor.getSubscriptionsList(feeds != null), FeedLoadAction.create(this, updateFront), IgnoreErrorAction.getInstance());
    }

    void onFeedsLoaded(boolean updateFront, List<CategoryItem> feeds) {
        boolean update = true;
        // The first result is always stored and shown.
        if (this.feeds == null) {
            this.feeds = feeds;
            getView().setFeeds(this.feeds);
        } else {
            // A size change always updates. At equal size, updateFront forces the update,
            // otherwise ids are compared in order. Old [3,5] and new [3,6] differ at index 1, so
            // the view updates. Identical ids leave the old list in place.
            if (this.feeds.size() == feeds.size()) {
                update = updateFront;
                for (int i = 0; !update && i < this.feeds.size(); i++) {
                    update = this.feeds.get(i).getId() != feeds.get(i).getId();
                }
            }
            if (update) {
                this.feeds = feeds;
                getView().setFeeds(this.feeds);
            }
        }
    }

    public void selectPage(int page) {
        // Page 0, or no list yet, emits -1. Page n emits feeds[n-1]: page 2 over ids [4,9] emits
        // 9.
        long newId = -1;
        if (page > 0 && feeds != null) {
            newId = feeds.get(page-1).getId();
        }
        postsRepository.emitId(newId);
    }
}
