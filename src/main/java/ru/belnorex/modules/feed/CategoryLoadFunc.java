package ru.belnorex.modules.feed;

import rx.Observable;
import rx.functions.Func1;

import ru.belnorex.modules.subscriptions.api.response.CategoryResponse;

final class CategoryLoadFunc implements Func1<Integer, Observable<CategoryResponse>> {

    private final FeedRepository repository;
    private final long categoryId;

    private CategoryLoadFunc(FeedRepository repository, long categoryId) {
        this.repository = repository;
        this.categoryId = categoryId;
    }

    public static CategoryLoadFunc create(FeedRepository repository, long categoryId) {
        return new CategoryLoadFunc(repository, categoryId);
    }

    /**
     * The category id is fixed at creation. requestCategory passes the supplied Integer first
     * and the category id second to getCategoryDetails.
     */
    @Override
    public Observable<CategoryResponse> call(Integer integer) {
        return repository.requestCategory(categoryId, integer);
    }
}
