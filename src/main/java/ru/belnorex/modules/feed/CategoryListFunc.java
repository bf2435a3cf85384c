/*
 * Unwraps the category list from a CategoryListResponse; getSubscriptionsList maps each paged
 * response through the one shared instance, which holds no state.
 */
package ru.belnorex.modules.feed;

import java.util.List;

import rx.functions.Func1;

import ru.belnorex.model.CategoryItem;
import ru.belnorex.modules.subscriptions.api.response.CategoryListResponse;

final class CategoryListFunc implements Func1<CategoryListResponse, List<CategoryItem>> {

    private final static CategoryListFunc INSTANCE = new CategoryListFunc();

    private CategoryListFunc() {
    }

    public static CategoryListFunc get() {
        return INSTANCE;
    }

    @Override
    public List<CategoryItem> call(CategoryListResponse categoryListResponse) {
        return categoryListResponse.getCategories();
    }
}
