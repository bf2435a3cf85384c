/*
 * Pairs a feed item with its comment page; Lombok adds getters, setters, equality and a
 * two-argument constructor.
 */
package ru.belnorex.screens.feed.detail.data;

import lombok.AllArgsConstructor;
import lombok.Data;
import ru.belnorex.model.FeedItem;

@Data
@AllArgsConstructor
public class DetailPostCombinatedData {
    private FeedItem feedItem;
    private DetailPostData detailPostData;
}
