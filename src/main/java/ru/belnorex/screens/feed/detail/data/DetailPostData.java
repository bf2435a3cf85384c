/*
 * Comment list plus a separate totalCount that need not equal the list size; Lombok supplies
 * accessors and the constructor.
 */
package ru.belnorex.screens.feed.detail.data;

import java.util.ArrayList;

import lombok.AllArgsConstructor;
import lombok.Data;
import ru.belnorex.model.CommentItem;

@Data
@AllArgsConstructor
public class DetailPostData {
    private long totalCount;
    private ArrayList<CommentItem> comments;
}
