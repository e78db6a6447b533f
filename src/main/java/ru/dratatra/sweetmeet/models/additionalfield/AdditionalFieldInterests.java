/*
 * Extra profile field listing interests: type and value are both optional, and value is turned
 * into InterestModel objects by Gson.
 */
package ru.dratatra.sweetmeet.models.additionalfield;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AdditionalFieldInterests extends AdditionalFieldBase {

    private List<InterestModel> values;

    public AdditionalFieldInterests(JsonObject jsonObject) {
        if (jsonObject.has("type")) {
            type = jsonObject.get("type").getAsString();
        }
        // Without value, values stays null, not an empty list.
        if (jsonObject.has("value")) {
            Gson gson = new Gson();
            // The anonymous TypeToken keeps the generic element type, so Gson builds InterestModel
            // objects instead of maps.
            Type listType = new TypeToken<ArrayList<InterestModel>>(){}.getType();
            values = gson.fromJson(jsonObject.get("value"), listType);
        }
    }

    @Override
    public TYPE getTYPE() {
        return TYPE.INTERESTS;
    }

    public List<InterestModel> getValues() {
        return values;
    }
}
