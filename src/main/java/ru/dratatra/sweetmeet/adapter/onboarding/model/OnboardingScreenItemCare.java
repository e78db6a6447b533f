/*
 * Builds the care screen model from a JSON object. The title and button text are read as strings,
 * and the values array is turned into care entries by Gson. A null object leaves every field null,
 * and a values entry that is not a JSON array leaves cares null.
 */
package ru.dratatra.sweetmeet.adapter.onboarding.model;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

public class OnboardingScreenItemCare extends OnboardingScreenItemBase {

    private String actionBtnText;
    private String titleText;

    /**
     * Null unless the JSON had a values array; otherwise it holds one model per array element, in
     * array order.
     */
    private List<OnboardingScreenItemCareModel> cares;

    public OnboardingScreenItemCare(JsonObject ojson) {
        if (ojson == null) {
            return;
        }
        if (ojson.has("title")) {
            titleText = ojson.get("title").getAsString();
        }

        if (ojson.has("actionBtnText")) {
            actionBtnText = ojson.get("actionBtnText").getAsString();
        }

        if (ojson.has("values")) {
            JsonElement elem = ojson.get("values");

            // Only an array is deserialized, and any other element kind leaves cares null. The
            // anonymous TypeToken subclass keeps the List element type at runtime, which Gson
            // needs to build OnboardingScreenItemCareModel instances instead of plain maps.
            if (elem instanceof JsonArray) {
                // construct Gson instance
                Gson gson = new Gson();

                // define care list type
                Type typeCareList = new TypeToken<List<OnboardingScreenItemCareModel>>(){}.getType();

                // deserialize into List<OnboardingScreenItemCareModel> object
                this.cares = gson.fromJson(ojson.get("values"), typeCareList);
            }
        }

    }

    public String getActionBtnText() {
        return actionBtnText;
    }

    public List<OnboardingScreenItemCareModel> getCares() {
        return cares;
    }

    @Override
    public SCREEN_TYPE getScreenType() {
        return SCREEN_TYPE.CARE;
    }

    public String getTitleText() {
        return titleText;
    }
}
