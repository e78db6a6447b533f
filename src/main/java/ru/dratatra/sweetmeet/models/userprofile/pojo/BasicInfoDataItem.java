package ru.dratatra.sweetmeet.models.userprofile.pojo;

/**
 * One choice of a basic-info selector: its key, the text shown and whether it is chosen.
 */
public class BasicInfoDataItem {

    private final String id;
    private final String text;
    private boolean isSelected;

    public BasicInfoDataItem(String id, String text, boolean isSelected) {
        this.id = id;
        this.text = text;
        this.isSelected = isSelected;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
