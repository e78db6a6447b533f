/*
 * Lays out full-screen web and MRAID ads in Compose. renderWebViewAd stacks the WebView, an
 * optional close/skip overlay and a bottom-start button in one Box. renderMraidAdScreen crossfades
 * between screen states from the render model and draws a shared overlay above them.
 * renderMraidWebView only hosts the WebView through AdWebViewRenderer. Both MRAID functions create
 * a close flag that starts true only when skipOffset is 0, and they call onClose only while that
 * flag is true. The overlay's callback raises the flag through AdWebViewRenderer.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.app.Activity
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdWebViewListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidWebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdButtonRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdCloseButtonOverlay
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdInstanceRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdOverlayRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.BackNavigationHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.SkipOffset
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdPlaybackState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdPlayerAction
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdRenderModel
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdScreen.ScreenState.AdEmptyState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdScreen.ScreenState.AdLoadingState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdScreen.ScreenState.AdVideoState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdScreen.ScreenState.AdWebViewState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ComposeAdContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
internal fun renderWebViewAd(
    webView: WebView,
    skipOffset: Int,
    canClose: MutableState<Boolean>,
    onButtonRendered: (XenossButtonPosition) -> Unit,
    onClose: () -> Unit,
    onCloseOrSkipButtonShown: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    renderOverlay: AdInstanceRenderer?,
    webViewListener: AdWebViewListener?,
    padding: Dp,
    isTransparent: Boolean,
    webViewFlow: Flow<Boolean>,
) {
    // Box draws its children in order, so the WebView is at the bottom, the overlay sits above it
    // and the button is on top.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = backgroundColor, shape = RectangleShape),
    ) {
        WebViewComposable(
            webView,
            Modifier.fillMaxSize(),
            webViewListener,
        )

        if (renderOverlay != null) {
            // Negative skip offsets are treated as no delay
            val skipCountdown = remember(skipOffset) {
                // For example, a skipOffset of -5 becomes 0u and 7 becomes 7u. Keying remember on
                // skipOffset rebuilds the countdown only when the offset changes.
                SkipOffset(skipOffset.coerceAtLeast(0).toUInt())
            }
            AdCloseButtonOverlay(
                skipCountdown,
                true,
                canClose.value,
                {
                    // The flag is set before the listener is notified. The MRAID callers read this
                    // flag, after it has been mirrored to their flow, to decide whether onClose
                    // may run.
                    canClose.value = true
                    onCloseOrSkipButtonShown()
                },
                onClose,
                onButtonRendered,
                renderOverlay,
                isTransparent,
                webViewFlow,
            )
        }
        // render returns a function, which is then called with this Box scope and
        // onButtonRendered. The padding insets the button from the bottom-start corner.
        AdButtonRenderer.render(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(padding),
        )(this, onButtonRendered)
    }
}

@Composable
internal fun renderMraidAdScreen(
    activity: Activity?,
    adRenderModel: AdRenderModel,
    webView: MraidWebView,
    skipOffset: Int,
    onButtonRendered: (XenossButtonPosition) -> Unit,
    onClose: () -> Unit,
    adWebViewRenderer: AdWebViewRenderer,
    webViewListener: AdWebViewListener?,
    onAdPlayerAction: AdPlayerAction?,
    onAdPlaybackState: AdPlaybackState?,
    onCloseOrSkipButtonShown: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black, shape = RectangleShape)
            .testTag("MraidAdContainerScreen"),
    ) {
        // A skipOffset of 0 gives true, so the ad is closable at once. A skipOffset of 5 gives
        // false until the overlay callback sets it. Because remember is keyed on skipOffset, a
        // changed offset creates a fresh flow and drops any earlier true value.
        val canCloseFlow = remember(skipOffset) {
            MutableStateFlow(skipOffset == 0)
        }
        // Each new screen state triggers recomposition. The same value drives both the Crossfade
        // and the overlay below.
        val adContent = adRenderModel.screenState.collectAsState()

        // Loading, empty and null states draw nothing here, leaving only the black background and
        // the overlay visible.
        Crossfade(adContent.value) { adScreenState ->
            when (adScreenState) {
                is AdLoadingState -> Unit

                is AdEmptyState -> Unit

                is AdVideoState ->
                    ComposeAdContent.render(
                        adScreenState.content,
                        null,
                        null,
                        Modifier.fillMaxSize(),
                    )

                is AdWebViewState ->
                    AndroidView(
                        factory = { context ->
                            adWebViewRenderer(
                                context,
                                webView,
                                skipOffset,
                                canCloseFlow,
                                onButtonRendered,
                                {
                                    // A close request made before the flag is true is ignored
                                    // rather than queued.
                                    if (canCloseFlow.value) {
                                        onClose()
                                    }
                                },
                                { onCloseOrSkipButtonShown() },
                                webViewListener,
                                ContentPadding.dp,
                                true,
                            )
                        },
                    )

                // The screen state may be null, and that case draws nothing.
                null -> Unit
            }
        }

        // Placed after the Crossfade, so it is drawn above whichever content is showing.
        AdOverlayRenderer( // Overlay UI for ALL ad types
            adRenderModel,
            adContent.value,
            onAdPlaybackState,
            onAdPlayerAction,
        )

        BackHandler(
            enabled = false,
            onBack = {
                if (canCloseFlow.value) {
                    onClose()
                }
            },
        )

        BackNavigationHandler.handle(activity = activity)
    }
}

@Composable
internal fun renderMraidWebView(
    activity: Activity?,
    adWebView: WebView,
    skipOffset: Int,
    onButtonRendered: (XenossButtonPosition) -> Unit,
    onClose: () -> Unit,
    adWebViewRenderer: AdWebViewRenderer,
    webViewListener: AdWebViewListener?,
    onCloseOrSkipButtonShown: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black, shape = RectangleShape),
        ) {
        // Same rule as the screen variant: the ad is closable at once only when skipOffset is 0,
        // and a new offset resets the flag.
        val canCloseFlow = remember(skipOffset) {
            MutableStateFlow(skipOffset == 0)
        }

        // Unlike renderMraidAdScreen, this passes isTransparent as false. The factory builds the
        // ComposeView from AdWebViewRenderer when the AndroidView is first created.
        AndroidView(
            factory = {
                adWebViewRenderer(
                    it,
                    adWebView,
                    skipOffset,
                    canCloseFlow,
                    onButtonRendered,
                    {
                        // Close requests made before the overlay has raised the flag are dropped.
                        if (canCloseFlow.value) {
                            onClose()
                        }
                    },
                    onCloseOrSkipButtonShown,
                    webViewListener,
                    ContentPadding.dp,
                    false,
                )
            },
        )

        BackHandler(
            enabled = false,
            onBack = {
                if (canCloseFlow.value) {
                    onClose()
                }
            },
        )
        BackNavigationHandler.handle(activity = activity)
    }
}

/**
 * Converted with .dp at the call sites and passed as the padding for the bottom-start button in
 * renderWebViewAd.
 */
private const val ContentPadding = 12f
