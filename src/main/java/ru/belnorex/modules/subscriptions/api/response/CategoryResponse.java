/*
 * Reply to getCategoryDetails, carrying one category under the Category key.
 */
package ru.belnorex.modules.subscriptions.api.response;

import com.google.gson.annotations.SerializedName;

import ru.belnorex.model.CategoryItem;
import ru.belnorex.modules.network.response.BaseResponse;
import ru.belnorex.modules.subscriptions.api.entity.CategoryEntity;

public class CategoryResponse extends BaseResponse {
    @SerializedName("Category")
    private CategoryEntity category;

    /**
     * Throws a NullPointerException when the reply had no Category object, because the field is
     * then null.
     */
    public CategoryItem getCategory() {
        return category.toDomain();
    }
}
