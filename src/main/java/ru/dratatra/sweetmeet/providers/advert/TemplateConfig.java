/*
 * Holds a single numeric template id, set by the constructor or by Gson from the id key.
 */
package ru.dratatra.sweetmeet.providers.advert;

import com.google.gson.annotations.SerializedName;

public class TemplateConfig {

    @SerializedName("id")
    private int id;

    public TemplateConfig(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
