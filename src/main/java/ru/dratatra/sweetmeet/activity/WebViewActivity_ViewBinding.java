/*
 * Binds the progress bar and the web view of a WebViewActivity to views found by id under a root
 * view, after first passing the same target and root to the base binding, and clears both fields
 * again on unbind.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;
import ru.dratatra.sweetmeet.widget.LollipopFixedWebView;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WebViewActivity target;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // With no root given, views are searched under the window's decor view, so the activity's
        // content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.webViewProgress, "field 'mProgressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView_login, "field 'webView'", LollipopFixedWebView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws instead of passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressBar = null;
        target.webView = null;

        super.unbind();
    }
}
