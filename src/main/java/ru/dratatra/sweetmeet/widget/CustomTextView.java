/*
 * A TextView that can draw its text struck through, switched on by the XML attribute "strike".
 * Each constructor passes its arguments on to parseStyleAttrs, which reads the attribute once and
 * sets the paint flag.
 */
package ru.dratatra.sweetmeet.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import ru.dratatra.sweetmeet.R;

public class CustomTextView extends TextView {
    private boolean mStrike = false;

    public CustomTextView(Context context) {
        // With null attrs the attribute keeps its false default, so no strike-through is added.
        super(context);
        parseStyleAttrs(context, null, 0, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseStyleAttrs(context, attrs, 0, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseStyleAttrs(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        parseStyleAttrs(context, attrs, defStyleAttr, defStyleRes);
    }

    private void parseStyleAttrs(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView, defStyleAttr, defStyleRes);

        // The value is read before recycle, because a recycled TypedArray must not be read again.
        mStrike = a.getBoolean(R.styleable.CustomTextView_strike, false);

        a.recycle();

        if (mStrike == true) {
            int oldFlags = getPaintFlags();
            // OR-ing keeps any paint flags already set, such as underline. This code only ever
            // adds the strike flag and never clears it.
            setPaintFlags(oldFlags | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
