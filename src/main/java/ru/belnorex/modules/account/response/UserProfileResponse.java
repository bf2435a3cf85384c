/*
 * Holds the member profile fields that Gson reads from JSON and converts them into the app's
 * UserProfile model, adding the base response fields through inheritance.
 */
package ru.belnorex.modules.account.response;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import ru.belnorex.model.UserProfile;
import ru.belnorex.modules.network.response.BaseResponse;

@Getter
@EqualsAndHashCode
public class UserProfileResponse extends BaseResponse {
    @SerializedName("Id")
    private long userId;
    @SerializedName("UserPicUrl")
    private String userPicUrl;
    @SerializedName("DisplayName")
    private String displayName;
    @SerializedName("SubscriptionsCount")
    private long subscriptionsCount;
    @SerializedName("SyncId")
    private String syncId;

    @Override
    public String toString() {
        return "UserProfileResponse(id=" + getUserId() + ", userAvatar=" + getUserPicUrl() + ", displayName="
                + getDisplayName() + ", subscriptionCount=" + getSubscriptionsCount() + ", syncId=" + getSyncId() + ")";
    }

    public UserProfile toProfile() {
        // The subscription count becomes a flag: a count of 3 gives true, while 0 or any negative
        // count gives false.
        return new UserProfile(userId, userPicUrl, displayName, subscriptionsCount > 0, syncId);
    }
}
