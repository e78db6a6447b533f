/*
 * Models the rules screen of onboarding: title, subtitle, footer and button strings plus a list of
 * rule lines. The JSON constructor copies each key only when it is present, and Gson turns the
 * rules array into a List of strings. mockCreate instead fills all of those fields with fixed text
 * written in code. A null JSON object leaves every field null until mockCreate is called.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OnboardingScreenItemManifest extends OnboardingScreenItemBase {

    private String titleText;
    private String subtitleText;
    private String footerText;

    private String actionBtnText;

    /**
     * Null when the JSON had no rules array and mockCreate has not run; otherwise its order
     * matches the source array.
     */
    private List<String> rules;


    public OnboardingScreenItemManifest(JsonObject ojson) {
        if (ojson == null) {
            return;
        }
        if (ojson.has("titleText")) {
            titleText = ojson.get("titleText").getAsString();
        }

        if (ojson.has("subtitleText")) {
            subtitleText = ojson.get("subtitleText").getAsString();
        }

        if (ojson.has("footerText")) {
            footerText = ojson.get("footerText").getAsString();
        }

        if (ojson.has("actionBtnText")) {
            actionBtnText = ojson.get("actionBtnText").getAsString();
        }

        if (ojson.has("rules")) {
            JsonElement elem = ojson.get("rules");

            // Only a JSON array is converted. The generic TypeToken type tells Gson to produce a
            // List<String> rather than a raw list.
            if (elem instanceof JsonArray) {
                // construct Gson instance
                Gson gson = new Gson();

                // define string list type
                Type typeStringList = new TypeToken<List<String>>(){}.getType();

                // deserialize into List<String> object
                this.rules = gson.fromJson(ojson.get("rules"), typeStringList);
            }
        }
    }

    /**
     * Create fake item from code.
     */
    public void mockCreate() {
        // Overwrites every field, including values the JSON constructor already set, so calling it
        // after construction replaces any text read from JSON.
        titleText = "Добро пожаловать!";

        subtitleText = "В сообществе SwetMeet принято соблюдать правила хорошего тона:";

        // A fresh ArrayList replaces any deserialized rules, so the four lines added below make up
        // the whole list.
        rules = new ArrayList<>();

        rules.add("Уважайте других людей");
        rules.add("Будьте собой");
        rules.add("Будьте искренней");
        rules.add("Будьте вежливой");

        footerText = "Далее вы сможете настроить приложение под себя";

        actionBtnText = "Согласна!";
    }

    public String getActionBtnText() {
        return actionBtnText;
    }

    public String getFooterText() {
        return footerText;
    }

    public List<String> getRules() {
        return rules;
    }

    @Override
    public SCREEN_TYPE getScreenType() {
        return SCREEN_TYPE.MANIFEST;
    }

    public String getSubtitleText() {
        return subtitleText;
    }

    public String getTitleText() {
        return titleText;
    }
}
