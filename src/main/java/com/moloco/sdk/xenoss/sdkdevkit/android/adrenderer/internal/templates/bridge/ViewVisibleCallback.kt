/*
 * Receives the result of the viewability script call, records a count event and logs the result.
 * The event is tagged with the viewable flag given at construction and with the renderer's window
 * attachment. The recorder and view come from casting the WriterJob's job and channel.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge

import android.webkit.ValueCallback
import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.acm.recorder.EventRecorder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.TemplateRendererView
import io.ktor.utils.io.WriterJob

internal class ViewVisibleCallback(
    private val job: WriterJob,
    private val viewable: Boolean,
) : ValueCallback<String> {

    override fun onReceiveValue(result: String?) {
        val recorder = job.job as EventRecorder
        recorder.recordCountEvent(
            CountEvent("template_bridge_view_visible_completed").apply {
                // This value comes from the constructor and nothing is read from result, so it
                // reports what was requested, not what the page applied.
                withTag("viewable", viewable.toString())
                withTag("attached", (job.channel as TemplateRendererView).isAttachedToWindow.toString())
            }
        )

        MolocoLogger.info("TemplateBridgeImpl", "setIsViewable call completed, result: $result")
    }
}
