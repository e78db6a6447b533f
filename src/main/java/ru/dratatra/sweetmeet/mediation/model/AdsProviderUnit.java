/*
 * Holds one ad unit that the mediation layer can load: which provider serves it, its block and
 * placement ids, the revenue and precision values reported for it, the native template, a load
 * timeout and a group tag. Units come either from the JSON constructor, which copies only the keys
 * present and keeps defaults for the rest, or from the id and block id constructor. Afterwards
 * callers may set the placement ids, the template and extra params.
 */
package ru.dratatra.sweetmeet.mediation.model;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;

public class AdsProviderUnit {
    private int mId;
    private String mBlockId;
    /**
     * Stays an empty string, not null, unless the JSON has a meta object with a group key.
     */
    private String mGroup = "";

    private String mPlacementId;
    private String mProviderTitle;
    private String mPredicatedRevenue;
    private String mPredicatedPrecision;
    private String mType;
    /**
     * Zero when the JSON gives no timeout key.
     */
    private int mTimeout = 0;

    /**
     * Template 2 is used when the JSON has no native_template_id and setTemplateId is never
     * called.
     */
    private int mTemplateId = 2;
    private String mProviderPlacementId;
    private String mAmazonPlacementId;

    private JsonObject mParams;

    /**
     * Set only from outside through setRequestedPlacementId; neither constructor fills it.
     */
    private String requestedPlacementId;

    public AdsProviderUnit(int id, String blockId) {
        mId = id;
        mBlockId = blockId;
    }

    /**
     * A null unitInfo returns at once, leaving every field at its default: id 0, null block id,
     * empty group, timeout 0 and template 2. Each key is read only if present, so a missing key
     * keeps the field's default rather than clearing it.
     */
    public AdsProviderUnit(JsonObject unitInfo) {
        if (unitInfo == null) return;

        if (unitInfo.getAsJsonObject().has("placement_id")) {
            mPlacementId = unitInfo.get("placement_id").getAsString();
        }

        if (unitInfo.getAsJsonObject().has("provider_id")) {
            setProviderId(unitInfo.get("provider_id").getAsInt());
        }

        if (unitInfo.getAsJsonObject().has("block_id")) {
            setBlockId(unitInfo.get("block_id").getAsString());
        }

        if (unitInfo.has("extra_params")) {

        }

        if (unitInfo.getAsJsonObject().has("provider_title")) {
            mProviderTitle = unitInfo.get("provider_title").getAsString();
        }

        if (unitInfo.getAsJsonObject().has("predicted_revenue")) {
            mPredicatedRevenue = unitInfo.get("predicted_revenue").getAsString();
        }

        if (unitInfo.getAsJsonObject().has("predicted_precision")) {
            mPredicatedPrecision = unitInfo.get("predicted_precision").getAsString();
        }

        if (unitInfo.getAsJsonObject().has("native_template_id")) {
            mTemplateId = unitInfo.get("native_template_id").getAsInt();
        }

        if (unitInfo.getAsJsonObject().has("timeout")) {
            mTimeout = unitInfo.get("timeout").getAsInt();
        }

        if (unitInfo.getAsJsonObject().has("type")) {
            mType = unitInfo.get("type").getAsString();
        }

        if (unitInfo.getAsJsonObject().has("provider_placement_id")) {
            mProviderPlacementId = unitInfo.get("provider_placement_id").getAsString();
        }

        if (unitInfo.getAsJsonObject().has("amazon_placement_id")) {
            mAmazonPlacementId = unitInfo.get("amazon_placement_id").getAsString();
        }

        // The group is taken only when meta is a JSON object; a meta of any other kind leaves the
        // group empty.
        if (unitInfo.getAsJsonObject().has("meta")) {
            JsonElement element = unitInfo.get("meta");
            if (element == null) {
                return;
            }

            if (element instanceof JsonObject) {
                JsonObject metaObj = unitInfo.getAsJsonObject("meta");

                if (metaObj.has("group")) {
                    mGroup = metaObj.get("group").getAsString();
                }
            }
        }
    }

    public String getAmazonPlacementId() {
        return mAmazonPlacementId;
    }

    public String getBlockId() {
        return mBlockId;
    }

    public String getGroup() {
        return mGroup;
    }

    public JsonObject getParams() {
        return mParams;
    }

    public String getPlacementId() {
        return mPlacementId;
    }

    public String getPredicatedPrecision() {
        return mPredicatedPrecision;
    }

    public String getPredicatedRevenue() {
        return mPredicatedRevenue;
    }

    /**
     * Returns the id given to the two-argument constructor or read from provider_id; the mediation
     * classes map it to a provider type through Providers.getById.
     */
    public int getProviderId() {
        return mId;
    }

    @Nullable
    public String getProviderPlacementId() {
        return mProviderPlacementId;
    }

    public String getProviderTitle() {
        return mProviderTitle;
    }

    public String getRequestedPlacementId() {
        return requestedPlacementId;
    }

    public int getTemplateId() {
        return mTemplateId;
    }

    public int getTimeout() {
        return mTimeout;
    }

    public String getType() {
        return mType;
    }

    //признак наличия данных от медиатора (название, доход, точность) для этого юнита
    public boolean isHasDetailsFromAdmediaotr(){

        return mProviderTitle != null && mPredicatedRevenue != null && mPredicatedPrecision != null;
    }

    private void setBlockId(String blockId) {
        this.mBlockId = blockId;
    }

    private void setProviderId(int id) {
        this.mId = id;
    }

    /**
     * A null argument is ignored, so earlier params stay in place and params cannot be cleared
     * through this setter.
     */
    public void setParams(JsonObject params) {
        if (params == null) return;

        this.mParams = params;
    }

    public void setPlacementId(String placementId) {
        this.mPlacementId = placementId;
    }

    public void setRequestedPlacementId(String requestedPlacementId) {
        this.requestedPlacementId = requestedPlacementId;
    }

    public void setTemplateId(int templateId) {
        this.mTemplateId = templateId;
    }
}
