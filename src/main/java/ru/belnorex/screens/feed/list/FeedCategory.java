/*
 * Holds the feed screen's category id; CategoryIdFactory reads it through getCategoryId.
 */
package ru.belnorex.screens.feed.list;

public class FeedCategory {

  private long categoryId;

  public FeedCategory(long categoryId) {
    this.categoryId = categoryId;
  }

  public long getCategoryId() {
    return categoryId;
  }
}
