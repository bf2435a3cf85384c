package ru.belnorex.modules.feed;

import java.util.List;

import rx.functions.Func1;

import ru.belnorex.model.CategoryItem;
import ru.belnorex.modules.subscriptions.api.response.CategoriesResponse;

final class ChannelsFunc implements Func1<CategoriesResponse, List<CategoryItem>> {

    private final static ChannelsFunc INSTANCE = new ChannelsFunc();

    private ChannelsFunc() {
    }

    public static ChannelsFunc get() {
        return INSTANCE;
    }

    /**
     * This returns the categories list exactly as the response holds it, with no copy or filtering
     * here.
     */
    @Override
    public List<CategoryItem> call(CategoriesResponse categoriesResponse) {
        return categoriesResponse.getCategories();
    }
}
