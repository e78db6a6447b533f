/*
 * Builds three X-Moloco header values from optional app, SDK and OS fields and appends them to a
 * Ktor HeadersBuilder whenever the instance is invoked as a function.
 */
package com.moloco.sdk.acm.http

import io.ktor.http.HeadersBuilder

/** Transform app and device info to Moloco headers.  */
internal class AppInfoHeaders(
    val appBundle: String?,
    val appVersion: String?,
    val appKey: String?,
    val sdkVersion: String?,
    val mediator: String?,
    val osVersion: String?
) : (HeadersBuilder) -> Unit {

    override fun invoke(headers: HeadersBuilder) {
        var appInfoValue = ""
        StringBuilder().apply {
            appBundle?.let { append("AppBundle/$it;") }
            appVersion?.let { append("AppVersion/$it;") }
            appKey?.let { append("AppKey/$it;") }
            appInfoValue = toString()
        }
        // SDK info repeats the app info prefix. For example, with appKey and mediator null it
        // becomes AppBundle/a;AppVersion/1;SdkVersion/2;.
        val sdkInfoValue = StringBuilder(appInfoValue).apply {
            sdkVersion?.let { append("SdkVersion/$it;") }
            mediator?.let { append("Mediator/$it;") }
        }.toString()
        // The OS part is always written, so the device header is never empty, even with a null
        // osVersion.
        val osInfoValue = StringBuilder("OS/Android;").apply {
            osVersion?.let { append("osv/$it;") }
        }.toString()
        headers.run {
            append("X-Moloco-App-Info", appInfoValue)
            append("X-Moloco-Device-Info", osInfoValue)
            append("X-Moloco-SDK-Info", sdkInfoValue)
        }
    }
}
