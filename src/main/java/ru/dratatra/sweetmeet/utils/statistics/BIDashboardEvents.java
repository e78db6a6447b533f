/*
 * Logs analytics events by building a JSON object of fs_-prefixed params and sending it to
 * PNDTracker under a fixed event name, then recording the same name with ConversionEventsManager.
 * Each method stands alone and keeps no state between calls. Nullable params are left out of the
 * JSON rather than stored as null. A JSONException thrown while the object is built skips both
 * sends, and only an error log line is written.
 */
package ru.dratatra.sweetmeet.utils.statistics;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.Locale;

import cloud.pelnevan.api.PNDTracker;

import org.json.JSONException;
import org.json.JSONObject;

import ru.dratatra.sweetmeet.utils.statistics.conversion_events.ConversionEventsManager;

public class BIDashboardEvents {
    public void sendApChatSendMessage(@Nullable String placementId, String contId, @Nullable String fsSource) {
        try {
            JSONObject messageJSON = new JSONObject();
            // placementId is optional here: when it is null the key is absent, so the event may
            // carry only fs_cont_id.
            if (placementId != null) {
                messageJSON.put("fs_placement_id", placementId);
            }
            messageJSON.put("fs_cont_id", contId);

            if (fsSource != null) {
                messageJSON.put("fs_source", fsSource);
            }

            PNDTracker.getInstance().logEvent("ap_chat_send_message", messageJSON);
            // The conversion log gets only the event name, while the params go to PNDTracker
            // alone.
            ConversionEventsManager.INSTANCE.logEvent("ap_chat_send_message");
        } catch (JSONException e) {
            Log.e(getClass().getCanonicalName(), "JSON Exception on ap_chat_send_message");
        }
    }

    public void sendApMessengerView(String placementId) {
        try {
            JSONObject messageJSON = new JSONObject();
            // There is no null check here, but org.json's put with a null value removes the key
            // instead of storing it, so a null placementId also leaves the key out.
            messageJSON.put("fs_placement_id", placementId);

            PNDTracker.getInstance().logEvent("ap_messenger_view", messageJSON);
            ConversionEventsManager.INSTANCE.logEvent("ap_messenger_view");
        } catch (JSONException e) {
            Log.e(getClass().getCanonicalName(), "JSON Exception on ap_messenger_view");
        }
    }

    public void sendApNavigate(String contId, String placementId) {
        try {
            JSONObject messageJSON = new JSONObject();
            // As in sendApMessengerView, a null contId or placementId simply leaves that key out
            // of the JSON.
            messageJSON.put("fs_cont_id", contId);
            messageJSON.put("fs_placement_id", placementId);

            PNDTracker.getInstance().logEvent("ap_navigate", messageJSON);
            ConversionEventsManager.INSTANCE.logEvent("ap_navigate");
        } catch (JSONException e) {
            Log.e(getClass().getCanonicalName(), "JSON Exception on ap_navigate");
        }
    }

    public void sendApPhotoLike(String placementId) {
        try {
            JSONObject messageJSON = new JSONObject();
            if (placementId != null) {
                messageJSON.put("fs_placement_id", placementId);
            }
            PNDTracker.getInstance().logEvent("ap_photo_like", messageJSON);
            ConversionEventsManager.INSTANCE.logEvent("ap_photo_like");
        } catch (JSONException e) {
            Log.e(getClass().getCanonicalName(), "JSON Exception on ap_photo_like");
        }
    }

    public void sendApProfileView(BIDashboardProfileSourcesConst contentType) {
        try {
            JSONObject messageJSON = new JSONObject();
            // The constant name is lowercased with Locale.ROOT so the value does not change with
            // the device locale, for example SETTINGS_SEARCH becomes settings_search. A null
            // contentType throws NullPointerException, which this catch does not handle.
            messageJSON.put("fs_cont_type", contentType.name().toLowerCase(Locale.ROOT));

            PNDTracker.getInstance().logEvent("ap_profile_view", messageJSON);
            ConversionEventsManager.INSTANCE.logEvent("ap_profile_view");
        } catch (JSONException e) {
            Log.e(getClass().getCanonicalName(), "JSON Exception on ap_profile_view");
        }
    }
}
