/*
 * Carries a post id and a message text, which Gson reads and writes under the JSON keys PostId and
 * Message.
 */
package ru.belnorex.modules.comment.dto;

import com.google.gson.annotations.SerializedName;

import java.beans.ConstructorProperties;

public class CommentItem {

    /**
     * The field named id appears in JSON as PostId, not Id.
     */
    @SerializedName("PostId")
    private long id;

    @SerializedName("Message")
    private String message;

    @ConstructorProperties({"id", "message"})
    public CommentItem(long id, String message) {
        this.id = id;
        this.message = message;
    }
}
