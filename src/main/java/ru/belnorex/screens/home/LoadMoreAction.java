/*
 * Adapter load-more callback that passes the request to the fragment, which asks the presenter for
 * the page after the cached items.
 */
package ru.belnorex.screens.home;

import ru.belnorex.screens.utils.PaginatedAdapter;

final class LoadMoreAction implements PaginatedAdapter.LoadMoreListener {

    private final HomeFragment fragment;

    private LoadMoreAction(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public static PaginatedAdapter.LoadMoreListener create(HomeFragment fragment) {
        return new LoadMoreAction(fragment);
    }

    @Override
    public void loadMore() {
        fragment.loadNextPage();
    }
}
