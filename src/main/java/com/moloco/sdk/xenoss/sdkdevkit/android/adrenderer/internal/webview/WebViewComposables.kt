package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdParams

/**
 * This composable integrates a WebView into a Composable context.
 *
 * @param webView The WebView to be displayed within this composable.
 * @param modifier Modifier for styling or additional configuration.
 * @param adParams Ad parameters (optional); when present, they are given the chance to emit additional content.
 */
@Composable
internal fun WebViewComposable(
    webView: WebView,
    modifier: Modifier,
    adParams: AdParams?
) {
    // Incorporate WebView into AndroidView
    AndroidView(
        factory = { webView },
        modifier = modifier,
    )

    // With null adParams, only the WebView itself is shown.
    if (adParams != null) {
        adParams.Content {}
    }

    // Keyed on webView, so this also runs when a different WebView is passed in. Detaching it lets
    // the same instance be added to another parent later. A View that already has a parent throws
    // when added again.
    DisposableEffect(webView) {
        onDispose {
            (webView.parent as? ViewGroup)?.removeView(webView)
        }
    }
}
