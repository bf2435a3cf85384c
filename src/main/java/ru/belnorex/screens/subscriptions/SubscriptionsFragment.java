/*
 * Hosts the subscriptions list on a swipe-refresh layout and a RecyclerView, and passes every user
 * gesture to the injected presenter. createComponent builds the screen's component from the app
 * component and a fragment module, and that component's inject sets the presenter field. The
 * presenter in turn drives the screen through the View methods, which change the adapter's load
 * state, its list and the refresh spinner.
 */
package ru.belnorex.screens.subscriptions;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.belnorex.R;
import ru.belnorex.base.ActivityComponent;
import ru.belnorex.data.DataList;
import ru.belnorex.fragment.PlaceholderFragment;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.screens.category.detail.DetailCategoryAdapter.ChannelActionListener;
import ru.belnorex.screens.utils.PaginatedAdapter;

public class SubscriptionsFragment extends PlaceholderFragment {
    /**
     * Package-private so SubscriptionsFragmentMembersInjector in the same package can assign it
     * directly.
     */
    SubscriptionsPresenter presenter;
    private SwipeRefreshLayout refreshLayout;
    private SubscriptionsAdapter adapter;

    @Override
    public String getScreenName() {
        return "Subscriptions";
    }

    @Override
    public ObservablePresenter getPresenter() {
        return presenter;
    }

    @Override
    public ActivityComponent createComponent() {
        return DaggerSubscriptionsComponent.builder()
                .setAppComponent(getAppComponent())
                .setFragmentModule(createFragmentModule())
                .build();
    }

    @Override
    public int getPlaceholderViewId() {
        return R.id.fragment_subscriptions_placeholder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscriptions_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The refresh layout and adapter exist only after this method runs, so the View methods
        // below throw NullPointerException if the presenter calls them earlier.
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.fragment_subscriptions_swipe_refresh);
        refreshLayout.setOnRefreshListener(RefreshListener.create(this));

        adapter = new SubscriptionsAdapter();
        adapter.setLoadMoreListener(LoadMoreListener.create(this));
        // Channel rows report toggles and clicks here; both go straight to the presenter, which
        // owns the list state.
        adapter.setItemListener(new ChannelActionListener() {
            @Override
            public void onSubscriptionToggle(ChannelItem item) {
                presenter.toggleSubscription(item);
            }

            @Override
            public void onChannelClick(ChannelItem item) {
                presenter.openItem(item);
            }
        });
        // The header row's action; a header row exists only when the presenter passes a
        // placeholder count of 1, which it does when some channel is inactive.
        adapter.setHeaderAction(BillingAction.create(this));

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.fragment_subscriptions_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
    }

    // region Interaction

    void onRefreshRequested() {
        presenter.reloadFirstPage();
    }

    void onLoadMoreRequested() {
        presenter.loadNextPage();
    }

    void onBillingClick() {
        presenter.openBilling();
    }

    // endregion

    // region View

    public void showReadyState() {
        adapter.setLoadState(PaginatedAdapter.LoadState.READY);
    }

    public void showCompleteState() {
        adapter.setLoadState(PaginatedAdapter.LoadState.COMPLETE);
    }

    public void showErrorState() {
        adapter.setLoadState(PaginatedAdapter.LoadState.ERROR);
    }

    /**
     * The presenter reads this state after each load to decide whether to keep paging open.
     */
    public PaginatedAdapter.LoadState getAdapterState() {
        return adapter.getLoadState();
    }

    public void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * The adapter keeps the presenter's own DataList, so both share one list object.
     */
    public void setItems(DataList<ChannelItem> list, int placeholderCount) {
        adapter.setItems(list, placeholderCount);
    }

    /**
     * Only notifies the adapter: the item must already be gone from the shared list, and the
     * position must include the header offset.
     */
    public void removeItemAt(int position) {
        adapter.notifyItemRemoved(position);
    }

    // endregion
}
