/*
 * Loads the feed page by page and keeps the item list, the fragment's footer state and the empty
 * or content view in step. loadPage subscribes to the repository with three callback actions that
 * come back as onPageLoaded, onLoadCompleted and onPageError. reload, loadMore and swipe refresh
 * decide when a new load starts and whether the running one is cancelled. The page argument is an
 * item offset, since loadMore passes items.size(). Like events, replaced items and failed toggles
 * find their item by id and ask the fragment to redraw that position.
 */
package ru.belnorex.screens.feed.list;

import rx.Observable;
import rx.Subscription;

import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.data.DataList;
import ru.belnorex.model.FeedItem;
import ru.belnorex.model.LikePost;
import ru.belnorex.model.MediaItem;
import ru.belnorex.modules.feed.repository.FeedRepository;
import ru.belnorex.modules.subscriptions.api.entity.SubscribeUpdate;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.utils.ScreenNavigator;

/**
 * Презентер списка ленты
 */
public class FeedPresenter extends ObservablePresenter<FeedFragment> {

  private FeedRepository repository;
  private long categoryId;
  private ScreenNavigator navigator;
  private Subscription categoryIdSubscription;
  /**
   * Live while a page is loading; reload and updateView check it so that a second load is not
   * started alongside it.
   */
  private Subscription loadSubscription;
  private Subscription likeUpdatesSubscription;
  private Subscription subscriptionUpdatesSubscription;
  /**
   * Null until the first page arrives. After that it is the single list handed to the fragment,
   * cleared and merged in place.
   */
  private DataList<FeedItem> items;
  private ru.belnorex.modules.feed.FeedRepository subscriptionsRepository;

  public FeedPresenter(SchedulerProvider schedulerProvider,
                       Analytics analytics,
                       FeedRepository postsRepository,
                       ru.belnorex.modules.feed.FeedRepository subscriptionsRepository,
                       long categoryId,
                       ScreenNavigator navigator,
                       ErrorHandler errorHandler) {
    super(schedulerProvider, analytics, errorHandler);
    this.repository = postsRepository;
    this.subscriptionsRepository = subscriptionsRepository;
    this.categoryId = categoryId;
    this.navigator = navigator;
  }

  @Override
  public void setVisible(boolean visible) {
    super.setVisible(visible);
    if (!visible) {
      getView().setNavigator(navigator);
      // Each old subscription is cancelled before its stream is subscribed again, so repeated
      // calls leave one listener per stream.
      if (!isUnsubscribed(likeUpdatesSubscription)) {
        likeUpdatesSubscription.unsubscribe();
      }
      if (!isUnsubscribed(subscriptionUpdatesSubscription)) {
        subscriptionUpdatesSubscription.unsubscribe();
      }
      if (!isUnsubscribed(categoryIdSubscription)) {
        categoryIdSubscription.unsubscribe();
      }
      likeUpdatesSubscription =
          subscribeWithErrorHandler(repository.itemUpdates(), ItemUpdateAction.create(this),
              LoadErrorPrintAction.getInstance());
      categoryIdSubscription = subscribeWithErrorHandler(repository.idUpdates(), CategoryIdAction.create(this), PageErrorPrintAction.getInstance());
      subscriptionUpdatesSubscription = subscribeWithErrorHandler(subscriptionsRepository.getUpdates(),
          SubscriptionUpdateAction.create(this), ReloadErrorPrintAction.getInstance());
    }
    // Runs for both true and false, so every visibility change either redraws from items or starts
    // a load.
    updateView();
  }

  void onItemEvent(LikePost event) {
    setItemState(event.getPostId(), event.isLiked());
  }

  void onCategoryChanged(Long newCategoryId) {
    // The Long is unboxed for this comparison, so a null id would throw NullPointerException. An
    // id equal to this screen's category scrolls the list to the top, and any other id is ignored.
    if (categoryId == newCategoryId) {
      getView().scrollToTop();
    }
  }

  void onSubscriptionChanged(SubscribeUpdate update) {
    // With refresh false, a page load that is already running is left alone; otherwise offset 0 is
    // loaded.
    reload(false);
  }

  /**
   * When items exist they are redrawn with their footer and empty state. When no load is running,
   * offset 0 starts. When a load is running, loading is shown again.
   */
  private void updateView() {
    if (items != null) {
      getView().setItems(items);
      // Offset 0 here means an ERROR footer is replaced whenever the list is non-empty.
      updateState(0);
      updateEmptyState();
    } else if (isUnsubscribed(loadSubscription)) {
      loadPage(0);
    } else {
      getView().showLoading();
    }
  }

  private void loadPage(int page) {
    // showLoading is called only for the very first page 0 load, before any items exist.
    if (page == 0 && items == null) {
      getView().showLoading();
    }
    // forceLoad is true only when offset 0 is reloaded over existing items, such as on swipe
    // refresh; the first load and later pages pass false.
    loadSubscription = subscribeWithErrorHandler(requestPage(page, page == 0 && items != null),
        PageLoadAction.create(this), LoadPageAction.create(this, page),
        PageErrorAction.create(this, page));
  }

  void onPageLoaded(DataList page) {
    // The first page becomes the list itself.
    if (items == null) {
      items = page;
    } else {
      // Offset 0 marks a reload from the start, so the old items are dropped before merging and a
      // refresh replaces the list instead of appending to it.
      if (page.getOffset() == 0) {
        items.clear();
      }
      items.merge(page);
    }
    getView().setItems(items);
    updateEmptyState();
  }

  void onLoadCompleted(int page) {
    getView().hideRefresh();
    updateState(page);
  }

  void onPageError(int page, Throwable t) {
    if (items != null) {
      updateEmptyState();
      // The error is shown only if it belongs to the current tail. A failed load at offset 40 with
      // 40 items shows the error footer, but once a refresh has changed the count the error is
      // ignored.
      if (items.size() == page) {
        getView().showPageError();
      }
    } else {
      // With nothing loaded, both the full-screen error and the error footer are shown.
      getView().showError();
      getView().showPageError();
    }
  }

  private Observable<DataList<FeedItem>> requestPage(int page, boolean forceLoad) {
    // -1 means no category, so the member's whole feed is requested.
    if (categoryId == -1) {
      return repository.observeMemberPosts(computeCursor(page), page, forceLoad);
    } else {
      return repository.observeCategoryPosts(categoryId, computeCursor(page), page,
          forceLoad);
    }
  }

  /**
   * Page 0 always gets cursor 0. Later pages use the first item's posted time, e.g. loadMore with
   * 40 items whose first was posted at 1000 seconds sends 1000. An empty list also gives 0.
   */
  private double computeCursor(int page) {
    double cursor = 0;
    if (page > 0 && items != null) {
      if (items.size() > 0) {
        cursor = items.get(0).getPostedTimeSeconds();
      }
    }
    return cursor;
  }

  private void updateState(int page) {
    // A READY footer stays READY if items.isFull() and otherwise becomes COMPLETE. States without
    // a case, such as COMPLETE, are left unchanged.
    switch (getView().getState()) {
      case READY:
        if (items != null && items.isFull()) {
          getView().showReady();
        } else {
          getView().showComplete();
        }
        break;
      case ERROR:
        // An ERROR footer is replaced only once the item count differs from the offset passed in.
        // With 40 items, onLoadCompleted(40) keeps the error, while a refresh to 20 items followed
        // by onLoadCompleted(0) clears it.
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
    // Callers reach this only when items is non-null.
    if (items.size() == 0) {
      getView().showEmpty();
    } else {
      getView().showContent();
    }
  }

  public void reload(boolean refresh) {
    // When no load is running, offset 0 starts. When one is running, only a refresh cancels it and
    // starts again; otherwise nothing happens.
    if (isUnsubscribed(loadSubscription)) {
      loadPage(0);
    } else {
      if (refresh) {
        loadSubscription.unsubscribe();
        loadPage(0);
      }
    }
  }

  public void loadMore() {
    // Items are null while no page has arrived yet, so this restarts from offset 0 and cancels any
    // load still running.
    if (items == null) {
      reload(true);
    } else {
      loadPage(items.size());
    }
  }

  public void openItem(FeedItem item) {
    // The navigator's stream emits the item to redraw, and ItemChangeAction routes it to
    // replaceItem; errors are only printed.
    subscribeWithErrorHandler(navigator.openFeedItem(item), ItemChangeAction.create(this), ErrorPrintAction.getInstance());
  }

  void replaceItem(FeedItem feedItem) {
    // Matching is by id, so an emitted copy replaces the stored one. A null or unknown item gives
    // -1 and leaves the list untouched.
    int index = indexOfItem(feedItem);
    if (index >= 0) {
      items.set(index, feedItem);
      getView().notifyItemChanged(index);
    }
  }

  public void openChannel(long channelId) {
    navigator.openChannel(channelId);
  }

  public void toggleLike(FeedItem item) {
    // Success emissions are ignored. On failure, ItemErrorAction calls onItemError with this same
    // item.
    subscribeWithErrorHandler(repository.toggleLike(item.getId()),
      NoOpAction.getInstance(),
      ItemErrorAction.create(this, item));
  }

  void onItemError(FeedItem item, Throwable e) {
    // Restores the mark from item.isMarked() as read at the moment the error arrives.
    setItemState(item.getId(), item.isMarked());
  }

  public void openAttachment(MediaItem attachment) {
    navigator.openMedia(attachment);
  }

  private void setItemState(long itemId, boolean marked) {
    int itemPosition = findIndex(itemId);
    if (itemPosition >= 0) {
      // markState is set to 2 when marked and 0 otherwise, then the marked flag is set and the row
      // is redrawn.
      items.get(itemPosition).setMarkState(marked ? 2 : 0);
      items.get(itemPosition).setMarked(marked);
      getView().notifyItemChanged(itemPosition);
    }
  }

  private int indexOfItem(FeedItem feedItem) {
    return (feedItem == null) ? -1 : findIndex(feedItem.getId());
  }

  private int findIndex(long id) {
    // Linear scan; if ids repeat, the first match wins.
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i).getId() == id) {
        return i;
      }
    }
    return -1;
  }
}
