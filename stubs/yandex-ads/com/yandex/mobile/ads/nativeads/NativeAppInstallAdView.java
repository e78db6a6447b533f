// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** The container of the older API, told its part views by setters. */
public class NativeAppInstallAdView extends NativeAdView {

    public NativeAppInstallAdView(Context context) {
        super(context);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAppInstallAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAgeView(TextView view) {
        parts.put(Part.AGE, view);
    }

    public void setBodyView(TextView view) {
        parts.put(Part.BODY, view);
    }

    public void setCallToActionView(Button view) {
        parts.put(Part.CALL_TO_ACTION, view);
    }

    public void setDomainView(TextView view) {
        parts.put(Part.DOMAIN, view);
    }

    public void setIconView(ImageView view) {
        parts.put(Part.ICON, view);
    }

    public void setMediaView(MediaView view) {
        parts.put(Part.MEDIA, view);
    }

    public void setSponsoredView(TextView view) {
        parts.put(Part.SPONSORED, view);
    }

    public void setTitleView(TextView view) {
        parts.put(Part.TITLE, view);
    }

    public void setWarningView(TextView view) {
        parts.put(Part.WARNING, view);
    }
}
