/*
 * Shows the page from SweetMeet.getPolicyUrl() in a WebView with JavaScript enabled, a transparent
 * background and a user agent that has an app token appended. A chrome client feeds load progress
 * into a bar and hides the bar once progress reaches 100.
 */
package ru.dratatra.sweetmeet.fragment.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;

public class SettingsPolicyFragment extends BaseFragment {

    public static SettingsPolicyFragment newInstance() {
        return new SettingsPolicyFragment();
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clears the activity title while this page is shown.
        getActivity().setTitle("");

        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.webViewProgress);
        WebView webview = (WebView) view.findViewById(R.id.webViewAgreement);
        webview.getSettings().setJavaScriptEnabled(true);

        WebSettings settings = webview.getSettings();

        settings.setUserAgentString(settings.getUserAgentString() + " Sweetmeet/1.20.298.1639");

        webview.setBackgroundColor(0);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Values below 100 move the bar; at 100 the bar is hidden, and nothing shows it
                // again for later navigations.
                if (newProgress < 100) {
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // Setting a plain WebViewClient keeps followed links inside this WebView instead of
        // handing them to another app.
        webview.setWebViewClient(new WebViewClient());

        String url = SweetMeet.getPolicyUrl();

        webview.loadUrl(url);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_settings_agreement;
    }
}
