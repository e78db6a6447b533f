/*
 * Shows the user agreement page in a WebView with JavaScript enabled, plus a progress bar that
 * tracks loading and is hidden once progress reaches 100.
 */
package ru.dratatra.sweetmeet.fragment.settings;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.SweetMeet;
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;

public class SettingsAgreementFragment extends BaseFragment {

    public static SettingsAgreementFragment newInstance() {
        SettingsAgreementFragment fragment = new SettingsAgreementFragment();

        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_settings_agreement;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The empty string clears the host activity's title while this page is shown.
        getActivity().setTitle("");

        final ProgressBar progressBar = view.findViewById(R.id.webViewProgress);

        WebView webView = view.findViewById(R.id.webViewAgreement);

        webView.getSettings().setJavaScriptEnabled(true);
        // Appends an application token and version to the platform's default user agent instead of
        // replacing it, so the server sees both.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " Sweetmeet/1.20.298.1639");
        // The transparent background lets the layout behind the WebView show through around the
        // page content.
        webView.setBackgroundColor(Color.TRANSPARENT);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Progress runs from 0 to 100. At 40 the bar shows 40, and at 100 it is hidden;
                // nothing here makes it visible again.
                if (progress < 100) {
                    progressBar.setProgress(progress);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        // Setting any WebViewClient, even this empty one, keeps link navigation inside this
        // WebView instead of handing URLs to another app.
        webView.setWebViewClient(new WebViewClient() {

        });

        webView.loadUrl(SweetMeet.getAgreementUrl());
    }
}
