/*
 * Wraps one profile field's JSON object: the constructor copies the "type" string into the
 * inherited type field and keeps the "value" string, while getTYPE reports PURPOSE whatever "type"
 * held.
 */
package ru.dratatra.sweetmeet.models.additionalfield;

import com.google.gson.JsonObject;

/**
 * A profile field shown on a user card as its text value.
 */
public class AdditionalFieldPurpose extends AdditionalFieldBase {

    private String value;

    public AdditionalFieldPurpose(JsonObject jsonObject) {
        if (jsonObject.has("type")) {
            type = jsonObject.get("type").getAsString();
        }
        // A missing or JSON null value leaves value null, so getValue can return null.
        if (jsonObject.has("value") && !jsonObject.get("value").isJsonNull()) {
            value = jsonObject.get("value").getAsString();
        }
    }

    @Override
    public TYPE getTYPE() {
        return TYPE.PURPOSE;
    }

    public String getValue() {
        return value;
    }
}
