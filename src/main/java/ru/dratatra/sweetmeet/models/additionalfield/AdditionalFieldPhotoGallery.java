/*
 * Photo gallery field that reads only the optional type string; getTYPE always reports
 * PHOTO_GALLERY.
 */
package ru.dratatra.sweetmeet.models.additionalfield;

import com.google.gson.JsonObject;

public class AdditionalFieldPhotoGallery extends AdditionalFieldBase {

    public AdditionalFieldPhotoGallery(JsonObject jsonObject) {
        if (jsonObject.has("type")) {
            type = jsonObject.get("type").getAsString();
        }
    }

    @Override
    public TYPE getTYPE() {
        return TYPE.PHOTO_GALLERY;
    }
}
