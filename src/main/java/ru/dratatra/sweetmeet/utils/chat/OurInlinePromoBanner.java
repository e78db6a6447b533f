/*
 * Holds the texts of an inline promo banner together with a version number, and Gson maps each
 * field to its annotated key. MessageDeliveryPopup fills version 2 with just a title and a
 * continue button. Its version 3 adds a description and a VIP button.
 */
package ru.dratatra.sweetmeet.utils.chat;

import com.google.gson.annotations.SerializedName;

public class OurInlinePromoBanner {
    @SerializedName("version")
    private int version;
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    @SerializedName("continueBtnText")
    private String continueBtnText;
    @SerializedName("vipBtnText")
    private String vipBtnText;

    /**
     * Leaves version at 0 and every text null. Gson can use this no-argument constructor when
     * reading JSON, after which the fields come from the JSON or from the setters.
     */
    public OurInlinePromoBanner(){

    }
    public OurInlinePromoBanner(int version, String title, String desc, String continueBtnText, String vipBtnText){
        this.version = version;
        this.title = title;
        this.desc = desc;
        this.continueBtnText = continueBtnText;
        this.vipBtnText = vipBtnText;
    }

    public String getContinueBtnText() {
        return continueBtnText;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public int getVersion() {
        return version;
    }

    public String getVipBtnText() {
        return vipBtnText;
    }

    public void setContinueBtnText(String continueBtnText) {
        this.continueBtnText = continueBtnText;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setVipBtnText(String vipBtnText) {
        this.vipBtnText = vipBtnText;
    }
}
