/*
 * Holds the screen layout option and a scroll count. create reads the layout from server JSON into
 * SharedPrefs, and getScreenType reads it back from there.
 */
package ru.dratatra.sweetmeet.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class WhoWannaMeetConfigProvider {

    private static WhoWannaMeetConfigProvider instance;

    public enum SCREEN_TYPE {DEFAULT, LIST, TILE}

    private SCREEN_TYPE screenType = SCREEN_TYPE.DEFAULT;
    private int scrollToVip = 10;

    private WhoWannaMeetConfigProvider() {
    }

    public static WhoWannaMeetConfigProvider getInstance() {
        if (instance == null) {
            instance = new WhoWannaMeetConfigProvider();
        }

        return instance;
    }

    /**
     * Anything other than "tile" or "list" maps to DEFAULT.
     */
    private SCREEN_TYPE getScreenType(String type) {
        return switch (type) {
            case "tile" -> SCREEN_TYPE.TILE;
            case "list" -> SCREEN_TYPE.LIST;
            default -> SCREEN_TYPE.DEFAULT;
        };
    }

    /**
     * A missing or non-primitive screenType removes the stored value. scrollToVip becomes 12 on
     * every call.
     */
    public void create(JsonObject data) {
        if (data.has("screenType") && data.get("screenType") instanceof JsonPrimitive) {
            String screenType = data.get("screenType").getAsString();

            SharedPrefs.getInstance().set("wwwm_config_screen_type", screenType);

            this.screenType = getScreenType(screenType);
        } else {
            SharedPrefs.getInstance().remove("wwwm_config_screen_type");
        }

        scrollToVip = 12;
    }

    public int getScrollToVip() {
        return scrollToVip;
    }

    /**
     * Reads SharedPrefs rather than the field, so a value stored earlier survives a restart.
     */
    public SCREEN_TYPE getScreenType() {
        String type = SharedPrefs.getInstance().get("wwwm_config_screen_type", "default");
        return getScreenType(type);
    }
}
