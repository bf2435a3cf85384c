/*
 * Adapts PaginatedAdapter's load-more callback to the fragment, whose onLoadMoreRequested asks the
 * presenter for the next page; it holds the fragment reference for as long as the adapter keeps
 * the listener.
 */
package ru.belnorex.screens.subscriptions;

import ru.belnorex.screens.utils.PaginatedAdapter;

final class LoadMoreListener implements PaginatedAdapter.LoadMoreListener {
    private final SubscriptionsFragment fragment;

    private LoadMoreListener(SubscriptionsFragment fragment) {
        this.fragment = fragment;
    }

    public static PaginatedAdapter.LoadMoreListener create(SubscriptionsFragment fragment) {
        return new LoadMoreListener(fragment);
    }

    @Override public void loadMore() {
        fragment.onLoadMoreRequested();
    }
}
