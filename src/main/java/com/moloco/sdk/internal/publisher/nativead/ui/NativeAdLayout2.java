/*
 * RelativeLayout that reports every incoming touch event to DetectTouchUtils under the
 * "com.moloco" tag, then dispatches it as usual.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public final class NativeAdLayout2 extends RelativeLayout {

    public NativeAdLayout2(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Runs before super, so the touch is reported even when a child consumes the event.
        DetectTouchUtils.viewOnTouch("com.moloco",this,ev);

        return super.dispatchTouchEvent(ev);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (false) {
            setMeasuredDimension(0, 0);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
