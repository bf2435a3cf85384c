/*
 * Holds a category's id, name, cover and thumbnail URLs and subscription flag; Lombok adds
 * getters, field-wise equals/hashCode and toString, with no setters.
 */
package ru.belnorex.model;

import java.beans.ConstructorProperties;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Immutable model class for a Category
 */
@Getter
@EqualsAndHashCode
@ToString
public class CategoryItem {
  private long id;
  private String name;
  private String coverUrl;
  private String thumbCoverUrl;
  private boolean isSubscribed;

  /**
   * Names each parameter in order so bean tools can bind arguments to properties; the parameter
   * subscribed maps to isSubscribed.
   */
  @ConstructorProperties({"id", "name", "coverUrl", "thumbCoverUrl", "isSubscribed"})
  public CategoryItem(long id, String name, String coverUrl, String thumbCoverUrl, boolean subscribed) {
    this.id = id;
    this.name = name;
    this.coverUrl = coverUrl;
    this.thumbCoverUrl = thumbCoverUrl;
    this.isSubscribed = subscribed;
  }
}
