/*
 * Holds one person as Gson parses it from the person and subscription replies, and maps it onto
 * the app's ChannelItem.
 */
package ru.belnorex.modules.subscriptions.api.entity;

import com.google.gson.annotations.SerializedName;

import ru.belnorex.model.ChannelItem;

public class SocialPersonEntity {
    @SerializedName("Id")
    private long id;

    @SerializedName("DisplayName")
    private String displayName;

    @SerializedName("ProfileAvatarUrl")
    private String profileAvatarUrl;

    @SerializedName("Description")
    private String description;

    @SerializedName("Subscribed")
    private boolean subscribed;

    @SerializedName("CategoryId")
    private long categoryId;

    @SerializedName("ActiveSubscription")
    private boolean activeSubscription;

    @SerializedName("UrlTag")
    private String urlTag;

    @SerializedName("RatingIndex")
    private long ratingIndex;

    /**
     * Passes the nine fields in the order ChannelItem's constructor takes them, which differs from
     * the field order here: urlTag comes second, and ratingIndex comes before subscribed.
     */
    public ChannelItem toDomain() {
        return new ChannelItem(id, urlTag, displayName, profileAvatarUrl, description, ratingIndex, subscribed, categoryId, activeSubscription);
    }
}
