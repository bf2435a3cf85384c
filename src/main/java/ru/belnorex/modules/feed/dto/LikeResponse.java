/*
 * Holds the like count and the current user's like state; Lombok generates the accessors, and
 * toModel adds the post id because this class reads none from the body.
 */
package ru.belnorex.modules.feed.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

import ru.belnorex.model.LikePost;
import ru.belnorex.modules.network.response.BaseResponse;

@Data
public class LikeResponse extends BaseResponse {

    @SerializedName("LikesCount")
    private long likeCount;

    @SerializedName("UserLikes")
    private boolean isLiked;

    public LikePost toModel(long id) {
        return new LikePost(id, likeCount, isLiked);
    }
}
