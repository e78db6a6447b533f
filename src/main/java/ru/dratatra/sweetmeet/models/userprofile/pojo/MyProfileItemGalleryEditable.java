/*
 * Models the editable photo gallery: a title, a counter caption, an add-button label and a list of
 * photos with url, id and avatar flag. Each photo also has a selection flag that app code sets
 * through setSelected.
 */
package ru.dratatra.sweetmeet.models.userprofile.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MyProfileItemGalleryEditable extends UserProfileItem implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("photo_counter_text")
    private String photoCounterText;
    @SerializedName("button_add_text")
    private String buttonAddText;
    @SerializedName("list")
    private List<GalleryItem> list;

    public String getButtonAddText() {
        return buttonAddText;
    }

    public List<GalleryItem> getList() {
        return list;
    }

    public String getPhotoCounterText() {
        return photoCounterText;
    }

    public String getTitle() {
        return title;
    }

    public class GalleryItem implements Serializable {
        @SerializedName("url")
        private String url;
        /**
         * Marks a photo as the avatar; nothing here enforces that exactly one photo has it.
         */
        @SerializedName("is_avatar")
        private boolean isAvatar;
        @SerializedName("id")
        private String id;
        /**
         * Has no SerializedName, but Gson still maps fields by their names, so it is false unless
         * the JSON carries an isSelected key or setSelected is called.
         */
        private boolean isSelected;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public boolean isAvatar() {
            return isAvatar;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            this.isSelected = selected;
        }
    }
}
