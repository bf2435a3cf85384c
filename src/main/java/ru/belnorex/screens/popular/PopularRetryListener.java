package ru.belnorex.screens.popular;

import ru.belnorex.screens.utils.PaginatedAdapter;

/**
 * Called by the adapter when it wants more items. The screen then requests the page at the current
 * list size.
 */
final class PopularRetryListener implements PaginatedAdapter.LoadMoreListener {
    private final PopularActivityView view;

    private PopularRetryListener(PopularActivityView view) {
        this.view = view;
    }

    public static PaginatedAdapter.LoadMoreListener create(PopularActivityView view) {
        return new PopularRetryListener(view);
    }

    @Override
    public void loadMore() {
        view.loadMore();
    }

}
