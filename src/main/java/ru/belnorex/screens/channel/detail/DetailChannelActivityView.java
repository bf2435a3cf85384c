/*
 * Activity for one channel's detail screen: a list with the channel header on top and its posts
 * below, with swipe-to-refresh and a close button. start puts the channel id in the intent extra
 * "id", and createComponent reads it back into a ChannelIdHolder for the component, whose injector
 * fills the presenter field. onCreate wires the widgets to small listener classes that call back
 * into the package-private methods here, and those forward to the presenter. The presenter in turn
 * drives the adapter's header, items and footer load state through the public show methods and
 * getState.
 */
package ru.belnorex.screens.channel.detail;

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
import ru.belnorex.model.FeedItem;
import ru.belnorex.model.MediaItem;
import ru.belnorex.screens.channel.detail.model.DetailChannelData;
import ru.belnorex.screens.feed.items.FeedViewHolder;
import ru.belnorex.screens.utils.PaginatedAdapter;
import ru.belnorex.screens.utils.ShareUtils;
import ru.belnorex.util.SystemUtils;

public class DetailChannelActivityView extends PlaceholderActivity {

    /**
     * Package-private so DetailChannelMembersInjector can assign it directly; nothing else in this
     * class sets it, so it is null until the component injects this activity.
     */
    DetailChannelPresenter presenter;

    private DetailChannelAdapter adapter;
    private SwipeRefreshLayout refreshLayout;

    /**
     * The id travels as the long extra "id", the same key createComponent reads.
     */
    public static void start(Context context, long channelValue) {
        Intent intent = new Intent(context, DetailChannelActivityView.class);
        intent.putExtra("id", channelValue);
        context.startActivity(intent);
    }

    @Override
    public String getScreenName() {
        return "Detail channel";
    }

    @Override
    public ObservablePresenter getPresenter() {
        return presenter;
    }

    @Override
    public ActivityComponent createComponent() {
        // Builds a component for this activity. A missing "id" extra becomes channel id -1 instead
        // of an error, and the error handler module is left to the builder's default.
        return DetailChannelComponentImpl.builder()
                .setAppComponent(getAppComponent())
                .setScreenModule(createScreenModule())
                .setChannelIdModule(new ChannelIdHolder(getIntent().getLongExtra("id", -1)))
                .build();
    }

    @Override
    public int getPlaceholderViewId() {
        return R.id.activity_detail_channel_placeholder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_channel_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_detail_channel_refresh);
        // The refresh, header, item and load-more callbacks all dereference presenter when they
        // fire, so they depend on injection having happened.
        refreshLayout.setOnRefreshListener(RefreshListener.create(this));
        adapter = new DetailChannelAdapter();
        adapter.setHeaderClickAction(HeaderButtonAction.create(this));
        // Routes feed row events: opening, favouriting and attachments go to the presenter,
        // sharing is handled here, and profile taps do nothing.
        adapter.setItemListener(new FeedViewHolder.FeedItemListener() {
            @Override
            public void openProfile(long userId) {

            }

            @Override
            public void openItem(FeedItem id) {
                presenter.onItemClick(id);
            }

            @Override
            public void markItem(FeedItem id) {
                presenter.onItemFavoriteClick(id);
            }

            @Override
            public void shareItem(FeedItem item) {
                ShareUtils.share(DetailChannelActivityView.this, item);
            }

            @Override
            public void openAttachment(MediaItem item) {
                presenter.onOpenLink(item);
            }
        });
        adapter.setLoadMoreListener(LoadMoreListener.create(this));
        RecyclerView list = (RecyclerView) findViewById(R.id.activity_detail_channel_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The list is padded down by the status bar height, and the close button gets the same
        // amount added to its own top padding, so both start below the status bar area.
        int top = SystemUtils.getStatusBarHeight(this);
        list.setPadding(0, top, 0, 0);
        View button = findViewById(R.id.activity_detail_channel_close_btn);
        button.setOnClickListener(CloseClickListener.create(this));
        button.setPadding(button.getPaddingLeft(), top + button.getPaddingTop(),
                button.getPaddingRight(), button.getPaddingBottom());
    }

    /**
     * Pull-to-refresh reloads the channel and page 0; the spinner is stopped later, when the
     * presenter calls hideRefreshing.
     */
    void onRefresh() {
        presenter.reload();
    }

    /**
     * Header button 0 toggles the subscription and button 1 opens Telegram. Any other id does
     * nothing, and a null id throws on unboxing.
     */
    void onHeaderButtonClick(Integer id) {
        switch (id) {
            case 0:
                presenter.onSubscribeClicked();
                break;
            case 1:
                presenter.onTelegramClicked();
                break;
        }
    }

    void onLoadMore() {
        presenter.loadMore();
    }

    void onCloseClicked(View v) {
        finish();
    }

    /**
     * These three set the adapter's footer state, which the presenter reads back through getState
     * to choose the next one.
     */
    public void showReady() {
        adapter.setLoadState(PaginatedAdapter.LoadState.READY);
    }

    public void showComplete() {
        adapter.setLoadState(PaginatedAdapter.LoadState.COMPLETE);
    }

    public void showLoadError() {
        adapter.setLoadState(PaginatedAdapter.LoadState.ERROR);
    }

    public PaginatedAdapter.LoadState getState() {
        return adapter.getLoadState();
    }

    public void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * The header goes first because setHeader does not notify the adapter; the
     * notifyDataSetChanged in setItems then redraws the header as well.
     */
    void showItems(DetailChannelData data) {
        adapter.setHeader(data.getChannelItem());
        adapter.setItems(data.getData());
    }

    /**
     * Takes a list position, where 0 is the channel header; updates are skipped once the activity
     * is finishing.
     */
    public void updateItem(int position) {
        if (!isFinishing()) {
            adapter.notifyItemChanged(position);
        }
    }
}
