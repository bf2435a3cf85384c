/*
 * Reply to the paged person and subscription lists. Gson fills Skip and the Data array, and
 * getChannels maps each entry to a ChannelItem.
 */
package ru.belnorex.modules.subscriptions.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import ru.belnorex.model.ChannelItem;
import ru.belnorex.modules.network.response.BaseResponse;
import ru.belnorex.modules.network.collections.CollectionMapper;
import ru.belnorex.modules.subscriptions.api.entity.SocialPersonEntity;

/**
 * Lombok adds getSkip and getData, and bases equals and hashCode on skip and data only, not the
 * inherited fields.
 */
@Getter
@EqualsAndHashCode
@ToString
public class ChannelsResponse extends BaseResponse {
    @SerializedName("Skip")
    private int skip;

    @SerializedName("Data")
    private List<SocialPersonEntity> data;

    public List<ChannelItem> getChannels() {
        return CollectionMapper.mapToList(data, SocialPersonConverter.getInstance());
    }

}
