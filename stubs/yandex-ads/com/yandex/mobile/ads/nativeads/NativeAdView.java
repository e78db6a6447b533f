// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.EnumMap;
import java.util.Map;

/** The container of a native ad; it knows which of its views shows which part of the ad. */
public class NativeAdView extends FrameLayout {

    /** The parts of an ad that a view can show. */
    enum Part {
        AGE, BODY, CALL_TO_ACTION, DOMAIN, FAVICON, FEEDBACK, ICON, MEDIA, PRICE, SPONSORED, TITLE, WARNING
    }

    final Map<Part, View> parts = new EnumMap<>(Part.class);

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
