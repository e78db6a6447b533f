// Stand-in for the myTarget SDK (not served): only the members this app calls.
package com.my.target.nativeads.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Where a registered native ad shows its main image. */
public class MediaAdView extends FrameLayout {

    public MediaAdView(Context context) {
        super(context);
    }

    public MediaAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
