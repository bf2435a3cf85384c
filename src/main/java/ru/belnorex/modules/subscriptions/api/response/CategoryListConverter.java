/*
 * Maps a CategoryEntity to a CategoryItem for CategoryListResponse, doing the same work as
 * CategoryConverter through one shared instance.
 */
package ru.belnorex.modules.subscriptions.api.response;

import rx.functions.Func1;

import ru.belnorex.model.CategoryItem;
import ru.belnorex.modules.subscriptions.api.entity.CategoryEntity;

final class CategoryListConverter implements Func1<CategoryEntity, CategoryItem> {
    private static final CategoryListConverter instance = new CategoryListConverter();

    private CategoryListConverter() {

    }

    public static Func1<CategoryEntity, CategoryItem> getInstance() {
        return instance;
    }


    @Override
    public CategoryItem call(CategoryEntity categoryEntity) {
        return categoryEntity.toDomain();
    }
}
