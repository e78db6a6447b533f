/*
 * Models an editable block of basic profile facts: a title plus a list of entries, each with
 * numeric bounds, a postfix, an icon, an optional option map and a current value. Gson fills every
 * field from its serialized name, and the class exposes them only through getters.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

public class MyProfileEditableBasicInfo extends UserProfileItem implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("list")
    private List<BasicInfoItem> list;

    public List<BasicInfoItem> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Declared as an inner class, so each item holds a reference to its enclosing block, and Java
     * serialization of an item also writes that block, which is itself Serializable.
     */
    public class BasicInfoItem implements Serializable {
        /**
         * Mapped from the JSON key "default", which is a Java keyword and so cannot be the field
         * name; 0 when the key is absent.
         */
        @SerializedName("default")
        private int def;
        @SerializedName("alias")
        private String alias;
        @SerializedName("subtype")
        private String subtype;
        @SerializedName("datatype")
        private String datatype;
        @SerializedName("title")
        private String title;
        /**
         * min and max stay 0 when absent, so a missing range reads as 0 to 0.
         */
        @SerializedName("min")
        private int min;
        @SerializedName("select_text")
        private String selectText;
        @SerializedName("icon")
        private String icon;
        @SerializedName("max")
        private int max;
        @SerializedName("postfix")
        private String postfix;
        /**
         * A LinkedHashMap keeps the order in which Gson inserted the JSON keys, so iterating the
         * options follows the order sent.
         */
        @SerializedName("list")
        private LinkedHashMap<String, String> list;
        @SerializedName("title_editing")
        private String titleEditing;
        /**
         * Onboarding order and visibility are kept per entry here, besides the block-level ones in
         * UserProfileItem.
         */
        @SerializedName("fillingOnboardingOrderWeight")
        private int fillingOnboardingOrderWeight;
        @SerializedName("visibleForOnboarding")
        private boolean visibleForOnboarding;
        /**
         * The current value is kept as a string whatever the datatype field says.
         */
        @SerializedName("value")
        private String value;

        public String getAlias() { return alias; }

        public String getDatatype() {
            return datatype;
        }

        public int getDef() {
            return def;
        }

        public int getFillingOnboardingOrderWeight() {
            return fillingOnboardingOrderWeight;
        }

        public String getIcon() {
            return icon;
        }

        public LinkedHashMap<String, String> getList() {
            return list;
        }

        public int getMax() {
            return max;
        }

        public int getMin() {
            return min;
        }

        public String getPostfix() {
            return postfix;
        }

        public String getSelectText() {
            return selectText;
        }

        public String getSubtype() {
            return subtype;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleEditing() {
            return titleEditing;
        }

        public String getValue() {
            return value;
        }

        public boolean isVisibleForOnboarding() {
            return visibleForOnboarding;
        }
    }
}
