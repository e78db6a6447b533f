/*
 * Receives the result of the notify-ready script call, records a count event and logs the result.
 * The event recorder is taken by casting the WriterJob's job, and the renderer view by casting its
 * channel.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge

import android.webkit.ValueCallback
import com.moloco.sdk.acm.CountEvent
import com.moloco.sdk.acm.recorder.EventRecorder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.TemplateRendererView
import io.ktor.utils.io.WriterJob

internal class NotifyReadyCallback(
    private val job: WriterJob,
) : ValueCallback<String> {

    override fun onReceiveValue(result: String?) {
        val recorder = job.job as EventRecorder
        recorder.recordCountEvent(
            CountEvent("template_bridge_notify_ready_completed").apply {
                // The tag is "true" or "false" for whether the view is attached to a window when
                // the result arrives, not when the script was sent.
                withTag("attached", (job.channel as TemplateRendererView).isAttachedToWindow.toString())
            },
        )

        MolocoLogger.info("TemplateBridgeImpl", "notifyReadyEvent call completed, result: $result")
    }
}
