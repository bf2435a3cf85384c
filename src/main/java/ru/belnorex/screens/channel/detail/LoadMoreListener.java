/*
 * Adapter load-more callback that forwards to the activity's onLoadMore, which asks the presenter
 * to fetch the next page.
 */
package ru.belnorex.screens.channel.detail;

import ru.belnorex.screens.utils.PaginatedAdapter;

final class LoadMoreListener implements PaginatedAdapter.LoadMoreListener {
    private final DetailChannelActivityView view;

    private LoadMoreListener(DetailChannelActivityView view) {
        this.view = view;
    }

    public static PaginatedAdapter.LoadMoreListener create(DetailChannelActivityView view) {
        return new LoadMoreListener(view);
    }

    @Override
    public void loadMore() {
        view.onLoadMore();
    }
}
