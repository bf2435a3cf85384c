/*
 * Drives the category search screen: it shows the list loaded by getSubscriptions, and once the
 * typed text reaches SEARCH_CHARS it runs a paged channel search instead. Each setVisible call
 * restarts the subscription-update stream, restores or loads the items, and rebinds the text
 * stream. Each text change passes through mapTextEvent, a debounce, a filter and then search.
 * Pages accumulate in searchResults, and query keeps the last searched text so reloadSearch and
 * retry know which list to refresh. The filter and update subscriptions are unsubscribed before
 * they are replaced.
 */
package ru.belnorex.screens.category.presenter;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ru.belnorex.R;
import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.data.DataList;
import ru.belnorex.model.CategoryItem;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.modules.metrics.Analytics;
import ru.belnorex.modules.network.response.BaseResponse;
import ru.belnorex.modules.scheduling.SchedulerProvider;
import ru.belnorex.modules.feed.FeedRepository;
import ru.belnorex.modules.subscriptions.api.entity.SubscribeUpdate;
import ru.belnorex.screens.errors.ErrorHandler;
import ru.belnorex.screens.snackbar.SnackbarHelper;
import ru.belnorex.screens.utils.ScreenNavigator;

import rx.Observable;
import rx.Subscription;

public class SearchPresenter extends ObservablePresenter<CategoryFragment> {
  private Subscription filterSubscription;

  /**
   * This is null until the first search and is set to "" when the text shrinks below SEARCH_CHARS.
   * reloadSearch checks it with TextUtils.isEmpty to choose between reloading items and repeating
   * the search.
   */
  private CharSequence query;

  /**
   * Stays null until the first result arrives; every later page is cleared into or merged into
   * this same DataList.
   */
  private DataList<ChannelItem> searchResults;
  private Subscription searchSubscription;

  private SchedulerProvider schedulers;
  private FeedRepository repository;
  private ScreenNavigator navigator;
  private SnackbarHelper messenger;

  /**
   * A null value means nothing has loaded yet, which updateState and showLoadError treat
   * differently from an empty list.
   */
  private List<CategoryItem> items;
  private Subscription itemsSubscription;
  private Subscription updatesSubscription;

  public SearchPresenter(SchedulerProvider schedulers, Analytics analytics,
                         FeedRepository repository, ScreenNavigator navigator,
                         SnackbarHelper messenger, ErrorHandler errorHandler) {
    super(schedulers, analytics, errorHandler);
    this.schedulers = schedulers;
    this.repository = repository;
    this.navigator = navigator;
    this.messenger = messenger;
  }

  @Override public void setVisible(boolean visible) {
    super.setVisible(visible);

    // Dropping the old stream first keeps repeated setVisible calls from stacking handlers, which
    // would apply each SubscribeUpdate, and its count change, more than once.
    if (!isUnsubscribed(updatesSubscription)) {
      updatesSubscription.unsubscribe();
    }
    updatesSubscription = subscribe(repository.getUpdates(),
        SubscribeUpdateAction.create(this),
        ThrowablePrinter.getInstance()
    );

    updateState();
    subscribeQueryChanges();
  }

  /** Initial data load */

  private void updateState() {
    // There are three cases: cached items show at once; with no items and no live load, a fresh
    // load starts; otherwise a load is already running, so only the loading view is shown.
    if (items != null) {
      getView().showItems(items);
      updateItemsState();
    } else if (isUnsubscribed(itemsSubscription)) {
      loadItems(true);
    } else {
      getView().showLoading();
    }
  }

  private void loadItems(boolean refresh) {
    // With refresh false and items cached, no request is made. Only the very first load shows the
    // full loading view; a refresh keeps the current items on screen.
    if (items == null || refresh) {
      if (items == null) {
        getView().showLoading();
      }
      itemsSubscription = subscribeWithErrorHandler(
          repository.getSubscriptions(),
          ItemsConsumer.create(this),
          StopRefreshAction.create(getView()),
          ErrorConsumer.create(this)
      );
    } else {
      showItems();
    }
  }

  void onItemsLoaded(List items) {
    this.items = items;
    showItems();
  }

  void onItemsError(Throwable e) {
    showLoadError();
  }

  private void showItems() {
    getView().showItems(items);
    updateItemsState();
  }

  /**
   * Cached items keep the list visible after a failed reload; the error screen appears only when
   * nothing was ever loaded.
   */
  private void showLoadError() {
    if (items != null) {
      getView().showContent();
    } else {
      getView().showError();
    }
  }

  private void subscribeQueryChanges() {
    if (!isUnsubscribed(filterSubscription)) {
      filterSubscription.unsubscribe();
    }

    // Each text change runs mapTextEvent first, for its side effects. The debounce then passes
    // only the last text before a pause of SEARCH_TIMEOUT (500) ms, and the filter decides whether
    // search runs.
    filterSubscription = subscribe(getView().searchTextEvents()
            .subscribeOn(schedulers.mainScheduler())
            .map(TextEventMapper.create(this))
            .debounce(SEARCH_TIMEOUT, TimeUnit.MILLISECONDS)
            .filter(SearchTextFilter.getInstance()),
        SearchTextConsumer.create(this),
        StackTracePrinter.getInstance()
    );
  }

  CharSequence mapTextEvent(com.jakewharton.rxbinding.widget.TextViewTextChangeEvent textEvent) {
    CharSequence searchText = textEvent.text();
    boolean isEmptyQuery = searchText.length() <= 0;
    getView().setClearButtonVisible(!isEmptyQuery);

    // With SEARCH_CHARS = 2, typing "a" brings back the items list and resets query, while "ab"
    // shows loading before the debounced search fires.
    if (searchText.length() < SEARCH_CHARS) {
      loadItems(false);
      query = "";
    } else {
      getView().showLoading();
    }

    // Any in-flight search is cancelled on every keystroke, so a slow earlier response can't
    // overwrite results for the newer text.
    if (!isUnsubscribed(searchSubscription)) {
      searchSubscription.unsubscribe();
    }
    return searchText;
  }

  /** Lets through only search texts longer than one character. */
  static Boolean isSearchable(CharSequence searchText) {
    // The literal 1 equals SEARCH_CHARS - 1, which keeps this filter in step with the length check
    // in mapTextEvent; changing one of them without the other splits the two thresholds.
    return searchText.length() > 1;
  }

  void search(CharSequence searchText) {
    performSearch(searchText, 0);
  }

  private void performSearch(CharSequence searchText, int offset) {
    // query is recorded before the request is made, so retry and reloadSearch can repeat it even
    // if this search fails.
    query = searchText;

    Observable searchResultObservable =
        Observable.just(searchText)
            .switchMap(SearchQueryFunc.create(this, offset, searchText));

    searchSubscription = subscribeWithErrorHandler(
        searchResultObservable,
        SearchResultAction.create(this, offset),
        HideProgressAction.create(getView()),
        SearchErrorAction.create(this)
    );
  }

  /**
   * The third argument is the value emitted by Observable.just in performSearch, which equals
   * searchText. Only the second argument reaches the repository.
   */
  Observable requestSearch(int offset,
                           CharSequence searchText,
                           CharSequence searchText1) {
    return repository.searchItems(offset, searchText.toString());
  }

  final static int SEARCH_CHARS = 2;
  final static int SEARCH_TIMEOUT = 500;

  void onSearchResult(int offset, DataList results) {
    // The first result becomes the list. Later results at offset 0 clear it and refill it, and any
    // other offset appends, so a retry at offset 20 adds to the 20 items already loaded.
    if (searchResults == null) {
      searchResults = results;
    } else {
      if (offset == 0) {
        searchResults.clear();
      }
      searchResults.merge(results);
    }
    getView().showChannelItems(searchResults);
    updateLoadMore();
    updateEmptyState();
  }

  final void onSearchError(Throwable error) {
    // When earlier results exist, they stay on screen with a load-error marker; with none, the
    // whole screen shows the error.
    if (searchResults != null) {
      getView().showContent();
      getView().showLoadError();
    } else {
      getView().showError();
    }
  }

  private void updateLoadMore() {
    if (searchResults != null && searchResults.isFull()) {
      getView().showReady();
    } else {
      getView().showComplete();
    }
  }

  private void updateEmptyState() {
    // A null list and an empty list both count as empty.
    if (searchResults == null || searchResults.size() == 0) {
      getView().showEmpty();
    } else {
      getView().showContent();
    }
  }

  private void updateItemsState() {
    // Precondition: items must be non-null. Both callers reach this only after items has been set.
    if (items.size() == 0) {
      getView().showEmpty();
    } else {
      getView().showContent();
    }
  }

  /** Search items events */

  void onSubscribeUpdate(SubscribeUpdate update) {
    if (searchResults != null) {
      for (int i = 0; i < searchResults.size(); i++) {
        // Items are matched by id using ==, and only the first match is updated. The count changes
        // by +1 on subscribe and -1 on unsubscribe, so a count of 10 becomes 11. The refreshed
        // position is i + 1.
        if (searchResults.get(i).getId() == update.getId()) {
          searchResults.get(i).setSubscribed(update.getSubscriptionState());
          searchResults.get(i).setSubscribesCount(searchResults.get(i)
              .getSubscribesCount() + (update.getSubscriptionState() ? 1 : -1));
          getView().refreshItem(i + 1);
          break;
        }
      }
    }
  }

  /** View interactions */

  public void onItemClick(CategoryItem categoryItem) {
    navigator.openCategory(categoryItem.getId());
  }

  public void onChannelClick(ChannelItem item) {
    navigator.openChannel(item.getId());
  }

  public void reloadSearch() {
    // A null or empty query means the items list is showing, so reload it; otherwise repeat the
    // search from offset 0.
    if (TextUtils.isEmpty(query)) {
      loadItems(true);
    } else {
      performSearch(query, 0);
    }
  }

  public void toggleSubscription(ChannelItem item) {
    getView().showLoadingLight();
    // Subscribed channels go to unsubscribeChannel, others to subscribeChannel; neither callback
    // changes searchResults.
    subscribeWithErrorHandler(item.isSubscribed() ? repository.unsubscribeChannel(item.getId())
        : repository.subscribeChannel(item.getId()),
        ToggleSuccessAction.create(this),
        ToggleErrorAction.create(this)
    );
  }

  void onToggleSuccess(BaseResponse response) {
    // The view returns to content whether the toggle succeeds or fails.
    getView().showContent();
  }

  void onToggleError(Throwable error) {
    getView().showContent();
  }

  public void sendPersonName(String personName) {
    getView().showLoadingLight();

    subscribeWithErrorHandler(repository.proposeChannel(personName),
        PersonNameSentAction.create(this),
        PersonNameErrorAction.create(this)
    );
  }

  void onPersonNameSent(BaseResponse response) {
    getView().clearSearchInput();
    getView().showContent();
    messenger.showMessage(R.string.search_send_person_name_success);
  }

  void onPersonNameError(Throwable error) {
    // The view goes back to the empty or content state that matches the current search results.
    updateEmptyState();
  }

  public void retry() {
    // With no results yet, a full reload runs; otherwise the next page is requested at an offset
    // equal to the loaded count.
    if (searchResults == null) {
      reloadSearch();
    } else {
      performSearch(query, searchResults.size());
    }
  }
}
