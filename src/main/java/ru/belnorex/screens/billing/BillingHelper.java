/*
 * Static helpers over the Play in-app billing AIDL service, all calling it with API version 3.
 * getProductDetails turns the service's JSON detail strings into InAppProduct objects sorted by
 * price. launchPurchaseFlow starts the buy screen under request code 777, and parsePurchaseResult
 * reads the token back only for that code. querySkus collects the developer payloads of owned
 * purchases, which getSubscriptionSkus exposes for subscriptions.
 */
package ru.belnorex.screens.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import ru.belnorex.model.InAppProduct;

public class BillingHelper {

   public static List<InAppProduct> getProductDetails(IInAppBillingService billingService,
                                                            String packageName, String type, ArrayList<String> sku) {
       // Returned even on failure: any exception stops parsing and leaves the products added so
       // far, unsorted, while a missing DETAILS_LIST yields an empty list.
       List<InAppProduct> result = new ArrayList<InAppProduct>();
       try {
          Bundle skuDetails = new Bundle();
          skuDetails.putStringArrayList("ITEM_ID_LIST", sku);
          Bundle ownedItems = billingService.getSkuDetails(3, packageName, type, skuDetails);

          ArrayList<String> detailsList = ownedItems.getStringArrayList("DETAILS_LIST");
           if (detailsList != null) {
              for (String skuDetailsJson : detailsList) {
                  JSONObject object = new JSONObject(skuDetailsJson);
                  InAppProduct product = new InAppProduct(object.getString("productId"),
                          object.getString("title"), object.getString("description"),
                          object.getString("price"), object.getString("type").equals("subs"),
                          Integer.parseInt(object.getString("price_amount_micros")),
                          object.getString("price_currency_code"));
                  result.add(product);
              }
           }
           // Ascending by price micros, e.g. 2990000, 990000, 1990000 becomes 990000, 1990000,
           // 2990000, so index 0 is the cheapest product.
           Collections.sort(result, ProductPriceComparator.getInstance());
       } catch (Exception e) {
           e.printStackTrace();
       }
       return result;
   }

   public static void launchPurchaseFlow(Activity activity, IInAppBillingService billingService,
                                         InAppProduct product, String someData) throws Exception {
       String sku = product.getProductId();
       String type = product.getSubscriptionType();
       // The last argument becomes the purchase's developer payload, which querySkus later reads
       // back via extractDeveloperPayload.
       Bundle buyIntentBundle = billingService.getBuyIntent(3, activity.getPackageName(), sku, type, someData);
       // A bundle without BUY_INTENT gives null here, and the next line then throws to the caller.
       PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
       activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
               777, new Intent(), 0, 0, 0, null);
   }

   public static String parsePurchaseResult(int requestCode, int resultCode, Intent data) {
       // Only results tagged with the 777 request code used above and a RESPONSE_CODE of 0 are
       // parsed; a missing code defaults to -1, so null is returned.
       if (requestCode == 777 &&
               data.getIntExtra("RESPONSE_CODE", -1) == 0) {
           return extractPurchaseToken(data.getStringExtra("INAPP_PURCHASE_DATA"));
       }
       return null;
   }

    private static String extractPurchaseToken(String purchaseData) {
        String result = null;
        try {
            JSONObject object = new JSONObject(purchaseData);
            // getString throws when the key is absent, so purchase data without a token yields
            // null.
            result = object.getString("purchaseToken");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static String extractDeveloperPayload(String purchaseData) {
        String result = null;
        try {
            JSONObject object = new JSONObject(purchaseData);
            // optString returns an empty string instead of throwing when the payload is absent.
            result = object.optString("developerPayload");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
    * Only for subs
    * @return developer payloads of owned subscriptions, or null on failure
    */
   public static List<String> getSubscriptionSkus(Activity activity, IInAppBillingService billingService) {
        List<String> result = null;
        try {
            result = querySkus("subs", activity, billingService);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
   }

   private static List<String> querySkus(String sType, Activity activity, IInAppBillingService billingService) throws Exception {
        List<String> skus = new ArrayList<>();

        // A null continuation token requests the first page of owned items, and only that page is
        // read.
        Bundle ownedItems = billingService.getPurchases(3, activity.getPackageName(), sType, null);
        int response = ownedItems.getInt("RESPONSE_CODE", -1);
        // Any non-zero response returns an empty list, not null; null from getSubscriptionSkus
        // means an exception was thrown.
        if (response == 0) {
            ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            if (null != purchaseDataList) {
                for (String purchaseData : purchaseDataList) {
                    skus.add(extractDeveloperPayload(purchaseData));
                }
            }
        }
        return skus;
    }

   public static InAppProduct createProduct(String productId) {
        InAppProduct result = new InAppProduct();
        result.setProductId(productId);
        // Only the id and the subscription flag are filled in; buyProduct passes this minimal
        // product, not the loaded one, to launchPurchaseFlow.
        result.setSubscription(true);
        return result;
    }
}
