/*
 * Shows the popular channels screen: a titled list that can be swiped to refresh, loads in pages
 * and has a next button. The activity builds its Dagger component, which fills the presenter
 * field, and wires small listener classes that call back into package-private methods here, which
 * forward to PopularPresenter. The presenter drives the list and its footer through setItems,
 * notifyItemChanged and the show methods, and reads the footer state back through getState.
 */
package ru.belnorex.screens.popular;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import ru.belnorex.R;
import ru.belnorex.base.ActivityComponent;
import ru.belnorex.activity.PlaceholderActivity;
import ru.belnorex.presenter.ObservablePresenter;
import ru.belnorex.data.DataList;
import ru.belnorex.model.ChannelItem;
import ru.belnorex.screens.category.detail.DetailCategoryAdapter;
import ru.belnorex.screens.utils.PaginatedAdapter;

public class PopularActivityView extends PlaceholderActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PopularActivityView.class));
    }

    @Override
    public String getScreenName() {
        return "Popular channels";
    }

    @Override
    public ObservablePresenter getPresenter() {
        return presenter;
    }

    /**
     * No ErrorHandlerModule is passed, so the builder supplies a default one; the screen module
     * comes from the inherited createScreenModule.
     */
    @Override
    public ActivityComponent createComponent() {
        return DaggerPopularComponent.builder()
                .setAppComponent(getAppComponent())
                .setScreenModule(createScreenModule())
                .build();
    }

    @Override
    public int getPlaceholderViewId() {
        return R.id.activity_popular_channels_placeholder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_popular_channels_layout;
    }

    private SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = (TextView) findViewById(R.id.activity_popular_channels_title);
        String text = title.getText().toString();
        SpannableString sb = new SpannableString(text);
        // Colors from the first line break to the end: for a title "Popular\nchannels" the span
        // covers the break and "channels" and leaves the first line uncolored.
        int start = text.indexOf('\n');
        int end = sb.length();
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(sb);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.activity_popular_channels_swipe_refresh);
        // The swipe gesture and the next button go through listener classes that call reload and
        // onNextClick below.
        swipeRefresh.setOnRefreshListener(PopularRefreshListener.create(this));
        findViewById(R.id.activity_popular_channels_next_btn).setOnClickListener(PopularNextClickListener.create(this));
        // The adapter gets its listeners before it is set on the list, so rows created from the
        // first bind already hold them.
        adapter = new PopularAdapter();
        // A subscription toggle goes to toggleFavorite. onChannelClick opens the channel rather
        // than toggling anything.
        adapter.setItemListener(new DetailCategoryAdapter.ChannelActionListener() {
            @Override
            public void onSubscriptionToggle(ChannelItem item) {
                presenter.toggleFavorite(item);
            }

            @Override
            public void onChannelClick(ChannelItem item) {
                presenter.onChannelClick(item);
            }
        });
        adapter.setLoadMoreListener(PopularLoadMoreListener.create(this));
        RecyclerView list = (RecyclerView) findViewById(R.id.activity_popular_channels_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /**
     * Package-private so that PopularViewMembersInjector can assign it; it stays null until the
     * component's inject runs.
     */
    PopularPresenter presenter;

    /**
     * These three methods are the entry points for the swipe, next-button and load-more listeners,
     * and each only forwards to the presenter.
     */
    void reload() {
        presenter.reload();
    }

    void onNextClick(View v) {
        presenter.loadNext();
    }

    void loadMore() {
        presenter.loadMore();
    }

    private PopularAdapter adapter;

    /**
     * Footer state setters called by the presenter; getState lets updateViewState decide whether
     * an ERROR footer may be left.
     */
    public void showReady() {
        adapter.setLoadState(PaginatedAdapter.LoadState.READY);
    }

    public void showComplete() {
        adapter.setLoadState(PaginatedAdapter.LoadState.COMPLETE);
    }

    public void showPageError() {
        adapter.setLoadState(PaginatedAdapter.LoadState.ERROR);
    }

    public PaginatedAdapter.LoadState getState() {
        return adapter.getLoadState();
    }

    public void hideRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Replaces the adapter's list and redraws every row.
     */
    void setItems(DataList<ChannelItem> items) {
        adapter.setItems(items);
    }

    /**
     * Redraws one row after the presenter has changed that item in place.
     */
    public void notifyItemChanged(int index) {
        adapter.notifyItemChanged(index);
    }

}
