package standin;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.Shadows;
import org.robolectric.fakes.RoboIntentSender;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * A plain stand-in for the store's billing service, answering unpaid: it knows the subscription
 * products named by the stand-in server's purchase-types, owns nothing, and every purchase flow
 * ends cancelled. Only a test's own call to {@link #setPurchaseForTest} sets a purchase: then
 * {@link #getPurchases} lists it and the buy flow for that product ends with RESULT_OK and its
 * data, whose purchaseToken is issued through {@link StoreLedger} for the server to verify.
 */
public class StoreStandIn extends IInAppBillingService.Stub {

    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    public static final String STORE_PACKAGE = "com.android.vending";
    static final String EXTRA_SKU = "standin.sku";
    static final String EXTRA_PAYLOAD = "standin.payload";
    static final String EXTRA_PACKAGE = "standin.package";

    /** productId, title, price, price in micros. */
    private static final String[][] PRODUCTS = {
            {"sub_month", "One month", "1.99", "1990000"},
            {"sub_halfyear", "Six months", "8.99", "8990000"},
            {"sub_year", "One year", "14.99", "14990000"}};

    private static final Map<String, Purchase> PURCHASES = new LinkedHashMap<>();
    /** The products whose details the store lists, in this order; null lists all of PRODUCTS. */
    private static volatile String[][] listed;

    private final Context context;

    public StoreStandIn(Context context) {
        this.context = context;
    }

    /** Makes bindService for the store's BIND intent connect to {@code store} (Robolectric). */
    public static void register(Application application, StoreStandIn store) {
        Shadows.shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(BIND_ACTION).setPackage(STORE_PACKAGE),
                new ComponentName(STORE_PACKAGE, "StoreStandIn"), store);
    }

    /** The one way a purchase comes to exist: the product is owned, and its buy flow succeeds. */
    public static void setPurchaseForTest(String sku) {
        setPurchaseForTest(sku, "");
    }

    /** As {@link #setPurchaseForTest(String)}, owned with the given developer payload. */
    public static synchronized void setPurchaseForTest(String sku, String developerPayload) {
        if (product(sku) == null) {
            throw new IllegalArgumentException("unknown product " + sku);
        }
        PURCHASES.put(sku, new Purchase(sku, StoreLedger.issue(sku), developerPayload, System.currentTimeMillis()));
    }

    /** Test-only: the store lists the details of just these products, in this order. */
    public static void listProductsForTest(String... skus) {
        String[][] products = new String[skus.length][];
        for (int i = 0; i < skus.length; i++) {
            products[i] = product(skus[i]);
        }
        listed = products;
    }

    /** Forgets all purchases and issued tokens; lists all products again. */
    public static synchronized void reset() {
        PURCHASES.clear();
        listed = null;
        StoreLedger.clear();
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        Bundle out = new Bundle();
        ArrayList<String> wanted = skusBundle == null ? null : skusBundle.getStringArrayList("ITEM_ID_LIST");
        if (wanted == null) {
            out.putInt("RESPONSE_CODE", 5);
            return out;
        }
        ArrayList<String> details = new ArrayList<>();
        for (String[] p : listed != null ? listed : PRODUCTS) {
            if ("subs".equals(type) && wanted.contains(p[0])) {
                JsonObject o = new JsonObject();
                o.addProperty("productId", p[0]);
                o.addProperty("type", "subs");
                o.addProperty("title", p[1] + " (Belnorex)");
                o.addProperty("description", p[1] + " of premium channels");
                o.addProperty("price", "$" + p[2]);
                o.addProperty("price_amount_micros", p[3]);
                o.addProperty("price_currency_code", "USD");
                details.add(o.toString());
            }
        }
        out.putInt("RESPONSE_CODE", 0);
        out.putStringArrayList("DETAILS_LIST", details);
        return out;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle out = new Bundle();
        if (product(sku) == null || !"subs".equals(type)) {
            out.putInt("RESPONSE_CODE", 4);
            return out;
        }
        Intent intent = new Intent(context, StoreBuyActivity.class)
                .putExtra(EXTRA_SKU, sku).putExtra(EXTRA_PAYLOAD, developerPayload).putExtra(EXTRA_PACKAGE, packageName);
        out.putInt("RESPONSE_CODE", 0);
        out.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, sku.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return out;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> signatures = new ArrayList<>();
        synchronized (StoreStandIn.class) {
            for (Purchase p : "subs".equals(type) ? PURCHASES.values() : new ArrayList<Purchase>()) {
                skus.add(p.sku);
                data.add(p.json(packageName));
                signatures.add("");
            }
        }
        Bundle out = new Bundle();
        out.putInt("RESPONSE_CODE", 0);
        out.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        out.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        out.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return out;
    }

    /** The result the store's buy screen gives for a BUY_INTENT's intent: a cancel unless set by a test. */
    public static BuyResult resultOf(Intent buyIntent) {
        synchronized (StoreStandIn.class) {
            Purchase p = PURCHASES.get(buyIntent.getStringExtra(EXTRA_SKU));
            if (p == null) {
                return new BuyResult(Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
            }
            String payload = buyIntent.getStringExtra(EXTRA_PAYLOAD);
            p.developerPayload = payload == null ? "" : payload;
            return new BuyResult(Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                    .putExtra("INAPP_PURCHASE_DATA", p.json(buyIntent.getStringExtra(EXTRA_PACKAGE)))
                    .putExtra("INAPP_DATA_SIGNATURE", ""));
        }
    }

    /** As {@link #resultOf(Intent)}, for the IntentSender an activity was given (Robolectric). */
    public static BuyResult resultOf(IntentSender sender) {
        PendingIntent pendingIntent = ((RoboIntentSender) sender).getPendingIntent();
        return resultOf(Shadows.shadowOf(pendingIntent).getSavedIntent());
    }

    /**
     * Delivers the result of the activity's last startIntentSenderForResult (the buy flow) to its
     * onActivityResult, as the store's buy screen would (Robolectric).
     */
    public static BuyResult deliverBuyResult(Activity activity) {
        ShadowActivity.IntentSenderRequest request = Shadows.shadowOf(activity).getLastIntentSenderRequest();
        BuyResult result = resultOf(request.intentSender);
        ReflectionHelpers.callInstanceMethod(Activity.class, activity, "onActivityResult",
                ClassParameter.from(int.class, request.requestCode), ClassParameter.from(int.class, result.resultCode),
                ClassParameter.from(Intent.class, result.data));
        return result;
    }

    private static String[] product(String sku) {
        for (String[] p : PRODUCTS) {
            if (p[0].equals(sku)) {
                return p;
            }
        }
        return null;
    }

    /** A result code with its data Intent. */
    public static final class BuyResult {
        public final int resultCode;
        public final Intent data;

        BuyResult(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    private static final class Purchase {
        final String sku;
        final String token;
        final long time;
        String developerPayload;

        Purchase(String sku, String token, String developerPayload, long time) {
            this.sku = sku;
            this.token = token;
            this.developerPayload = developerPayload;
            this.time = time;
        }

        String json(String packageName) {
            JsonObject o = new JsonObject();
            o.addProperty("orderId", "GPA.standin-" + Math.abs(token.hashCode()));
            o.addProperty("packageName", packageName);
            o.addProperty("productId", sku);
            o.addProperty("purchaseTime", time);
            o.addProperty("purchaseState", 0);
            o.addProperty("developerPayload", developerPayload);
            o.addProperty("purchaseToken", token);
            o.addProperty("autoRenewing", true);
            return o.toString();
        }
    }
}
