/*
 * Models an editable user-info block: a title and a list of entries, each with an alias, type
 * tags, numeric bounds, a postfix, a current value and an optional key-to-label map. Gson
 * populates everything from the serialized names, and the class only exposes getters.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class MyProfileEditableUserInfo extends UserProfileItem implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("list")
    private List<UserInfoItem> list;

    public List<UserInfoItem> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Inner, not static, so each entry keeps a reference to its block, and Java serialization of
     * an entry writes that block too.
     */
    public class UserInfoItem implements Serializable{
        /**
         * Mapped from the JSON key "default"; 0 when absent.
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
        @SerializedName("min")
        private int min;
        @SerializedName("max")
        private int max;
        @SerializedName("postfix")
        private String postfix;
        @SerializedName("value")
        private String value;
        /**
         * A plain HashMap, unlike the LinkedHashMap in MyProfileEditableBasicInfo, so iterating
         * the options does not follow the JSON order.
         */
        @SerializedName("list")
        private HashMap<String, String> list;

        public String getAlias() { return alias; }

        public String getDatatype() {
            return datatype;
        }

        public int getDef() {
            return def;
        }

        public HashMap<String, String> getList() {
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

        public String getSubtype() {
            return subtype;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
