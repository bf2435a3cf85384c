/*
 * Holds one PostData parsed from the Data key, with Lombok generating its accessors, equals,
 * hashCode and toString.
 */
package ru.belnorex.modules.feed.dto;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

import ru.belnorex.modules.posts.model.PostData;
import ru.belnorex.modules.network.response.BaseResponse;

@Data
public class PostResponse extends BaseResponse {

    @SerializedName("Data")
    private PostData post;
}
