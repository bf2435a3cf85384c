/*
 * Wraps a single parsed comment and the TotalComments count into a DetailPostData whose list holds
 * that one comment.
 */
package ru.belnorex.modules.feed.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;

import ru.belnorex.modules.posts.model.CommentData;
import ru.belnorex.screens.feed.detail.data.DetailPostData;

public class CommentResponse {

    @SerializedName("TotalComments")
    private int totalComments;

    @SerializedName("Comment")
    private CommentData comment;


    public DetailPostData toDetail() {
        // Copying the singleton list into an ArrayList makes the list modifiable; if the Comment
        // key was absent, comment is null and toComment throws NullPointerException.
        return new DetailPostData(totalComments,
                new ArrayList<>(Collections.singletonList(comment.toComment())));
    }
}
