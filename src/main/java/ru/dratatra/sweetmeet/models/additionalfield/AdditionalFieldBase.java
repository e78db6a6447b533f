/*
 * Base for extra profile fields: type keeps the raw string read from JSON, while getTYPE returns a
 * fixed enum constant chosen by each subclass.
 */
package ru.dratatra.sweetmeet.models.additionalfield;

public abstract class AdditionalFieldBase {
    protected String type;

    public String getType() {
        return type;
    }

    /**
     * Each subclass returns its own constant, whatever the type string says.
     */
    public abstract TYPE getTYPE();

    public enum TYPE {
        ABOUT,
        IN_MY_SPARE_TIME,
        WE_WILL_GET_ALONG,
        PROFESSION,
        CHILDS,
        MARITIAL,
        SMOKING,
        ALCOHOL,
        BODYTYPE,
        EDUCATION,
        PURPOSE,
        INTERESTS,
        PHOTO_GALLERY,
        FINANCIAL
    }
}
