/*
 * Value object for one sector of a prize wheel. It carries display data (text, colours, icon,
 * whether the text is shown) and prize data (type, product id, count, ttl). Items are made through
 * the ten-argument constructor or through the nested Builder, whose setters each store one value
 * and return the builder so calls can be chained. The item has no setters, so its fields don't
 * change after construction. Builder fields that are never set reach the item as 0, null or false.
 */
package ru.dratatra.sweetmeet.widget.sweetwheel.model;

import android.graphics.drawable.Drawable;

public class SweetLuckyWheelItem {

    /**
     * SweetWheelProvider sorts sectors in ascending order of this id, so it sets each sector's
     * position in the provider's list.
     */
    private int mId;
    private String mText;
    /**
     * Packed ARGB colour int, as produced by Color.parseColor in the provider; 0 (fully
     * transparent) when not set.
     */
    private int mTextColor;
    private int mBackgroundColor;
    /**
     * May be null when the sector data gave no icon.
     */
    private Drawable mIcon;
    private String mProductId;
    /**
     * For discount sectors the provider also uses this value to choose the icon: 30, 50 or 70.
     */
    private int mCount;
    private boolean isTextVisible;
    private SweetLuckyWheelItemType mType;
    private int mTtl;

    /**
     * Stores each argument as given, without validation, so null text, icon, product id or type
     * are accepted.
     */
    public SweetLuckyWheelItem(int mId,
                               String mText,
                               int mTextColor,
                               int mBackgroundColor,
                               Drawable mIcon,
                               String mProductId,
                               int mCount,
                               boolean isTextVisible,
                               SweetLuckyWheelItemType mType,
                               int mTtl) {
        this.mId = mId;
        this.mText = mText;
        this.mTextColor = mTextColor;
        this.mBackgroundColor = mBackgroundColor;
        this.mIcon = mIcon;
        this.mProductId = mProductId;
        this.mCount = mCount;
        this.isTextVisible = isTextVisible;
        this.mType = mType;
        this.mTtl = mTtl;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public int getCount() {
        return mCount;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public int getId() {
        return mId;
    }

    public String getProductId() {
        return mProductId;
    }

    public String getText() {
        return mText;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getTtl() {
        return mTtl;
    }

    public SweetLuckyWheelItemType getType() {
        return mType;
    }

    public boolean isTextVisible() {
        return isTextVisible;
    }

    /**
     * The icon shows as the Drawable's own toString, not as a resource name.
     */
    @Override
    public String toString() {
        return "SweetLuckyWheelItem{" +
                "mId=" + mId +
                ", mText='" + mText + '\'' +
                ", mTextColor=" + mTextColor +
                ", mBackgroundColor=" + mBackgroundColor +
                ", mIcon=" + mIcon +
                ", mProductId='" + mProductId + '\'' +
                ", mCount=" + mCount +
                ", isTextVisible=" + isTextVisible +
                ", mType=" + mType +
                ", mTtl=" + mTtl +
                '}';
    }

    /**
     * A builder can be reused: build() copies the current values into a new item, so later setter
     * calls don't touch items already built.
     */
    public static class Builder {
        private int mId;
        private String mText;
        private int mTextColor;
        private int mBackgroundColor;
        private Drawable mIcon;
        private String mProductId;
        private int mCount;
        private boolean isTextVisible;
        private SweetLuckyWheelItemType mType;
        private int mTtl;

        public Builder() {
        }

        /**
         * Fields never set pass their Java defaults, for example a null type and a count of 0.
         */
        public SweetLuckyWheelItem build() {
            return new SweetLuckyWheelItem(mId, mText, mTextColor,
                    mBackgroundColor, mIcon, mProductId, mCount, isTextVisible, mType, mTtl);
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.mBackgroundColor = backgroundColor;
            return this;
        }

        public Builder setCount(int count) {
            this.mCount = count;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            this.mIcon = icon;
            return this;
        }

        public Builder setId(int id) {
            this.mId = id;
            return this;
        }

        public Builder setProductId(String productId) {
            this.mProductId = productId;
            return this;
        }

        public Builder setText(String text) {
            this.mText = text;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.mTextColor = textColor;
            return this;
        }

        /**
         * Without this call the item's text-visibility flag is false.
         */
        public Builder setTextVisibility(boolean isVisible) {
            this.isTextVisible = isVisible;
            return this;
        }

        public Builder setTtl(int ttl) {
            this.mTtl = ttl;
            return this;
        }

        /**
         * Left null if never called; the provider calls it only when the sector JSON has a "type"
         * key.
         */
        public Builder setType(SweetLuckyWheelItemType type) {
            this.mType = type;
            return this;
        }
    }
}
