package ru.dratatra.sweetmeet.models.accentlabels;

/**
 * An accent label of a user card ("accentLabelsList" of the card data), read by Gson. Colors are
 * "#RRGGBB" strings; position is "under_location" (or absent) or "above_name".
 */
public class AccentLabelModel {
    private String text;
    private String icon;
    private String iconTint;
    private String textColor;
    private String backgroundColor;
    private String position;
    private boolean gradiented;

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconTint() {
        return iconTint;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getPosition() {
        return position;
    }

    public boolean isGradiented() {
        return gradiented;
    }
}
