/*
 * Sets up the MRAID bridge in the renderer's page and keeps it in step with the view model.
 * initialize sends supports, state, placement type and the current UI script once. It then
 * collects the view model's viewable and uiState flows on a main-thread scope and sends each
 * change as a further script. viewStateFlow holds visibility and orientation lock;
 * MraidStateEmitter writes to it, and readers get it read-only as exposedViewState.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidOrientationLock
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidPlacementType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidViewModel
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidViewState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.TemplateRendererView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.TemplateEventHandlers
import com.squareup.picasso.LruCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

/**
 * Drives the MRAID bridge of a template renderer and holds its MRAID state.
 */
internal class MraidCreative(
    val context: Context,
    val renderer: TemplateRendererView,
    val eventHandlers: TemplateEventHandlers,
) {

    /**
     * Main dispatcher, because the collectors started in initialize call into the web view.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val webView = LruCache(renderer, 26)

    val jsInterface = MraidJsInterface(context, this)

    /**
     * initialize resets this to Default before its value is quoted into setState.
     */
    var state: MraidState = MraidState.Default
    private val viewModel = MraidViewModel(renderer, context, scope)

    /**
     * Starts visible with no orientation lock until an emitter pushes a new state.
     */
    val viewStateFlow = MutableStateFlow(MraidViewState(isVisible = true, MraidOrientationLock.None))
    val exposedViewState: StateFlow<MraidViewState> = viewStateFlow

    /**
     * Each call launches two new collectors in the same scope, so a second call would send every
     * later change twice.
     */
    fun initialize() {
        state = MraidState.Default

        // Basic Supports
        webView.b("mraidbridge.setSupports" +
            "(${false}," +
            "${false}," +
            "${false}," +
            "${false}," +
            "${true})"
        )

        // Initial state
        webView.b("mraidbridge.setState(${JSONObject.quote(state.value)})")

        // Placement Type
        val placementType = MraidPlacementType.Inline
        // JSONObject.quote wraps the text in double quotes, so the page receives
        // mraidbridge.setPlacementType("inline").
        webView.b("mraidbridge.setPlacementType(${JSONObject.quote("inline")})")

        // Initial UI state
        webView.a(viewModel.uiState.value.script)

        // Forward viewability changes to the bridge
        viewModel.viewable
            .onEach {
                // The Boolean is written as a bare literal, for example
                // mraidbridge.setIsViewable(false).
                webView.b("mraidbridge.setIsViewable($it)")
            }.launchIn(scope)

        // Forward UI state changes to the bridge
        viewModel.uiState
            .onEach {
                // Only the script of each new UI state is passed on, the same way as the initial
                // state above.
                webView.a(it.script)
            }.launchIn(scope)
    }
}
