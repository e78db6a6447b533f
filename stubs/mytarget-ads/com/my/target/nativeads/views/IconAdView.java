// Stand-in for the myTarget SDK (not served): only the members this app calls.
package com.my.target.nativeads.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Where a registered native ad shows its icon. */
public class IconAdView extends FrameLayout {

    public IconAdView(Context context) {
        super(context);
    }

    public IconAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
