/*
 * Request body for registerPurchase, which Gson serializes with the keys SubscriptionId, Token and
 * Platform.
 */
package ru.belnorex.modules.subscriptions.api.entity;

import com.google.gson.annotations.SerializedName;

import java.beans.ConstructorProperties;

public class RegPurchaseRequest {
    @SerializedName("SubscriptionId")
    private String subscriptionId;

    @SerializedName("Token")
    private String token;

    @SerializedName("Platform")
    private String platform;

    /**
     * Stores the arguments as given with no checks; under Gson's default settings a null argument
     * drops its key from the JSON.
     */
    @ConstructorProperties({"subId", "token", "platform"})
    public RegPurchaseRequest(String subId, String token, String platform) {
        this.subscriptionId = subId;
        this.token = token;
        this.platform = platform;
    }

}
