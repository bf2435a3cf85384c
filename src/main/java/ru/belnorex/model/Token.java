/*
 * Immutable holder of an access token, its expiry number and a refresh token, with
 * Lombok-generated getters, equality and constructor.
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
public class Token {
    private String accessToken;
    private long expiresIn;
    private String refreshToken;
}
