// Stand-in for Google Play's record of completed orders: what the Play Developer API tells a backend about a
// purchase token. Only the billing stand-in adds to it, for each purchase flow it completes.
package stubs.play;

import java.util.HashMap;
import java.util.Map;

public final class PlayOrders {

    /** purchase token -> "packageName/productId" of the completed order. */
    private static final Map<String, String> ORDERS = new HashMap<>();

    private PlayOrders() {
    }

    /** Called by the billing stand-in when a purchase flow ends paid. */
    public static synchronized void record(String token, String packageName, String productId) {
        ORDERS.put(token, packageName + "/" + productId);
    }

    /** Whether Google Play completed an order of this product of this app under this purchase token. */
    public static synchronized boolean isCompleted(String token, String packageName, String productId) {
        return (packageName + "/" + productId).equals(ORDERS.get(token));
    }
}
