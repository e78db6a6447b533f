/*
 * Models a preference screen read from JSON: display strings, an alias, a selection limit, an icon
 * reference and an ordered string-to-string map of options. Each key is copied only when it is
 * present. Gson turns the list object into a LinkedHashMap, which keeps the JSON key order for
 * whoever iterates it.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;

public class OnboardingScreenItemPrefer extends OnboardingScreenItemBase {

    private String title;
    private String hint;
    /**
     * This String hides the inherited SCREEN_TYPE field that is also named type, so inside this
     * class type always refers to the value read from JSON.
     */
    private String type;
    private String alias;
    /**
     * Stays 0 when the JSON has no limit key. getAsInt throws NumberFormatException for a
     * non-numeric string value.
     */
    private int limit;
    private String icon;

    private LinkedHashMap<String, String> listMap;

    public OnboardingScreenItemPrefer(JsonObject ojson) {
        if (ojson.has("title")) {
            title = ojson.get("title").getAsString();
        }

        if (ojson.has("hint")) {
            hint = ojson.get("hint").getAsString();
        }

        if (ojson.has("type")) {
            type = ojson.get("type").getAsString();
        }

        if (ojson.has("alias")) {
            alias = ojson.get("alias").getAsString();
        }

        if (ojson.has("limit")) {
            limit = ojson.get("limit").getAsInt();
        }

        if (ojson.has("icon")) {
            icon = ojson.get("icon").getAsString();
        }

        // Gson maps an object such as {"a":"x","b":"y"} into the entries a then b, and
        // LinkedHashMap keeps that order. listMap stays null when the key is absent.
        if (ojson.has("list")) {
            // construct Gson instance
            Gson gson = new Gson();

            // define map type
            Type list = new TypeToken<LinkedHashMap<String, String>>() {}.getType();

            // deserialize into LinkedHashMap<String, String> object
            this.listMap = gson.fromJson(ojson.get("list"), list);
        }
    }

    public String getAlias() {
        return alias;
    }

    public String getHint() {
        return hint;
    }

    public String getIcon() {
        return icon;
    }

    public int getLimit() {
        return limit;
    }

    public LinkedHashMap<String, String> getListMap() {
        return listMap;
    }

    @Override
    public SCREEN_TYPE getScreenType() {
        return SCREEN_TYPE.PREFER;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
