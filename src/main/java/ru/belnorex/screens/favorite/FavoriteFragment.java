/*
 * The favorites screen fragment builds its own component, inflates its layout, and wires a
 * FavoriteAdapter, swipe-refresh and list to the injected presenter. Row gestures are routed to
 * presenter methods. The presenter drives the view back through the show, setItems, updateItem and
 * stopRefreshing methods, which forward to the adapter or the refresh layout. The adapter and the
 * refresh layout are assigned in onViewCreated, so those view methods meet null fields if called
 * before it.
 */
package ru.belnorex.screens.favorite;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import ru.belnorex.screens.feed.items.FeedViewHolder;
import ru.belnorex.screens.utils.PaginatedAdapter;
import ru.belnorex.screens.utils.ShareUtils;

public class FavoriteFragment extends PlaceholderFragment {
    /**
     * Package-private so the members injector can assign it when the component injects this
     * fragment.
     */
    FavoritePresenter presenter;

    private FavoriteAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public String getScreenName() {
        return "Favorite";
    }

    @Override
    public ObservablePresenter getPresenter() {
        return presenter;
    }

    @Override
    public ActivityComponent createComponent() {
        // No error-handler module is passed, so the builder uses its default one.
        return FavoriteComponent.builder()
                .appComponent(getAppComponent())
                .fragmentModule(createFragmentModule())
                .build();
    }

    @Override
    public int getPlaceholderViewId() {
        return R.id.fragment_favorite_placeholder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorite_layout, parent, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new FavoriteAdapter();
        // The row callbacks map to presenter actions. openProfile opens a channel by user id,
        // openItem goes through toggleFavorite, openAttachment goes to onEvent, and markItem goes
        // to removeFavorite. Sharing is handled here with the activity.
        adapter.setItemListener(new FeedViewHolder.FeedItemListener() {
            @Override
            public void openProfile(long userId) {
                presenter.openItem(userId);
            }

            @Override
            public void openItem(FeedItem item) {
                presenter.toggleFavorite(item);
            }

            @Override
            public void openAttachment(MediaItem file) {
                presenter.onEvent(file);
            }

            @Override
            public void markItem(FeedItem item) {
                presenter.removeFavorite(item);
            }

            @Override
            public void shareItem(FeedItem item) {
                ShareUtils.share(getActivity(), item);
            }
        });
        // The adapter's load-more request goes through onRetry to presenter.refresh, which picks
        // the next page from the loaded list.
        adapter.setLoadMoreListener(RetryListener.create(this));

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_favorite_swipe_refresh);
        // Pull-to-refresh calls onRefresh, which reloads page 0.
        refreshLayout.setOnRefreshListener(RefreshListener.create(this));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fragment_favorite_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
    }

    void onRetry() {
        presenter.refresh();
    }

    void onRefresh() {
        presenter.loadFirstPage();
    }

    public void showReady() {
        adapter.setLoadState(PaginatedAdapter.LoadState.READY);
    }

    public void showComplete() {
        adapter.setLoadState(PaginatedAdapter.LoadState.COMPLETE);
    }

    public void showPageError() {
        adapter.setLoadState(PaginatedAdapter.LoadState.ERROR);
    }

    /**
     * The presenter reads this to decide which footer state follows a load.
     */
    public PaginatedAdapter.LoadState getState() {
        return adapter.getLoadState();
    }

    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    public void setItems(DataList<FeedItem> data) {
        adapter.setItems(data);
    }

    public void updateItem(int position) {
        // The position must index the list last passed to setItems, because the presenter edits
        // that same list.
        adapter.notifyItemChanged(position);
    }
}
