/*
 * Holds an editable interests block whose tags arrive as a JSON object keyed by string, each tag
 * with text, id, icon and popular and selected flags. Gson fills the map and the tags, and nothing
 * here changes them after parsing.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

public class MyProfileItemEditableTagsInterests extends UserProfileItem implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("title_editing")
    private String titleEditing;
    @SerializedName("subtitle")
    private String subtitle;
    /**
     * How many tags to show, as sent; 0 when the key is absent.
     */
    @SerializedName("show_limit")
    private int show_limit;
    /**
     * A HashMap, so iterating the tags does not follow the JSON order; look tags up by key or
     * order them before display.
     */
    @SerializedName("list")
    private HashMap<String, Tag> list;

    public HashMap<String, Tag> getList() {
        return list;
    }

    public int getShow_limit() {
        return show_limit;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleEditing() {
        return titleEditing;
    }

    /**
     * Inner class, so each tag references its enclosing block, which Java serialization writes
     * along with it.
     */
    public class Tag implements Serializable {
        @SerializedName("text")
        private String text;
        @SerializedName("id")
        private String id;
        @SerializedName("icon")
        private String icon;
        @SerializedName("popular")
        private boolean popular;
        /**
         * Read-only after parsing; unlike ListItem there is no setter.
         */
        @SerializedName("selected")
        private boolean selected;

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public boolean isPopular() {
            return popular;
        }

        public boolean isSelected() {
            return selected;
        }
    }
}
