/*
 * Unwraps the category list from a CategoriesResponse; getSubscriptions in FeedRepository maps
 * each paged response through the one shared instance.
 */
package ru.belnorex.modules.feed;

import java.util.List;

import rx.functions.Func1;

import ru.belnorex.model.CategoryItem;
import ru.belnorex.modules.subscriptions.api.response.CategoriesResponse;

final class CategoriesFunc implements Func1<CategoriesResponse, List<CategoryItem>> {

    private final static CategoriesFunc INSTANCE = new CategoriesFunc();

    private CategoriesFunc() {
    }

    public static CategoriesFunc get() {
        return INSTANCE;
    }

    @Override
    public List<CategoryItem> call(CategoriesResponse categoriesResponse) {
        return categoriesResponse.getCategories();
    }
}
