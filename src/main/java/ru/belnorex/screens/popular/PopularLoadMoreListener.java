/*
 * Lets the paginated adapter ask for more rows without knowing the activity: loadMore goes to the
 * view, which asks the presenter for the page after the current items.
 */
package ru.belnorex.screens.popular;

import ru.belnorex.screens.utils.PaginatedAdapter;

final class PopularLoadMoreListener implements PaginatedAdapter.LoadMoreListener {
    private final PopularActivityView view;

    private PopularLoadMoreListener(PopularActivityView view) {
        this.view = view;
    }

    public static PaginatedAdapter.LoadMoreListener create(PopularActivityView view) {
        return new PopularLoadMoreListener(view);
    }

    @Override
    public void loadMore() {
        view.loadMore();
    }

}
