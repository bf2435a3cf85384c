/*
 * Immutable user profile: a numeric id, avatar and name strings, a subscription flag and a sync
 * id, with Lombok-generated getters, equality, toString and constructor.
 */
package ru.belnorex.model;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
public class UserProfile {
    private long id;
    private String userAvatar;
    private String userName;
    private boolean hasSubscription;
    private String syncId;
}
