/*
 * Opens a web page chosen by mode: the app's privacy policy, its terms of use, or an address
 * passed in the intent. getIntent stores the mode by enum name; onCreate maps it back to a URL and
 * loads it with JavaScript on, filling the progress bar until loading completes.
 */
package ru.dratatra.sweetmeet.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import ru.dratatra.sweetmeet.SweetMeet
import ru.dratatra.sweetmeet.activity.base.BaseActivity
import ru.dratatra.sweetmeet.databinding.FragmentSettingsAgreementBinding

/**
 * Shows the privacy policy, the terms of use or a given address in a web view.
 */
class PrivacyActivity : BaseActivity() {

    enum class Mode {
        Privacy,
        Terms,
        URL
    }

    companion object {
        private const val PARAM_MODE = "PrivacyActivity.PARAM_MODE"
        private const val PARAM_URL = "PrivacyActivity.PARAM_URL"

        @JvmStatic
        @JvmOverloads
        fun getIntent(context: Context, mode: Mode, url: String? = null): Intent {
            return Intent(context, PrivacyActivity::class.java).apply {
                putExtra(PARAM_MODE, mode.name)
                putExtra(PARAM_URL, url)
            }
        }
    }

    private val binding by lazy { FragmentSettingsAgreementBinding.inflate(layoutInflater) }

    override fun getLayoutResource(): Int = 0

    override fun overrideBinding() {
        setContentView(binding.root)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing mode falls back to Privacy, and URL mode without an address loads the policy
        // too; a mode string that is not a constant name makes valueOf throw.
        val url = when (Mode.valueOf(intent.getStringExtra(PARAM_MODE) ?: Mode.Privacy.name)) {
            Mode.Privacy -> SweetMeet.getPolicyUrl()
            Mode.Terms -> SweetMeet.getTermsUrl()
            Mode.URL -> intent.getStringExtra(PARAM_URL) ?: SweetMeet.getPolicyUrl()
        }

        with(binding.webViewAgreement) {
            settings.javaScriptEnabled = true
            setBackgroundColor(Color.TRANSPARENT)
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, progress: Int) {
                    // Progress runs from 0 to 100; at 100 the bar is hidden, and nothing here
                    // shows it again for later pages.
                    if (progress < 100) {
                        binding.webViewProgress.progress = progress
                    } else {
                        binding.webViewProgress.visibility = View.GONE
                    }
                }
            }
            // Setting a WebViewClient keeps link navigation inside this web view instead of
            // handing it to another app.
            webViewClient = WebViewClient()
            loadUrl(url)
        }
    }
}
