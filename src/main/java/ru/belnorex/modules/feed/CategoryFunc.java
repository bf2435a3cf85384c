/*
 * Unwraps the single CategoryItem from a CategoryResponse; loadCategory maps its paged results
 * through the one shared instance.
 */
package ru.belnorex.modules.feed;

import rx.functions.Func1;

import ru.belnorex.model.CategoryItem;
import ru.belnorex.modules.subscriptions.api.response.CategoryResponse;

final class CategoryFunc implements Func1<CategoryResponse, CategoryItem> {

    private final static CategoryFunc INSTANCE = new CategoryFunc();

    private CategoryFunc() {
    }

    public static CategoryFunc get() {
        return INSTANCE;
    }

    @Override
    public CategoryItem call(CategoryResponse categoryResponse) {
        return categoryResponse.getCategory();
    }
}
