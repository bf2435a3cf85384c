/*
 * Shows one category's feed as a paged, swipe-refreshable list and sends user actions to
 * FeedPresenter. newInstance stores the category id in the arguments, and createComponent reads it
 * back to build the Dagger component whose inject fills the presenter field. The adapter is
 * created in onCreate and the views are wired once in onViewCreated, so both outlive view
 * recreation. In the other direction, the presenter drives the adapter's load state, items and row
 * updates through this fragment's small view methods.
 */
package ru.belnorex.screens.feed.list;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.belnorex.R;
import ru.belnorex.base.ActivityComponent;
import ru.belnorex.fragment.PlaceholderFragment;
import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.data.DataList;
import ru.belnorex.model.FeedItem;
import ru.belnorex.model.MediaItem;
import ru.belnorex.screens.feed.items.FeedAdapter;
import ru.belnorex.screens.feed.items.FeedViewHolder.FeedItemListener;
import ru.belnorex.screens.utils.ShareUtils;
import ru.belnorex.screens.utils.PaginatedAdapter.LoadState;

/**
 * Фрагмент со списком ленты выбранной категории
 */
public class FeedFragment extends PlaceholderFragment {

  /**
   * Each FeedFragment has its own pool: a row keeps its page's listener and its window's context.
   * It is created lazily in createRecycledViewPool.
   */
  private RecyclerView.RecycledViewPool recycledViewPool;
  /**
   * Inflated once and returned on every onCreateView, so the same view tree and its list come back
   * when the fragment's view is recreated.
   */
  private View rootView;
  private SwipeRefreshLayout swipeRefreshLayout;
  private LinearLayoutManager layoutManager;
  private FeedAdapter adapter;

  /**
   * Package-private so FeedPresenter_MembersInjector can assign it; it stays null until the
   * component's inject has run.
   */
  FeedPresenter presenter;

  /**
   * Метод для создания экземпляра фрагмента
   *
   * @return инстанс фрагмента
   */
  public static FeedFragment newInstance(long categoryId) {
    FeedFragment fragment = new FeedFragment();
    Bundle args = new Bundle();
    // getScreenName and createComponent read this key back with a default of -1, and the presenter
    // treats -1 as the member's whole feed.
    args.putLong("category_id", categoryId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public String getScreenName() {
    // For category 7 this gives "Feed screen category:7".
    return String.format("Feed screen category:%d", getArguments().getLong("category_id", -1L));
  }

  @Override
  public ObservablePresenter getPresenter() {
    return presenter;
  }

  @Override
  public ActivityComponent createComponent() {
    // The three values that build() requires are set here; the error handler module is left to its
    // default.
    return DaggerFeedScreenComponent.builder().appComponent(getAppComponent())
        .fragmentModule(createFragmentModule())
        .feedModule(new FeedCategory(getArguments().getLong("category_id", -1L)))
        .build();
  }

  @Override
  public int getPlaceholderViewId() {
    return R.id.fragment_feed_placeholder;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created in onCreate rather than onCreateView, so items and load state survive view
    // recreation.
    adapter = new FeedAdapter();
    adapter.setItemListener(new FeedItemListener() {
      @Override
      public void openProfile(long id) {
        presenter.openChannel(id);
      }

      @Override
      public void openItem(FeedItem item) {
        presenter.openItem(item);
      }

      @Override
      public void markItem(FeedItem item) {
        presenter.toggleLike(item);
      }

      @Override
      public void shareItem(FeedItem item) {
        // Sharing goes straight to ShareUtils with the host activity and does not involve the
        // presenter.
        ShareUtils.share(getActivity(), item);
      }

      @Override
      public void openAttachment(MediaItem attachment) {
        presenter.openAttachment(attachment);
      }
    });
    // Stable ids let RecyclerView match rows by getItemId across data changes.
    adapter.setHasStableIds(true);
    // Load-more requests go to loadMore. The presenter either loads the next page or, with no
    // items yet, reloads from the start.
    adapter.setLoadMoreListener(RetryListener.create(this));
  }

  void loadMore() {
    // With no items this becomes presenter.reload(true); otherwise it requests the offset equal to
    // the current item count.
    presenter.loadMore();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_feed_layout, container, false);
    }
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Wiring runs only on the first onViewCreated. Because onCreateView returns the same rootView,
    // later calls find views that are already configured.
    if (swipeRefreshLayout == null) {
      swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_feed_swipre_refresh);
      swipeRefreshLayout.setOnRefreshListener(RefreshListener.create(this));
      RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fragment_feed_list);
      recyclerView.setRecycledViewPool(createRecycledViewPool());
      RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
      // Change animations are off, so notifyItemChanged after a like or an item replacement
      // rebinds the row in place without a cross-fade.
      if (itemAnimator instanceof SimpleItemAnimator) {
        ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
      }
      layoutManager = new LinearLayoutManager(getActivity());
      recyclerView.setLayoutManager(layoutManager);
      recyclerView.setAdapter(adapter);
    }
  }

  void onSwipeRefresh() {
    // refresh true cancels any page load in progress and restarts from offset 0.
    presenter.reload(true);
  }

  public void showReady() {
    // The presenter's updateState reads READY, COMPLETE and ERROR back through getState.
    adapter.setLoadState(LoadState.READY);
  }

  public void showComplete() {
    adapter.setLoadState(LoadState.COMPLETE);
  }

  public void showPageError() {
    adapter.setLoadState(LoadState.ERROR);
  }

  public LoadState getState() {
    return adapter.getLoadState();
  }

  public void hideRefresh() {
    // Needs onViewCreated to have run first, because swipeRefreshLayout is null before that.
    swipeRefreshLayout.setRefreshing(false);
  }

  void setItems(DataList<FeedItem> items) {
    adapter.setItems(items);
  }

  /**
   * itemPosition indexes the same list that was passed to setItems.
   */
  public void notifyItemChanged(int itemPosition) {
    adapter.notifyItemChanged(itemPosition);
  }

  public void scrollToTop() {
    // layoutManager is null until the view is created, and onCategoryChanged may call this
    // earlier.
    if (layoutManager != null) {
      layoutManager.scrollToPositionWithOffset(0, 0);
    }
  }

  private RecyclerView.RecycledViewPool createRecycledViewPool() {
    // Created lazily, so the same pool is reused if the RecyclerView is set up again.
    if (recycledViewPool == null) {
      recycledViewPool = new RecyclerView.RecycledViewPool();
      // The pool keeps up to 20 recycled views of the feed type.
      recycledViewPool.setMaxRecycledViews(FeedAdapter.FEED_VIEW_TYPE, 20);
    }
    return recycledViewPool;
  }
}
