/*
 * Acts as a zero-argument function whose result depends only on the classId fixed at construction:
 * each invoke runs one branch of a when and returns whatever that branch builds or reads. Most
 * branches pull their dependencies from the service locator groups or HttpClientConfig at call
 * time, so those must be ready before invoke. Branches 0x07 and 0x08 pass nested instances with
 * classId 0x09 to ComposeAdContent as callbacks. Branch 0x15 indexes 24 renderer errors by
 * message, and associateBy keeps the last one listed when two messages are equal.
 */
package com.moloco.sdk.acm.http

import coil.ImageLoader
import com.moloco.sdk.acm.recorder.EventRecorder
import com.moloco.sdk.internal.JsonProvider
import com.moloco.sdk.internal.LazyHolder
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.PersistentReporter
import com.moloco.sdk.internal.PersistentTracker
import com.moloco.sdk.internal.UiDefaults
import com.moloco.sdk.internal.ortb.OrtbParser
import com.moloco.sdk.internal.ortb.model.ButtonSettings
import com.moloco.sdk.internal.ortb.model.ClickSettings
import com.moloco.sdk.internal.ortb.model.HorizontalAlignment
import com.moloco.sdk.internal.ortb.model.PlayerSettings
import com.moloco.sdk.internal.ortb.model.ProgressSettings
import com.moloco.sdk.internal.ortb.model.TimerSettings
import com.moloco.sdk.internal.ortb.model.VerticalAlignment
import com.moloco.sdk.internal.services.ContextService
import com.moloco.sdk.internal.unity_bridge.MolocoUnityPlugin
import com.moloco.sdk.service_locator.ServiceLocator.ConfigServices
import com.moloco.sdk.service_locator.ServiceLocator.CoreServices
import com.moloco.sdk.service_locator.ServiceLocator.EventTrackerFactory
import com.moloco.sdk.service_locator.ServiceLocator.HttpServices
import com.moloco.sdk.service_locator.ServiceLocator.MediaServices
import com.moloco.sdk.service_locator.ServiceLocator.NetworkServices
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaCacheRepository
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfigDefaults
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaFileStorage
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivityHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.BridgeError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.CommonError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.DisplayError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.InteractionError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.MediaError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.RendererError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ResourceError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.ScriptError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.TemplateError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.errors.WebViewError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdOverlayRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.CloseButtonRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ProgressRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.SkipButtonRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastParser
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ComposeAdContent
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ComposeControlsFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ComposePlayerFactory
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json

// Shared lambda; the body that runs is picked by classId.
class HttpClientLambda(
    val classId: Int
) : Function0<Any> {

    /**
     * Values with no matching case, such as 0x1D or a negative id, fall to the final else.
     */
    override fun invoke(): Any = when (classId) {
        // Builds a fresh HttpApi on every invoke instead of reusing HttpClientConfig.api; reading
        // the lateinit fields before they are set throws UninitializedPropertyAccessException.
        0x00 -> HttpApi(HttpClientConfig.httpClient, HttpClientConfig.apiUrl)
        // With expectSuccess = false, Ktor does not throw on non-2xx responses, so callers must
        // check the status themselves.
        0x01 -> HttpClient {
            expectSuccess = false
        }
        0x02 -> run {
            val defaultValue = UiDefaults.defaultValue
            // One ButtonSettings instance fills both button slots of PlayerSettings, so both are
            // built from the same UiDefaults value.
            val button = ButtonSettings(defaultValue)
            PlayerSettings(
                button,
                button,
                TimerSettings(defaultValue),
                ProgressSettings(defaultValue),
                ClickSettings()
            )
        }
        // Wraps the transport client fetched at invoke time; 0x0D and 0x1B build their objects
        // over the same call.
        0x03 -> PersistentTracker(HttpServices.transportClient())
        0x04 -> OrtbParser(JsonProvider.json.value)
        0x05 -> VerticalAlignment.serializer()
        0x06 -> HorizontalAlignment.serializer()
        // The nested lambda is a separate instance whose invoke reads LazyHolder.lazyValue and
        // yields Unit, so it serves as a no-result callback.
        0x07 -> HttpClientLambda(classId = 0x09).let { ComposeAdContent(it) }
        // Three distinct 0x09 instances are created, one per ComposeAdContent argument, though all
        // three run the same branch.
        0x08 -> HttpClientLambda(classId = 0x09).let { closeButtonShow ->
            HttpClientLambda(classId = 0x09).let { closeButtonClick ->
                HttpClientLambda(classId = 0x09).let { clickUnit ->
                    ComposeAdContent(closeButtonShow, closeButtonClick, clickUnit)
                }
            }
        }
        // The value read is discarded, and returning Unit lets this branch act as the callback
        // body for 0x07 and 0x08.
        0x09 -> {
            LazyHolder.lazyValue
            Unit
        }
        // ignoreUnknownKeys lets decoding skip JSON fields the target class lacks instead of
        // failing.
        0x0A -> Json {
            ignoreUnknownKeys = true
        }
        0x0B -> MolocoUnityPlugin.createInstance()
        0x0C -> MolocoUnityPlugin.createListener()
        0x0D -> PersistentReporter(HttpServices.transportClient())
        0x0E -> run {
            val context = kotlin.time.a(null)
            val eventRecorder = EventRecorder(null)
            ContextService(context, eventRecorder)
        }
        0x0F -> run {
            // The config service value is read on each invoke, with MediaConfigDefaults.DEFAULT
            // passed alongside the class; whatever getConfig returns is returned unchanged.
            val keyValue = ConfigServices.configService.value.getConfig(
                MediaConfig::class.java,
                MediaConfigDefaults.DEFAULT
            )
            keyValue
        }
        // Assembles a MediaCacheRepository from two rounds of service lookups: the first round
        // feeds the encryption c call, and the second feeds ImageLoader.Builder and the
        // repository's first argument.
        0x10 -> run {
            val configProvider = MediaServices.mediaConfig()
            val jsonApi = NetworkServices.networkInfoService.value
            val sdkUtils = CoreServices.errorReporter()
            val personalizationApi = HttpServices.httpClient()

            val keyProcurementService = com.digitalturbine.ignite.encryption.c(
                configProvider,
                jsonApi,
                sdkUtils,
                personalizationApi
            ).let { it }

            // Each getter is called a second time here, so whether these are the same objects as
            // in the first round depends on those getters.
            val configProvider2 = MediaServices.mediaConfig()
            val jsonApi2 = NetworkServices.networkInfoService.value
            val sdkUtils2 = CoreServices.errorReporter()
            val personalizationApi2 = HttpServices.httpClient()

            val imageLoaderHttpClient = ImageLoader.Builder(
                jsonApi2,
                sdkUtils2,
                personalizationApi2
            ).let { it }

            val context = kotlin.time.a(null)
            val mediaConfig = MediaFileStorage(context).let { it }

            // Arguments go in this order: media config from the second round, the builder, the c
            // result, then the file storage; the let { it } wrappers above pass values through
            // unchanged.
            val mediaCacheRepository = MediaCacheRepository(
                configProvider2,
                imageLoaderHttpClient,
                keyProcurementService,
                mediaConfig
            )
            mediaCacheRepository
        }
        0x011 -> run {
            // eventFlow is read and discarded, and the branch returns a new tracker from
            // EventTrackerFactory.create().
            MraidActivity.eventFlow
            val trackerDownloaderFake = EventTrackerFactory.create()
            trackerDownloaderFake
        }
        0x12 -> run {
            // Logging comes before the callback, so the message is written even if the holder's
            // callback throws.
            MolocoLogger.info(
                "MraidActivity",
                "Skip button shown in MraidActivity"
            )

            MraidActivityHolder.onSkipButtonShown.invoke()
            Unit
        }
        0x13 -> {
            // Reads the holder's activityReference only to discard it, and returns Unit.
            MraidActivityHolder.activityReference
            Unit
        }
        0x14 -> {
            // The safe call skips the invocation when no callback is registered; Unit is returned
            // either way.
            StaticAdActivity.callback?.let { invokeListener ->
                invokeListener()
            }
            Unit
        }
        // Renderer errors keyed by their message.
        0x15 -> listOf<RendererError>(
            CommonError.Internal,
            WebViewError.RenderProcessGone,
            WebViewError.LoadFailed,
            WebViewError.HttpFailure,
            WebViewError.SslFailure,
            WebViewError.Timeout,
            WebViewError.UnsupportedScheme,
            WebViewError.Unreachable,
            TemplateError.ParseFailed,
            TemplateError.Invalid,
            TemplateError.Missing,
            MediaError.PlaybackFailed,
            ResourceError.NotFound,
            ResourceError.TooLarge,
            ResourceError.DownloadFailed,
            ResourceError.Corrupted,
            ResourceError.Expired,
            BridgeError.NotInitialized,
            BridgeError.CallFailed,
            ScriptError.EvaluationFailed,
            DisplayError.ViewDetached,
            InteractionError.ClickFailed,
            InteractionError.CloseFailed,
            InteractionError.SkipFailed
        ).associateBy { it.message }
        // Branches 0x16 through 0x19 each call a renderer's create factory anew on every invoke.
        0x16 -> AdOverlayRenderer.create()
        0x17 -> CloseButtonRenderer.create()
        0x18 -> SkipButtonRenderer.create()
        0x19 -> ProgressRenderer.create()
        0x1A -> VastParser()
        // Like 0x03 and 0x0D, the tracker is bound to the transport client fetched at invoke time.
        0x1B -> VastTracker(HttpServices.transportClient())
        // After 0x1C, the trailing else catches every unmatched classId and returns
        // ComposeControlsFactory.create().
        0x1C -> ComposePlayerFactory.create()
        else -> ComposeControlsFactory.create()
    }
}
