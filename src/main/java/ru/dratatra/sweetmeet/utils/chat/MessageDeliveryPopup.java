/*
 * Holds a message-sent popup's title and button text plus an optional promo banner, which Gson
 * maps to the JSON key promoTrialPopup. The banner stays null until createTestBanner builds one.
 */
package ru.dratatra.sweetmeet.utils.chat;

import com.google.gson.annotations.SerializedName;

public class MessageDeliveryPopup {
  @SerializedName("title")
    private String title;
  @SerializedName("btnText")
    private String btnText;
  @SerializedName("promoTrialPopup")
    private OurInlinePromoBanner banner;

    public MessageDeliveryPopup(String title, String btnText){
        this.title = title;
        this.btnText = btnText;
    }

    public void createTestBanner(int version){
        String continueText = null;
        String vipBtnText = null;
        String title = "Ваше сообщение отправлено";
        String desc = null;
        int ver = 2;
        // Any version other than 3 yields a version 2 banner with only a title and an Ok button,
        // leaving desc and vipBtnText null. Version 3 yields a banner with a description and both
        // buttons.
        if(version != 3){
            continueText = "Ok";
        }else{
            title = "Сообщение отправлено";
            vipBtnText = "Начать триал";
            continueText = "Продолжить";
            ver = 3;
            desc = "Начни триал и общайся с людьми\nбез реклам";
        }
        banner = new OurInlinePromoBanner(ver, title, desc, continueText, vipBtnText);
    }

    public OurInlinePromoBanner getBanner() {
        return banner;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getTitle() {
        return title;
    }
}
