/*
 * Builds an advert block by hand from a raw Gson JsonObject, copying type, placement_group and
 * hideInlineOnView when present, and later receives an AdsEmbeddedMediation through a setter.
 * Equality and hashing use only the placement id and the hide flag, so two adverts for the same
 * placement compare equal whatever their mediation.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.JsonObject;

import java.util.Objects;

import ru.dratatra.sweetmeet.mediation.place.AdsEmbeddedMediation;

public class UserProfileItemAdvert extends UserProfileItem {

    private int pseudoViewId;
    private boolean isHidingInlineOnScroll;
    private String placementId;
    private AdsEmbeddedMediation mediation;

    /**
     * Absent keys leave type and placementId null and the hide flag false; getAsString and
     * getAsBoolean throw if a present key holds an object or array.
     */
    public UserProfileItemAdvert(final JsonObject advertView) {
        if (advertView.has("type")) {
            this.type = advertView.get("type").getAsString();
        }

        if (advertView.has("placement_group")) {
            this.placementId = advertView.get("placement_group").getAsString();
        }

        if (advertView.has("hideInlineOnView")) {
            this.isHidingInlineOnScroll = advertView.get("hideInlineOnView").getAsBoolean();
        }
    }

    /**
     * Mediation is left out of equals and hashCode, so setting it never changes how the item
     * compares or hashes.
     */
    public void setMediation(final AdsEmbeddedMediation mediation) {
        this.mediation = mediation;
    }

    public AdsEmbeddedMediation getMediation() {
        return mediation;
    }

    public String getPlacementId() {
        return placementId;
    }

    public boolean isHidingInlineOnScroll() {
        return isHidingInlineOnScroll;
    }


    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final UserProfileItemAdvert that = (UserProfileItemAdvert) o;
        return isHidingInlineOnScroll == that.isHidingInlineOnScroll &&
                Objects.equals(placementId, that.placementId);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal adverts get equal hash codes.
        return Objects.hash(placementId, isHidingInlineOnScroll);
    }
}
