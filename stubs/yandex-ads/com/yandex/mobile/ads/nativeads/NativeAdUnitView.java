// Stand-in for the Yandex Mobile Ads SDK (not served): only the members this app calls.
package com.yandex.mobile.ads.nativeads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdUnitView extends FrameLayout {

    public NativeAdUnitView(Context context) {
        super(context);
    }

    public NativeAdUnitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeAdUnitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
