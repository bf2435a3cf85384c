/*
 * Holds a channel's identity, display data, subscriber count and subscription state; Lombok
 * supplies getters, equals/hashCode and toString. Only subscribesCount and isSubscribed have
 * setters, so those two can change after construction, and both take part in equals and hashCode.
 */
package ru.belnorex.model;

import java.beans.ConstructorProperties;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Model class for a Channel.
 */
@Getter
@EqualsAndHashCode
@ToString
public class ChannelItem {
  private long id;
  private String globalId;
  private String name;
  private String avatarUrl;
  private String description;
  private @Setter long subscribesCount;
  private @Setter boolean isSubscribed;
  private long subscribedCategoryId;
  private boolean isActive;

  /**
   * Property names follow the parameter order; subscribed and active bind to isSubscribed and
   * isActive.
   */
  @ConstructorProperties({"id", "globalId", "name", "avatarUrl", "description", "subscribesCount", "isSubscribed",
      "subscribedCategoryId", "isActive"})
  public ChannelItem(long id, String globalId, String name, String avatarUrl, String description, long subscribesCount, boolean subscribed, long subscribedCategoryId,
                     boolean active) {
    this.id = id;
    this.globalId = globalId;
    this.name = name;
    this.avatarUrl = avatarUrl;
    this.description = description;
    this.subscribesCount = subscribesCount;
    this.isSubscribed = subscribed;
    this.subscribedCategoryId = subscribedCategoryId;
    this.isActive = active;
  }
}
