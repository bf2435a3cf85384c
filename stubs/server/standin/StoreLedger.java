package standin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The purchase tokens the store stand-in ({@link StoreStandIn}) has issued, with their product.
 * Plain Java, so that {@link StandInServer} can verify a registered purchase without Android classes.
 */
public final class StoreLedger {

    private static final Map<String, String> SKU_BY_TOKEN = new ConcurrentHashMap<>();

    private StoreLedger() {
    }

    static String issue(String sku) {
        String token = "store-" + UUID.randomUUID();
        SKU_BY_TOKEN.put(token, sku);
        return token;
    }

    public static boolean isIssued(String token) {
        return token != null && SKU_BY_TOKEN.containsKey(token);
    }

    /** The product a token was issued for, or null. */
    public static String skuOf(String token) {
        return token == null ? null : SKU_BY_TOKEN.get(token);
    }

    static void clear() {
        SKU_BY_TOKEN.clear();
    }
}
