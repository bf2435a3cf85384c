package ru.belnorex.modules.subscriptions.api.entity;

import java.beans.ConstructorProperties;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * Lombok generates getId, getCategoryId and getSubscriptionState but no setters, and equality
 * compares all three fields.
 */
@Getter
@EqualsAndHashCode
@ToString
public class SubscribeUpdate {
    private long id;
    private long categoryId;
    private Boolean subscriptionState;

    @ConstructorProperties({"id", "categoryId", "subscriptionState"})
    public SubscribeUpdate(long id, long categoryId, boolean subscriptionState) {
        this.id = id;
        this.categoryId = categoryId;
        this.subscriptionState = subscriptionState;
    }


}
