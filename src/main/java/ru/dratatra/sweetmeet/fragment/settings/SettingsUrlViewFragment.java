/*
 * Shows whatever address was passed to newInstance, in a WebView set up like the policy screen:
 * JavaScript on, extended user agent, transparent background and a progress bar that hides at 100.
 * The address travels in the arguments under EXTRA_URL and is read in onViewCreated; if it is
 * missing, the host activity is finished instead.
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
import ru.dratatra.sweetmeet.fragment.base.BaseFragment;

public class SettingsUrlViewFragment extends BaseFragment {

    public static final String EXTRA_URL = "extra.url";

    /**
     * Null until readArgs runs, and stays null if the arguments lack EXTRA_URL.
     */
    private String url;

    public static SettingsUrlViewFragment newInstance(String url) {
        SettingsUrlViewFragment usr = new SettingsUrlViewFragment();
        Bundle b = new Bundle();
        b.putString(EXTRA_URL, url);
        usr.setArguments(b);
        return usr;
    }

    private void readArgs(Bundle args) {
        // Null arguments leave url untouched, so onViewCreated treats the address as missing.
        if (args == null) return;
        this.url = args.getString(EXTRA_URL, null);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle("");
        readArgs(getArguments());

        // Returning right after finish keeps the WebView from being set up with no address.
        if (this.url == null) {
            getActivity().finish();
            return;
        }

        final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.webViewProgress);
        WebView webview = (WebView) view.findViewById(R.id.webViewAgreement);
        webview.getSettings().setJavaScriptEnabled(true);

        WebSettings settings = webview.getSettings();
        settings.setUserAgentString(settings.getUserAgentString() + " Sweetmeet/1.20.298.1639");

        webview.setBackgroundColor(0);

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress below 100 updates the bar; reaching 100 hides it for good.
                if (newProgress < 100) {
                    progressBar.setProgress(newProgress);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        // A plain WebViewClient keeps followed links loading inside this WebView.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(url);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_settings_agreement;
    }
}
