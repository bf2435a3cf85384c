/*
 * Adapts the paginated adapter's load-more callback to the detail activity, so reaching the end of
 * the list asks the activity, and through it the presenter, for the next page.
 */
package ru.belnorex.screens.category.detail;

import ru.belnorex.screens.utils.PaginatedAdapter;

final class ActivityLoadMoreListener implements PaginatedAdapter.LoadMoreListener {

    private final DetailCategoryActivityView activity;

    private ActivityLoadMoreListener(DetailCategoryActivityView activity) {
        this.activity = activity;
    }

    public static PaginatedAdapter.LoadMoreListener create(DetailCategoryActivityView activity) {
        return new ActivityLoadMoreListener(activity);
    }

    @Override
    public void loadMore() {
        activity.loadMore();
    }

}
