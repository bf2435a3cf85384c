/*
 * Holds one comment as Gson maps it from JSON and converts it to the shared CommentItem, with a
 * Date built from the raw seconds value.
 */
package ru.belnorex.modules.posts.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import ru.belnorex.model.CommentItem;

@SuppressWarnings("unused")
public class CommentData {

    @SerializedName("CommentId")
    private String commentId;

    @SerializedName("CreatedTimeStamp")
    private double createdTimestamp;

    @SerializedName("Author")
    private String author;

    @SerializedName("AuthorAvatarUrl")
    private String authorAvatarUrl;

    @SerializedName("Message")
    private String message;

    public CommentItem toComment() {
        // Seconds with a fraction are multiplied by 1000 and cast, which truncates to whole
        // milliseconds, so 1.2345 becomes 1234 ms.
        Date date = new Date((long) (createdTimestamp * 1000));
        return new CommentItem(commentId, createdTimestamp, date, author, authorAvatarUrl, message);
    }
}
