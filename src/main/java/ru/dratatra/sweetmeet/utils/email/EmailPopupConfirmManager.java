/*
 * Tracks whether the email-confirmation banner should appear in the feed or the messenger, and
 * reports banner show, click and close events to Statistic. The decision comes from the server's
 * "mail" JSON object and is kept in SharedPrefs. updateNeedShowPlacement turns the server flag
 * from getState into a stored flag via setNeedShowPlacement, the isNeedShow methods read those
 * flags back, and placementShowed clears the feed flag after display. A separate deeplink flag is
 * raised by setConfirmedByDeeplink and consumed by needShowFeedBannerConfirmedByDeeplink.
 */
package ru.dratatra.sweetmeet.utils.email;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Objects;

import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.Statistic;

public class EmailPopupConfirmManager {
    /**
     * After being read this key is reset to false rather than removed, so it stays present and
     * later setConfirmedByDeeplink calls no longer raise it.
     */
    public static final String KEY_EMAIL_CONFIRMED_BY_DEEPLINK = "KEY_EMAIL_CONFIRMED_BY_DEEPLINK";
    public static final String KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_CONFIRM_FEED = "KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_CONFIRM_FEED";
    public static final String KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_CONFIRM_MESSENGER_BANNER = "KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_CONFIRM_MESSENGER_BANNER";

    /**
     * Picks the "mail" field that matches the placement: FEED reads needConfirmationPool,
     * MESSENGER_BANNER reads needConfirmationMessenger, and ONBOARDING reads nothing. A missing
     * "mail" object, a missing field or a non-primitive value leaves the result false. For
     * example, {"mail":{"needConfirmationPool":true}} gives true for FEED but false for
     * MESSENGER_BANNER.
     */
    public static boolean getState(PopupConfirmPlacement placement, JsonObject jobj) {
        boolean required = false;
        if (jobj.has("mail") && jobj.get("mail") instanceof JsonObject) {
            JsonObject jmobj = jobj.get("mail").getAsJsonObject();
            if (placement == PopupConfirmPlacement.FEED && jmobj.has("needConfirmationPool") && jmobj.get("needConfirmationPool") instanceof JsonPrimitive) {
                required = jmobj.get("needConfirmationPool").getAsBoolean();
            }
            if (placement == PopupConfirmPlacement.MESSENGER_BANNER && jmobj.has("needConfirmationMessenger") && jmobj.get("needConfirmationMessenger") instanceof JsonPrimitive) {
                required = jmobj.get("needConfirmationMessenger").getAsBoolean();
            }
        }
        return required;
    }

    public static boolean isNeedShowFeedBanner() {
        return SharedPrefs.getInstance().getBoolean(KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_CONFIRM_FEED, false);
    }

    public static boolean isNeedShowMessengerBanner() {
        return SharedPrefs.getInstance().getBoolean(KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_CONFIRM_MESSENGER_BANNER, false);
    }

    public static boolean needShowFeedBannerConfirmedByDeeplink() {
        if (SharedPrefs.getInstance().contains(KEY_EMAIL_CONFIRMED_BY_DEEPLINK)) {
            boolean emailConfirmedByDeeplink = SharedPrefs.getInstance().getBoolean(KEY_EMAIL_CONFIRMED_BY_DEEPLINK, false);
            // Consumes the flag, so a true result is returned at most once and later calls return
            // false.
            SharedPrefs.getInstance().set(KEY_EMAIL_CONFIRMED_BY_DEEPLINK, false);

            return emailConfirmedByDeeplink;
        }

        return false;
    }

    /**
     * Maps the placement key back to the enum, and an unknown or null key falls back to FEED. Only
     * FEED clears its stored flag, so a "messenger" or "onboarding" key changes nothing.
     */
    public static void placementShowed(String key) {
        PopupConfirmPlacement placement = PopupConfirmPlacement.FEED;
        for (PopupConfirmPlacement v : PopupConfirmPlacement.values()) {
            if (Objects.equals(v.key, key)) {
                placement = v;
            }
        }

        if (placement == PopupConfirmPlacement.FEED) {
            SharedPrefs.getInstance().set(KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_CONFIRM_FEED, false);
        }
    }

    /**
     * The close, click and show events differ only in "name".
     */
    public static void sendCloseClickedStats(PopupConfirmPlacement placement) {
        HashMap<String, String> stats = new HashMap<>();
        stats.put("name", "close");
        stats.put("source", "mail_confirm_banner");
        stats.put("target", "email_client");
        stats.put("placement", placement.key);
        Statistic.getInstance().incrementEvent(stats);
    }

    public static void sendGoToEmailStats(PopupConfirmPlacement placement) {
        HashMap<String, String> stats = new HashMap<>();
        stats.put("name", "click");
        stats.put("source", "mail_confirm_banner");
        stats.put("target", "email_client");
        stats.put("placement", placement.key);
        Statistic.getInstance().incrementEvent(stats);
    }

    public static void sendShowedStats(PopupConfirmPlacement placement) {
        HashMap<String, String> stats = new HashMap<>();
        stats.put("name", "show");
        stats.put("source", "mail_confirm_banner");
        stats.put("target", "email_client");
        stats.put("placement", placement.key);
        Statistic.getInstance().incrementEvent(stats);
    }

    public static void setConfirmedByDeeplink() {
        // Once the key exists, even after it was consumed and reset to false, this call leaves it
        // unchanged.
        if (!SharedPrefs.getInstance().contains(KEY_EMAIL_CONFIRMED_BY_DEEPLINK)) {
            SharedPrefs.getInstance().set(KEY_EMAIL_CONFIRMED_BY_DEEPLINK, true);
        }
    }

    /**
     * FEED switches its flag on only when the key has never been stored, and a false needShow
     * never clears it, so after placementShowed writes false the feed banner stays off.
     * MESSENGER_BANNER mirrors the server value on every update, and ONBOARDING stores nothing.
     */
    private static void setNeedShowPlacement(PopupConfirmPlacement placement, Boolean needShow) {
        if (placement == PopupConfirmPlacement.FEED) {
            boolean shownOnce = SharedPrefs.getInstance().contains(KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_CONFIRM_FEED);

            if (needShow && !shownOnce) {
                SharedPrefs.getInstance().set(KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_CONFIRM_FEED, true);
            }
        }

        if (placement == PopupConfirmPlacement.MESSENGER_BANNER) {
            SharedPrefs.getInstance().set(KEY_NEED_SHOW_CONFIRM_EMAIL_POPUP_CONFIRM_MESSENGER_BANNER, needShow);
        }
    }

    public static void updateNeedShowPlacement(PopupConfirmPlacement placement, JsonObject jobj) {
        Boolean needShow = getState(placement, jobj);
        setNeedShowPlacement(placement, needShow);
    }

    /**
     * Each key is the placement string sent with statistics events and matched by placementShowed.
     */
    public enum PopupConfirmPlacement {
        FEED("feed"),
        MESSENGER_BANNER("messenger"),
        ONBOARDING("onboarding");

        public String key;

        PopupConfirmPlacement(String key) {
            this.key = key;
        }
    }
}
