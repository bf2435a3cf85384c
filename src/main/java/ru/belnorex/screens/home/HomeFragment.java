/*
 * Home screen fragment that hosts a swipe-to-refresh RecyclerView of categories and channels and
 * serves as the presenter's view. Gestures go from the fragment to the presenter: pull-to-refresh
 * through RefreshAction, reaching the end of the list through LoadMoreAction, and clicks through
 * the adapter listener. Results come back through showScreenData, showEntries and the load-state
 * setters, all of which act on the one adapter. The presenter field is set by
 * HomeFragmentMembersInjector; every method that calls the presenter needs it set first.
 */
package ru.belnorex.screens.home;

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
import ru.belnorex.model.CategoryItem;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.screens.home.model.HomeScreenData;
import ru.belnorex.screens.utils.PaginatedAdapter;

public class HomeFragment extends PlaceholderFragment {
    HomePresenter presenter;
    private HomeAdapter adapter;
    private View rootView;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public int getPlaceholderViewId() {
        return R.id.fragment_home_placeholder;
    }

    @Override
    public String getScreenName() {
        return "Home screen";
    }

    @Override
    public ObservablePresenter getPresenter() {
        return presenter;
    }

    /**
     * appComponent and fragmentModule must both be set, or build throws IllegalStateException.
     */
    @Override
    public ActivityComponent createComponent() {
        return HomeComponent.builder()
                .appComponent(getAppComponent())
                .fragmentModule(createFragmentModule())
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate rather than with the view, so the adapter and its rows survive the view
        // being recreated.
        adapter = new HomeAdapter();
        adapter.setLoadMoreListener(LoadMoreAction.create(this));
        adapter.setListener(new HomeAdapter.HomeAdapterListener() {
            @Override
            public void onItemClicked(CategoryItem item) {
                presenter.onItemClicked(item);
            }

            @Override
            public void onEntryClicked(ChannelItem item) {
                presenter.onEntryClicked(item);
            }
        });
    }

    void loadNextPage() {
        presenter.loadNextPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated only once and then reused, so later calls return the same view tree with its
        // widgets already wired.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_layout, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Wires the refresh listener, layout manager and adapter only on the first call; later
        // calls get the same reused view, which is already set up.
        if (refreshLayout == null) {
            refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_home_swipe_refresh);
            refreshLayout.setOnRefreshListener(RefreshAction.create(this));
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fragment_home_recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(adapter);
        }
    }

    void refreshPresenter() {
        presenter.refresh();
    }

    public void showScreenData(HomeScreenData data) {
        // Categories must go in first, because setItems does nothing while the adapter's category
        // lookup is empty.
        adapter.setCachedItems(data.getAllCategory());
        adapter.setItems(data.getChannelItems());
    }

    public void showEntries(DataList<ChannelItem> items) {
        adapter.setItems(items);
    }

    public void setStateReady() {
        adapter.setLoadState(PaginatedAdapter.LoadState.READY);
    }

    public void setStateComplete() {
        adapter.setLoadState(PaginatedAdapter.LoadState.COMPLETE);
    }

    public void setStateError() {
        adapter.setLoadState(PaginatedAdapter.LoadState.ERROR);
    }

    /**
     * The presenter reads this to choose the next footer state after a load.
     */
    public PaginatedAdapter.LoadState getState() {
        return adapter.getLoadState();
    }

    public void stopRefreshing() {
        // Needs onViewCreated to have run; before that refreshLayout is still null.
        refreshLayout.setRefreshing(false);
    }
}
