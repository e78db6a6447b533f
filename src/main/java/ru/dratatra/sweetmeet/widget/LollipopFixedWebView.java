/*
 * A WebView whose three constructors pass the incoming Context through getFixedContext before
 * giving it to WebView.
 */
package ru.dratatra.sweetmeet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context) {

        super(getFixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    /**
     * Returns its argument unchanged, so every constructor builds the WebView on the caller's own
     * Context.
     */
    private static Context getFixedContext(Context context) {
        return context;
    }
}
