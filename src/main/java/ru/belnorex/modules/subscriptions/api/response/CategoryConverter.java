/*
 * Shared stateless function that turns a CategoryEntity into a CategoryItem for CollectionMapper.
 */
package ru.belnorex.modules.subscriptions.api.response;

import rx.functions.Func1;

import ru.belnorex.model.CategoryItem;
import ru.belnorex.modules.subscriptions.api.entity.CategoryEntity;

final class CategoryConverter implements Func1<CategoryEntity, CategoryItem> {
    private static final CategoryConverter instance = new CategoryConverter();

    private CategoryConverter() {

    }

    /**
     * Returns the single eagerly created instance; it has no fields, so one object serves every
     * caller.
     */
    public static Func1<CategoryEntity, CategoryItem> getInstance() {
        return instance;
    }


    @Override
    public CategoryItem call(CategoryEntity channel) {
        return channel.toDomain();
    }
}
