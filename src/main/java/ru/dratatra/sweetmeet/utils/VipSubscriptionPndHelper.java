/*
 * Reports VIP subscription screen events to PNDTracker with a JSON payload, and to
 * ConversionEventsManager by event name only. Each method turns the int source code into its label
 * with VipSourcesHelper and builds the payload under the fs_ keys. It then sends the same event
 * name to both trackers in that order. A JSONException while building the payload is caught and
 * dropped, so in that case neither tracker gets the event.
 */
package ru.dratatra.sweetmeet.utils;

import cloud.pelnevan.api.PNDTracker;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import ru.dratatra.sweetmeet.utils.statistics.conversion_events.ConversionEventsManager;

public class VipSubscriptionPndHelper {
    private static final String EVENT_NAME_SUBSCRIBE_CLICK = "fs_subscribe_click";
    private static final String EVENT_NAME_SUBSCRIBE_WATCHED = "fs_subscribe_watched";

    private static final String PARAM_CONTENT_TYPE = "fs_cont_type";
    private static final String PARAM_PLACEMENT_ID = "fs_placement_id";
    private static final String PARAM_PRICE = "fs_price";
    private static final String PARAM_CURRENCY = "fs_currency";
    private static final String PARAM_CONTENT_ID = "fs_cont_id";

    /**
     * Sends the price as the given int, stored as a JSON number.
     */
    public static void sendSubscriptionClick(int sourcePlace, String placementId, int price, String currency, String contentId) {
        String source = VipSourcesHelper.getSourceFromPlace(sourcePlace);
        try {
            JSONObject payload = new JSONObject();
            payload.put(PARAM_CONTENT_TYPE, source);
            payload.put(PARAM_PLACEMENT_ID, placementId);
            payload.put(PARAM_PRICE, price);
            payload.put(PARAM_CURRENCY, currency);
            payload.put(PARAM_CONTENT_ID, contentId);

            PNDTracker.getInstance().logEvent(EVENT_NAME_SUBSCRIBE_CLICK, payload);
            ConversionEventsManager.INSTANCE.logEvent(EVENT_NAME_SUBSCRIBE_CLICK);
        } catch (JSONException e) {
        }
    }

    /**
     * Sends the price as a string built from priceMicro, in millionths of a unit. For example,
     * 149990000 gives 149.99, which has a fraction, so the result is "149.99". 299000000 gives
     * 299.0, a whole number, so the int price is formatted instead, giving "299" when price is
     * 299.
     */
    public static void sendSubscriptionClick(int sourcePlace, String placementId, int price, long priceMicro, String currency, String contentId) {
        String source = VipSourcesHelper.getSourceFromPlace(sourcePlace);

        String formattedPrice;
        double priceRub = priceMicro / 1000000D;

        if (priceRub % 1 != 0) {
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale is.
            formattedPrice = String.format(Locale.ENGLISH, "%.2f", priceRub);
        } else {
            formattedPrice = String.format(Locale.ENGLISH, "%d", price);
        }


        try {
            JSONObject payload = new JSONObject();
            payload.put(PARAM_CONTENT_TYPE, source);
            payload.put(PARAM_PLACEMENT_ID, placementId);
            payload.put(PARAM_PRICE, formattedPrice);
            payload.put(PARAM_CURRENCY, currency);
            payload.put(PARAM_CONTENT_ID, contentId);

            PNDTracker.getInstance().logEvent(EVENT_NAME_SUBSCRIBE_CLICK, payload);
            ConversionEventsManager.INSTANCE.logEvent(EVENT_NAME_SUBSCRIBE_CLICK);
        } catch (JSONException e) {
        }
    }

    /**
     * Sends only the source and placement, with no price, currency or content id.
     */
    public static void sendSubscriptionWatched(int sourcePlace, String placementId) {
        String source = VipSourcesHelper.getSourceFromPlace(sourcePlace);

        try {
            JSONObject payload = new JSONObject();
            payload.put(PARAM_CONTENT_TYPE, source);
            payload.put(PARAM_PLACEMENT_ID, placementId);

            PNDTracker.getInstance().logEvent(EVENT_NAME_SUBSCRIBE_WATCHED, payload);
            ConversionEventsManager.INSTANCE.logEvent(EVENT_NAME_SUBSCRIBE_WATCHED);
        } catch (JSONException e) {
        }
    }
}
