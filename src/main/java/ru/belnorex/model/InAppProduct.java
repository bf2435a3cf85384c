/*
 * Describes a store product with its id, store title and description, price text and micros
 * amount, currency code and a subscription flag. The no-arg constructor leaves every field at its
 * default, so the only setters, for productId and isSubscription, are how such an instance gets
 * filled.
 */
package ru.belnorex.model;

import java.beans.ConstructorProperties;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Model class for an In App Store Product.
 */
@Getter
@EqualsAndHashCode
@ToString
public class InAppProduct {
  private @Setter String productId;
  private String storeName;
  private String storeDescription;
  private String price;
  private @Setter boolean isSubscription;
  private int priceAmountMicros;
  private String currencyIsoCode;

  @ConstructorProperties({"productId", "storeName", "storeDescription", "price", "isSubscription",
      "priceAmountMicros", "currencyIsoCode"})
  public InAppProduct(String productId, String storeName, String storeDescription, String price, boolean subscription, int priceAmountMicros, String currencyIsoCode) {
    this.productId = productId;
    this.storeName = storeName;
    this.storeDescription = storeDescription;
    this.price = price;
    this.isSubscription = subscription;
    this.priceAmountMicros = priceAmountMicros;
    this.currencyIsoCode = currencyIsoCode;
  }

  public InAppProduct() {
  }

  // Billing product type: subscription or one-time in-app purchase.
  public String getSubscriptionType() {
    // For example, isSubscription true gives "subs", and false, including the default, gives
    // "inapp".
    return isSubscription ? "subs" : "inapp";
  }
}
