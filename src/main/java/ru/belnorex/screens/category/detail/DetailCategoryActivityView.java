/*
 * Hosts the category detail screen. It builds its component from the id passed in the start
 * intent, sets up a pull-to-refresh list with a header row and channel rows, and forwards every
 * user action to the presenter. The presenter in turn drives the view through the show and state
 * methods, which push data and load states into the adapter. The listener objects created in
 * onCreate call back into the package-private refresh, loadMore and onCloseClick methods.
 */
package ru.belnorex.screens.category.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ru.belnorex.R;
import ru.belnorex.base.ActivityComponent;
import ru.belnorex.activity.PlaceholderActivity;
import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.data.DataList;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.screens.category.detail.data.CategoryDetailData;
import ru.belnorex.screens.utils.PaginatedAdapter;
import ru.belnorex.util.SystemUtils;

public class DetailCategoryActivityView extends PlaceholderActivity {

    /**
     * Package-private so DetailCategoryMembersInjector can assign it; it is null until the
     * component injects it.
     */
    DetailCategoryPresenter presenter;

    private SwipeRefreshLayout swipeRefreshLayout;
    private DetailCategoryAdapter adapter;

    public static void start(Context context, long id) {
        Intent intent = new Intent(context, DetailCategoryActivityView.class);
        // Read back in createComponent, with -1 as the fallback when the extra is missing.
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public String getScreenName() {
        return "Detail category";
    }

    @Override
    public ObservablePresenter getPresenter() {
        return presenter;
    }

    @Override
    public ActivityComponent createComponent() {
        // Built with the category id from the launching intent; the error handler module is left
        // to the builder's default.
        return DaggerDetailCategoryComponent.builder()
                .setAppComponent(getAppComponent())
                .setScreenModule(createScreenModule())
                .setCategoryIdModule(new CategoryIdHolder(getIntent().getLongExtra("id", -1)))
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_detail_category_swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(ActivityRefreshListener.create(this));

        adapter = new DetailCategoryAdapter();
        // Stable ids come from the adapter's getItemId, which gives the header and footer fixed
        // negative ids and gives each channel its own id.
        adapter.setHasStableIds(true);
        adapter.setLoadMoreListener(ActivityLoadMoreListener.create(this));
        adapter.setChannelActionListener(new DetailCategoryAdapter.ChannelActionListener() {
            @Override
            public void onSubscriptionToggle(ChannelItem item) {
                presenter.toggleSubscription(item);
            }

            @Override
            public void onChannelClick(ChannelItem item) {
                presenter.onChannelClicked(item);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.activity_detail_category_list);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);

        View closeBtn = findViewById(R.id.activity_detail_category_close_btn);
        closeBtn.setOnClickListener(CloseClickListener.create(this));
        // Adds the status bar height to the close button's top padding and keeps its other
        // padding, so its content clears the status bar.
        closeBtn.setPadding(
                closeBtn.getPaddingLeft(),
                closeBtn.getPaddingTop() + SystemUtils.getStatusBarHeight(this),
                closeBtn.getPaddingRight(),
                closeBtn.getPaddingBottom()
        );
    }

    void refresh() {
        presenter.refresh();
    }

    void loadMore() {
        presenter.loadNextPage();
    }

    void onCloseClick(View v) {
        finish();
    }

    @Override
    public int getPlaceholderViewId() {
        return R.id.activity_detail_category_placeholder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_category_layout;
    }

    public void showReadyState() {
        adapter.setLoadState(PaginatedAdapter.LoadState.READY);
    }

    public void showCompleteState() {
        adapter.setLoadState(PaginatedAdapter.LoadState.COMPLETE);
    }

    public void showErrorState() {
        adapter.setLoadState(PaginatedAdapter.LoadState.ERROR);
    }

    public PaginatedAdapter.LoadState getLoadState() {
        return adapter.getLoadState();
    }

    public void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The header is set before the items because setItems calls notifyDataSetChanged, and a header
     * change only shows on that refresh.
     */
    void showPage(CategoryDetailData state) {
        adapter.setHeader(state.getHeader());
        adapter.setItems(state.getItems());
    }

    void showPage(DataList<ChannelItem> items) {
        adapter.setItems(items);
    }

    /**
     * The presenter passes a list position here: the item index plus one for the header row.
     */
    public void refreshItem(int itemId) {
        adapter.notifyItemChanged(itemId);
    }
}
