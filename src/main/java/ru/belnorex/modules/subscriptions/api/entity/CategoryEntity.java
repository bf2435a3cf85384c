/*
 * Holds one category as Gson reads it from the API's JSON, and turns it into the app's
 * CategoryItem.
 */
package ru.belnorex.modules.subscriptions.api.entity;

import com.google.gson.annotations.SerializedName;

import ru.belnorex.model.CategoryItem;

public class CategoryEntity {
    @SerializedName("Id")
    private long id;

    @SerializedName("TagName")
    private String tagName;

    @SerializedName("CoverUrl")
    private String coverUrl;

    @SerializedName("CoverThumbUrl")
    private String coverThumbUrl;

    @SerializedName("Subscribed")
    private boolean subscribed;

    /**
     * Copies all five fields into a new CategoryItem on each call.
     */
    public CategoryItem toDomain() {
        return new CategoryItem(id, tagName, coverUrl, coverThumbUrl, subscribed);
    }
}
