/*
 * Reply to getSubscriptionCategories. Gson fills the Data array, and getCategories maps each entry
 * to a CategoryItem.
 */
package ru.belnorex.modules.subscriptions.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.belnorex.model.CategoryItem;
import ru.belnorex.modules.network.response.BaseResponse;
import ru.belnorex.modules.network.collections.CollectionMapper;
import ru.belnorex.modules.subscriptions.api.entity.CategoryEntity;

public class CategoryListResponse extends BaseResponse {
    @SerializedName("Data")
    private List<CategoryEntity> data;

    /**
     * Returns the same type as CategoriesResponse.getCategories, but reads the list from the Data
     * key.
     */
    public List<CategoryItem> getCategories() {
        return CollectionMapper.mapToList(data, CategoryListConverter.getInstance());
    }
}
