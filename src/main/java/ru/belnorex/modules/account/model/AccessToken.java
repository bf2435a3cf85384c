/*
 * Holds the token fields that Gson reads from the token JSON and converts them into the app's
 * Token model.
 */
package ru.belnorex.modules.account.model;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;

import ru.belnorex.model.Token;

@Getter
@EqualsAndHashCode
public class AccessToken {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("expires_in")
    private long expiresIn;
    @SerializedName("refresh_token")
    private String refreshToken;

    @Override
    public String toString() {
        return "TokenObj(accessToken=" + getAccessToken() + ", expiresIn=" + getExpiresIn() + ", refreshToken="
                + getRefreshToken() + ")";
    }

    /**
     * Fields are passed as access token, expiry, refresh token; an absent expires_in leaves
     * expiresIn at 0.
     */
    public Token toTokenInfo() {
        return new Token(accessToken, expiresIn, refreshToken);
    }
}
