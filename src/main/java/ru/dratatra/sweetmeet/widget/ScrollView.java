/*
 * An android.widget.ScrollView that ignores focus requests from descendant GridViewEx and ListView
 * instances, so focusing one of them does not scroll the container to it, while other focused
 * views behave as usual.
 */
package ru.dratatra.sweetmeet.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * Не прокручивается к вложенным GridViewEx и ListView при получении ими фокуса.
 */
public class ScrollView extends android.widget.ScrollView {
    public ScrollView(Context context) {
        super(context);
    }

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // instanceof also matches subclasses; returning early skips the parent implementation,
        // which is what would scroll the focused view into sight.
        if (focused instanceof GridViewEx) {
            return;
        }
        if (focused instanceof ListView) {
            return;
        }
        super.requestChildFocus(child, focused);
    }

}
