/*
 * Holds one comment: an id, its posting time kept both as a numeric postedAt and as a Date, author
 * name and avatar, and message text; Lombok adds getters, equals/hashCode and toString.
 */
package ru.belnorex.model;

import java.beans.ConstructorProperties;
import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Immutable model class for a Comment.
 */
@Getter
@EqualsAndHashCode
@ToString
public class CommentItem {
  private String id;
  private double postedAt;

  private Date date;
  private String author;
  private String authorAvatar;
  private String message;

  /**
   * Binds the six parameters to properties in this order.
   */
  @ConstructorProperties({"id", "postedAt", "date", "author", "authorAvatar", "message"})
  public CommentItem(String id, double postedAt, Date date, String author, String authorAvatar, String message) {
    this.id = id;
    this.postedAt = postedAt;
    this.date = date;
    this.author = author;
    this.authorAvatar = authorAvatar;
    this.message = message;
  }
}
