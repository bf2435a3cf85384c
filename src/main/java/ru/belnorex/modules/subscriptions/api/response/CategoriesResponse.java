/*
 * Reply to getPersonCategories. Gson fills the Categories array, and getCategories maps each entry
 * to a CategoryItem through CategoryConverter.
 */
package ru.belnorex.modules.subscriptions.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.belnorex.model.CategoryItem;
import ru.belnorex.modules.network.response.BaseResponse;
import ru.belnorex.modules.network.collections.CollectionMapper;
import ru.belnorex.modules.subscriptions.api.entity.CategoryEntity;

public class CategoriesResponse extends BaseResponse {
    @SerializedName("Categories")
    private List<CategoryEntity> categories;

    /**
     * Repeats the mapping through CollectionMapper on every call.
     */
    public List<CategoryItem> getCategories() {
        return CollectionMapper.mapToList(categories, CategoryConverter.getInstance());
    }
}
