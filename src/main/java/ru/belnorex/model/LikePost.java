/*
 * Records a post's like total and a liked flag; Lombok adds getters, equals/hashCode and toString,
 * and no setters exist.
 */
package ru.belnorex.model;

import java.beans.ConstructorProperties;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Immutable model class for a Post's like status.
 */
@Getter
@EqualsAndHashCode
@ToString
public class LikePost {
  private long postId;
  private long count;
  private boolean liked;

  @ConstructorProperties({"postId", "count", "liked"})
  public LikePost(long postId, long count, boolean liked) {
    this.postId = postId;
    this.count = count;
    this.liked = liked;
  }
}
