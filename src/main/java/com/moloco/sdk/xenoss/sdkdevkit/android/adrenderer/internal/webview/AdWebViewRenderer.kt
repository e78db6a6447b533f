/*
 * Wraps an ad WebView in a ComposeView so view-based callers can show Compose ad content. Each
 * call to invoke builds a new ComposeView and sets its content inside AdTheme. The content
 * observes the WebView and keeps a local close flag that is mirrored into the caller's flow. It
 * then hands everything to renderWebViewAd.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Dp
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdWebViewListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewFlowBuilder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewFlowSource
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdInstanceRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.AdTheme
import kotlinx.coroutines.flow.MutableStateFlow
import ru.dratatra.sweetmeet.R

/**
 * Implements a ten-argument function type, so callers invoke an instance directly, as in
 * adWebViewRenderer(context, webView, ...). The background colour and overlay provider are fixed
 * per instance; the other values come with each call.
 */
class AdWebViewRenderer(
    private val backgroundColor: Color,
    private val overlayProvider: @Composable () -> AdInstanceRenderer?,
) : (
    Context,
    WebView,
    Int,
    MutableStateFlow<Boolean>,
    (XenossButtonPosition) -> Unit,
    () -> Unit,
    () -> Unit,
    AdWebViewListener?,
    Dp,
    Boolean,
) -> View {

    override fun invoke(
        context: Context,
        webView: WebView,
        skipOffset: Int,
        canClose: MutableStateFlow<Boolean>,
        onButtonRendered: (XenossButtonPosition) -> Unit,
        onClose: () -> Unit,
        onCloseOrSkipButtonShown: () -> Unit,
        webViewListener: AdWebViewListener?,
        padding: Dp,
        isTransparent: Boolean,
    ): View {
        val composeView = ComposeView(context)
        // Every view created by this renderer gets the same resource id, so it can be looked up by
        // that id.
        composeView.id = R.id.moloco_fullscreen_ad_view_id
        composeView.setContent {
            AdTheme {
                val viewFlowSource: ViewFlowSource = remember { ViewFlowBuilder() }
                val webViewFlow = remember(webView) { viewFlowSource.observe(webView) }
                // Seeded from the shared flow only on first composition; later writes to the flow
                // from outside are not copied back into this state.
                val canCloseState = remember { mutableStateOf(canClose.value) }

                // Propagates local close state changes back to the shared flow
                LaunchedEffect(Unit) {
                    // The Unit key starts this once and cancels it when the content leaves
                    // composition. For example, the overlay sets the local flag to true, and the
                    // shared flow becomes true, which lets the wrapped onClose in the MRAID
                    // composables proceed.
                    snapshotFlow { canCloseState.value }.collect { canClose.value = it }
                }

                renderWebViewAd(
                    webView = webView,
                    skipOffset = skipOffset,
                    canClose = canCloseState,
                    onButtonRendered = onButtonRendered,
                    onClose = onClose,
                    onCloseOrSkipButtonShown = onCloseOrSkipButtonShown,
                    backgroundColor = backgroundColor,
                    renderOverlay = overlayProvider(),
                    webViewListener = webViewListener,
                    padding = padding,
                    isTransparent = isTransparent,
                    webViewFlow = webViewFlow,
                )
            }
        }
        return composeView
    }
}
