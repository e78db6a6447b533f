/*
 * Wires a DEC configuration into one render session. The constructor builds a main-thread
 * coroutine scope, which the app-move detector and the calendar style share, and a renderer object
 * whose fields hold the event logger, the impression, click and close tracking entries, and newly
 * created button and VAST trackers. Button events and button types go to the button tracker kept
 * on the renderer. Path history and reset go to the detector. Destroy cancels the shared scope and
 * then destroys the calendar style.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import android.content.Context
import com.caverock.androidsvg.SVGAndroidRenderer
import com.facebook.soloader.recovery.DetectDataAppMove
import com.google.android.material.datepicker.CalendarStyle
import com.moloco.sdk.internal.services.events.EventLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.RenderSession
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.RenderStateHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.VastDecConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ButtonEventHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ButtonTrackerFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.InlineInstallLinkHandler
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastTrackerFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.RenderConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonState
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.ButtonType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Controls a DEC render session: it owns the coroutine scope, the trackers and the render state,
 * and forwards button events to the button tracker.
 */
internal class VastRenderController(

    private val dec: VastDecConfig,
    renderConfig: RenderConfig?,
    elapsedTimeMillis: Int,
    context: Context,
    customUserEventBuilderService: EventLogger,
    externalLinkHandler: ExternalLinkHandler,
    private val linkHandler: InlineInstallLinkHandler,
) : VastRenderDelegate, RenderSession {

    /**
     * Work launched in this scope runs on Dispatchers.Main. Both appMoveDetector and calendarStyle
     * receive this same scope, so one cancel in destroy stops all their coroutines together.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val appMoveDetector = DetectDataAppMove(elapsedTimeMillis, scope)

    private val renderer: SVGAndroidRenderer = SVGAndroidRenderer().apply {
        this.canvas = customUserEventBuilderService
        // listOfNotNull turns a null tracking entry into an empty list and a present one into a
        // one-element list, so these fields never receive null.
        this.document = listOfNotNull(dec.impressionTracking)
        this.state = listOfNotNull(dec.clickTracking)
        this.stateStack = listOfNotNull(dec.closeTracking)
        // handleButton and handleButtonType cast this field to ButtonEventHandler, so the object
        // stored here must implement that interface.
        this.parentStack = ButtonTrackerFactory.create()
        this.matrixStack = VastTrackerFactory.create()
    }
    private val _eventFlow = MutableSharedFlow<Any>()
    private val eventFlowView: SharedFlow<Any> = _eventFlow

    private val label: String = dec.label
    private val stateHolder = RenderStateHolder(
        dec.timeoutSeconds,
        dec.metadata,
        dec.options,
        dec.style,
    )

    /**
     * When renderConfig is null, each of its four values passed here is null as well; the last two
     * arguments are always null.
     */
    private val calendarStyle = CalendarStyle(
        renderConfig?.creative,
        renderConfig?.width,
        renderConfig?.height,
        renderConfig?.url,
        scope,
        context,
        customUserEventBuilderService,
        externalLinkHandler,
        null,
        null,
    )

    override fun handleButton(button: ButtonState) {
        (renderer.parentStack as ButtonEventHandler).handleButton(button)
    }

    /**
     * Destroy cleans up the VastRenderController instance: it cancels the scope and destroys the calendar style.
     */
    override fun destroy() {
        // Cancelling first means every coroutine in the shared scope is already cancelled before
        // calendarStyle runs its own cleanup.
        scope.cancel()
        calendarStyle.destroy()
    }

    override fun getPathHistoryFlow(): StateFlow<List<String>?> {
        // The detector's flow is returned as is, so callers observe its live value, which may be
        // null.
        return appMoveDetector.mBaseApkPathHistory
    }

    override fun reset() {
        // Only the detector is reset; the trackers, render state and scope are left unchanged.
        appMoveDetector.reset()
    }

    override fun handleButtonType(buttonType: ButtonType) {
        (renderer.parentStack as ButtonEventHandler).handleButtonType(buttonType)
    }
}
