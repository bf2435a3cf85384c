/*
 * Holds the feed array parsed from the Feed key, alongside the BaseResponse fields; toFeed
 * converts each PostData into a FeedItem by passing FeedItemMapper to CollectionMapper.
 */
package ru.belnorex.modules.feed.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.belnorex.model.FeedItem;
import ru.belnorex.modules.posts.model.PostData;
import ru.belnorex.modules.network.collections.CollectionMapper;
import ru.belnorex.modules.network.response.BaseResponse;

public class FeedResponse extends BaseResponse {

    @SerializedName("Feed")
    private List<PostData> feed;

    public List<FeedItem> toFeed() {
        return CollectionMapper.mapToList(this.feed, FeedItemMapper.getInstance());
    }
}
