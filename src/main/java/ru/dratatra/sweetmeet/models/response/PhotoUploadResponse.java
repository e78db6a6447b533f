/*
 * Gson target for a photo upload reply; url is filled from the JSON key url_max.
 */
package ru.dratatra.sweetmeet.models.response;

import com.google.gson.annotations.SerializedName;

public class PhotoUploadResponse {
    @SerializedName("status")
    public Boolean status;
    @SerializedName("url_max")
    public String url;
    @SerializedName("id")
    public long id;
}
