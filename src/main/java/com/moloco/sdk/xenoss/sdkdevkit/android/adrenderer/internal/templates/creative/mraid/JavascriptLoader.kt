/*
 * Runs a script in the renderer by loading it as a javascript: URL through the network bridge, on
 * the view cast from the cache's cache field.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.TemplateRendererView
import com.safedk.android.internal.partials.MolocoAdsNetworkBridge
import com.squareup.picasso.LruCache

internal class JavascriptLoader(
    val cache: LruCache,
    val script: String,
) {
    fun load() {
        // The script text is appended as is, without escaping.
        MolocoAdsNetworkBridge.webviewLoadUrl(cache.cache as TemplateRendererView, "javascript:$script")
    }
}
