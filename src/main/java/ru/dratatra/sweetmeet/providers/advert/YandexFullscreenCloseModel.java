/*
 * Gson-filled pair of a placement id and a close-button behaviour string. getBehavior maps
 * "default", "instant" and "hide" to the enum, and null or any other string falls back to DEFAULT;
 * "Instant" gives DEFAULT because the match is case-sensitive. isGlobalPlacement is true only for
 * the exact string "global".
 */
package ru.dratatra.sweetmeet.providers.advert;

public class YandexFullscreenCloseModel {

    public enum YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR {
        DEFAULT,
        INSTANT,
        HIDE_UNTIL_TIMEOUT
    }

    private String placement;
    private String behavior;

    public YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR getBehavior() {
        if (behavior == null)
            return YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR.DEFAULT;
        switch (behavior) {
            case "default":
                return YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR.DEFAULT;
            case "instant":
                return YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR.INSTANT;
            case "hide":
                return YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR.HIDE_UNTIL_TIMEOUT;
            default:
                return YANDEX_FULLSCREEN_CLOSE_BTN_BEHAVIOR.DEFAULT;
        }
    }

    public String getPlacement() {
        return placement;
    }

    public boolean isGlobalPlacement() {
        return placement != null && placement.length() > 0 && placement.equals("global");
    }
}
