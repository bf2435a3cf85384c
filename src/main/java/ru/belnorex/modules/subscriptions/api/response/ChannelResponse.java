/*
 * Reply to getPerson, carrying one person under the SocialPerson key. Lombok's equals and hashCode
 * compare only this field, not the BaseResponse fields.
 */
package ru.belnorex.modules.subscriptions.api.response;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import ru.belnorex.model.ChannelItem;
import ru.belnorex.modules.network.response.BaseResponse;
import ru.belnorex.modules.subscriptions.api.entity.SocialPersonEntity;

@Getter
@EqualsAndHashCode
@ToString
public class ChannelResponse extends BaseResponse {
    @SerializedName("SocialPerson")
    private SocialPersonEntity data;

    /**
     * Converts on each call, and throws when a missing SocialPerson left data null.
     */
    public ChannelItem getChannel() {
        return data.toDomain();
    }
}
