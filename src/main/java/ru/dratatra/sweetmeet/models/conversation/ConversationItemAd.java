/*
 * Conversation row holding a Facebook native ad, reported as type AD; the ad can be replaced later
 * through its setter.
 */
package ru.dratatra.sweetmeet.models.conversation;

import com.facebook.ads.NativeAd;

public class ConversationItemAd extends ConversationItem{

    private NativeAd mFacebookNativeAd;

    public ConversationItemAd(NativeAd facebookNativeAd) {
        mFacebookNativeAd = facebookNativeAd;
    }

    public NativeAd getFacebookNativeAd() {
        return mFacebookNativeAd;
    }

    @Override
    public ConversationItemType getType() {
        return ConversationItemType.AD;
    }

    /**
     * Replaces the held ad; the row keeps reporting AD.
     */
    public void setFacebookNativeAd(NativeAd facebookNativeAd) {
        mFacebookNativeAd = facebookNativeAd;
    }
}
