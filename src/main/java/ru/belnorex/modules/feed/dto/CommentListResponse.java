/*
 * Turns a parsed comment list into a DetailPostData: the TotalComments count is passed on
 * unchanged, not taken from the list size, and each CommentData in Data goes through
 * CommentMapper.
 */
package ru.belnorex.modules.feed.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.belnorex.modules.posts.model.CommentData;
import ru.belnorex.modules.network.collections.CollectionMapper;
import ru.belnorex.screens.feed.detail.data.DetailPostData;

public class CommentListResponse {

    @SerializedName("TotalComments")
    private int totalComments;

    @SerializedName("Data")
    private List<CommentData> comments;

    public DetailPostData toDetail() {
        return new DetailPostData(totalComments, CollectionMapper.mapToList(comments, CommentMapper.getInstance()));
    }
}
