/*
 * Gathers unrelated static helpers in one companion object: concurrent preparation of native ad
 * assets, reading WebP image dimensions from a stream, and small utilities for file messages, flow
 * collectors, image scaling, ad mediation and error handling. Asset preparation starts in the
 * first a. It splits assets into required and optional groups and prepares each asset in its own
 * coroutine through the per-asset a, which dispatches by asset kind to the image or video b
 * overloads. WebP reading starts at getSize, which checks the RIFF and WEBP tags with compare,
 * reads the chunk tag with getHeader, then hands the stream to getVP8Dimension or getVP8LDimension
 * or reads the extended header itself. These readers consume the stream in order, so each one
 * expects the position the previous step left.
 */
package kotlin.io

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import coil.size.Scale
import com.talvonex.holdinglibrary.HoldingButtonLayout
import com.facebook.appevents.codeless.RCTCodelessLoggingEventListener
import com.facebook.appevents.codeless.internal.EventBinding
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.ads.mediation.moloco.MolocoRewardedAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationRewardedAd
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration
import com.google.common.util.concurrent.CombinedFuture
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.nativead.model.b
import com.moloco.sdk.internal.publisher.nativead.model.c
import com.moloco.sdk.internal.publisher.nativead.model.d
import com.moloco.sdk.internal.v
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.f
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.i
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.e
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.NopCollector
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.flow.internal.StackFrameContinuation
import kotlinx.coroutines.flow.internal.UndispatchedContextCollector
import kotlinx.coroutines.internal.InlineList
import kotlinx.coroutines.withContext

abstract class ExceptionsKt {

    abstract fun compareAndSetSeenExceptions(future: CombinedFuture<*>, seenExceptions: Set<*>)

    abstract fun decrementAndGetRemainingCount(future: CombinedFuture<*>): Int

    companion object {
        /**
         * Log tag shared by the asset preparation methods below.
         */
        private const val TAG = "PrepareNativeAssets"

        @JvmStatic
        suspend fun a(
            context: Context,
            assets: List<b.a>,
            timeout: Duration,
        ): v<d, com.moloco.sdk.internal.publisher.nativead.parser.b> {
            // Lazy, so the parser is built only when a b.a.d asset is prepared. Kotlin's default
            // lazy is synchronized, so concurrent async blocks share one instance.
            val vastParser = lazy { e(context) }
            // Assets whose b flag is true count as required; all others are optional, and a
            // missing group becomes an empty list.
            val assetsByRequirement = assets.groupBy { it.b }
            val requiredAssets = assetsByRequirement[true] ?: emptyList()
            val optionalAssets = assetsByRequirement[false] ?: emptyList()
            // Required assets go first. If any of them throws this exception type, coroutineScope
            // cancels its siblings and the whole call returns the exception as v.a, before any
            // optional asset is attempted.
            val requiredResults = try {
                coroutineScope {
                    requiredAssets.map { asset ->
                        async { asset to a(asset, vastParser, timeout) }
                    }.awaitAll()
                }
            } catch (exception: com.moloco.sdk.internal.publisher.nativead.parser.b) {
                MolocoLogger.error(TAG, "Failed to prepare required assets", exception)
                return v.a(exception)
            }
            // Optional assets are not guarded by a catch here, so only results returned as v.a are
            // recorded as errors, not thrown ones.
            val optionalResults = coroutineScope {
                optionalAssets.map { asset ->
                    async { asset to a(asset, vastParser, timeout) }
                }.awaitAll()
            }

            val assetsMap = LinkedHashMap<Int, c.a>()
            val imagesMap = LinkedHashMap<Int, c.b>()
            val dataMap = LinkedHashMap<Int, c.c>()
            val videosMap = LinkedHashMap<Int, c.d>()
            val errorsList = ArrayList<Pair<b.a, f>>()
            // Optional results come first, so a required asset with the same id overwrites the
            // optional one's value but keeps its insertion slot in the LinkedHashMap; the error
            // list keeps the same optional-then-required order.
            for ((asset, result) in optionalResults + requiredResults) {
                when (result) {
                    is v.a -> {
                        // A failed asset does not fail the call; it is paired with its error code
                        // and still returned inside the v.b result.
                        errorsList.add(asset to result.b)
                    }
                    is v.b -> {
                        // Prepared assets are keyed by the id of their source asset
                        when (val prepared = result.b) {
                            is c.a -> {
                                assetsMap[prepared.a.a] = prepared
                            }
                            is c.b -> {
                                imagesMap[prepared.a.a] = prepared
                            }
                            is c.c -> {
                                dataMap[prepared.a.a] = prepared
                            }
                            is c.d -> {
                                videosMap[prepared.a.a] = prepared
                            }
                        }
                    }
                }
            }
            return v.b(d(assetsMap, imagesMap, dataMap, videosMap, errorsList))
        }

        /**
         * Dispatches on asset kind: kinds b.a.a and b.a.c are wrapped without any loading, b.a.b
         * loads through the media cache from the service locator, and b.a.d goes through the lazy
         * parser with the timeout.
         */
        @JvmStatic
        suspend fun a(
            asset: b.a,
            vastParser: Lazy<e>,
            timeout: Duration,
        ): v<c, f> = when (asset) {
            is b.a.a -> v.b(c.a(asset))
            is b.a.b -> b(asset, com.moloco.sdk.service_locator.a.g.c.value)
            is b.a.c -> v.b(c.c(asset))
            is b.a.d -> b(asset, vastParser.value, timeout)
        }

        @JvmStatic
        suspend fun b(
            asset: b.a.b,
            mediaCache: j,
        ): v<c, f> {
            // Runs the media cache's loading block for the asset url on the IO dispatcher
            @Suppress("UNCHECKED_CAST")
            val result = withContext(
                Dispatchers.IO,
                j.b(asset.e, mediaCache, null) as suspend CoroutineScope.() -> i.a
            )
            // Only an i.a.b result counts as loaded; any other i.a value is reported as a media
            // fetch error.
            return if (result is i.a.b) {
                // An exception raised while logging or building the Uri from the cached file's
                // absolute path maps to the unknown-error code instead of propagating.
                val uri = try {
                    MolocoLogger.info(TAG, "Successfully loaded image asset media")
                    Uri.parse(result.b.absolutePath)
                } catch (exception: Exception) {
                    MolocoLogger.warn(TAG, "Failed to prepare image asset", exception)
                    return v.a(f.NATIVE_AD_IMAGE_PREPARE_ASSET_UNKNOWN_ERROR)
                }
                v.b(c.b(asset, uri))
            } else {
                MolocoLogger.warn(TAG, "Failed to fetch image asset media")
                v.a(f.NATIVE_AD_IMAGE_ASSET_MEDIA_FETCH_ERROR)
            }
        }

        @JvmStatic
        suspend fun b(
            asset: b.a.d,
            vastParser: e,
            timeout: Duration,
        ): v<c, f> {
            // A failed first parser call ends the method with the fetch error code; its own error
            // value is only logged.
            val mediaBytes = when (val result = vastParser.a(asset.d, "UNKNOWN_MTID", true)) {
                is v.b -> result.b
                is v.a -> {
                    MolocoLogger.warn(TAG, "Failed to fetch video asset media: ${result.b}")
                    return v.a(f.NATIVE_AD_VIDEO_ASSET_MEDIA_FETCH_ERROR)
                }
            }
            // Leaves a tenth of the timeout as margin for the media load
            val loadTimeout = (timeout.inWholeMilliseconds * 0.9).toDuration(DurationUnit.MILLISECONDS)
            // The second parser call gets the reduced timeout; a 10 s timeout gives 9000 ms here,
            // and a 2500 ms timeout gives 2250 ms.
            return when (val result = vastParser.a(mediaBytes, loadTimeout)) {
                is v.b -> {
                    MolocoLogger.info(TAG, "Successfully loaded video asset media")
                    v.b(c.d(asset, result.b))
                }

                is v.a -> {
                    MolocoLogger.warn(TAG, "Failed to fetch video asset media: ${result.b}")
                    // A failed media load maps to a different code than a failed first call, so
                    // callers can tell the two stages apart.
                    v.a(f.NATIVE_AD_VIDEO_ASSET_MEDIA_NOT_ENOUGH_ERROR)
                }
            }
        }

        @JvmStatic
        @JvmName("_access\$constructMessage")
        fun constructMessage(file: File, other: File?, reason: String): String {
            // For files a.txt and b.txt with reason "denied" this builds "a.txt -> b.txt: denied";
            // without the other file it is "a.txt: denied".
            val builder = StringBuilder(file.toString())
            if (other != null) {
                builder.append(" -> $other")
            }
            return builder.append(": $reason").toString()
        }

        @JvmStatic
        @JvmName("_access\$withUndispatchedContextCollector")
        fun <T> withUndispatchedContextCollector(
            collector: FlowCollector<T>,
            emitContext: CoroutineContext,
        ): FlowCollector<T> =
            if (collector is SendingCollector<*> || collector is NopCollector) {
                // Sending and no-op collectors are returned unwrapped; every other collector is
                // wrapped together with emitContext.
                collector
            } else {
                UndispatchedContextCollector(collector, emitContext)
            }

        @JvmStatic
        fun compare(s: String, bytes: ByteArray): Boolean {
            // Different lengths fail at once, which also keeps the index loop in range for both
            // arguments.
            if (bytes.size != s.length) {
                return false
            }
            // Each char code is cut to its low byte, so only single-byte characters such as the
            // ASCII tags "RIFF" and "WEBP" compare reliably.
            return bytes.indices.all { index -> s[index].code.toByte() == bytes[index] }
        }

        @JvmStatic
        fun computeSizeMultiplier(
            srcWidth: Int,
            srcHeight: Int,
            dstWidth: Int,
            dstHeight: Int,
            scale: Scale,
        ): Double {
            // Ratios are doubles, so a zero source size gives Infinity or NaN rather than an
            // exception.
            val widthPercent = dstWidth.toDouble() / srcWidth
            val heightPercent = dstHeight.toDouble() / srcHeight
            // For a 200x100 source and a 100x100 target the ratios are 0.5 and 1.0; FILL picks 1.0
            // so the image covers the target, and FIT picks 0.5 so it fits inside.
            return when (scale) {
                Scale.FILL -> Math.max(widthPercent, heightPercent)
                Scale.FIT -> Math.min(widthPercent, heightPercent)
            }
        }

        @JvmStatic
        fun getHeader(bytes: ByteArray): String {
            val builder = StringBuilder()
            for (byte in bytes) {
                // A non-negative byte maps to the same ASCII char, so tag bytes read as "VP8 " or
                // "VP8L"; a negative byte is sign-extended first, so -1 becomes char 0xFFFF.
                builder.append((byte.toInt() and 0xffff).toChar())
            }
            return builder.toString()
        }

        // Skips a four-byte value
        @JvmStatic
        @Throws(IOException::class)
        fun getInt(stream: InputStream) {
            // Return values are discarded, so reading past the end just yields -1 four times
            // without an error.
            stream.read()
            stream.read()
            stream.read()
            stream.read()
        }

        @JvmStatic
        fun getOnTouchListener(
            binding: EventBinding,
            rootView: View,
            hostView: View,
        ): RCTCodelessLoggingEventListener.AutoLoggingOnTouchListener? {
            // Once the crash shield has flagged this class, the call returns null without trying
            // to build a listener.
            if (CrashShieldHandler.isObjectCrashing(ExceptionsKt::class.java)) {
                return null
            }
            return try {
                // Any throwable from the constructor is reported to the crash shield and turned
                // into a null result rather than thrown.
                RCTCodelessLoggingEventListener.AutoLoggingOnTouchListener(binding, rootView, hostView)
            } catch (throwable: Throwable) {
                CrashShieldHandler.handleThrowable(ExceptionsKt::class.java, throwable)
                null
            }
        }

        // Reads the width and height of a WebP image from its RIFF header; the stream is always closed
        @JvmStatic
        fun getSize(stream: InputStream): Pair<Int, Int>? {
            val bytes = ByteArray(4)
            try {
                // Layout read here: 4-byte "RIFF", a 4-byte size that getInt skips, 4-byte "WEBP",
                // then a 4-byte chunk tag that picks the branch.
                stream.read(bytes)
                if (!compare("RIFF", bytes)) {
                    return null
                }
                getInt(stream)
                stream.read(bytes)
                if (!compare("WEBP", bytes)) {
                    return null
                }
                stream.read(bytes)
                when (getHeader(bytes)) {
                    "VP8 " -> return getVP8Dimension(stream)
                    "VP8L" -> return getVP8LDimension(stream)
                    "VP8X" -> {
                        // In the extended header, width and height are each three bytes
                        // little-endian plus one; bytes 0x3F 0x01 0x00 give 0x13F = 319, so the
                        // width is 320.
                        stream.skip(8L)
                        val width = ((stream.read() and 0xff) or
                            (((stream.read() and 0xff) shl 8) or ((stream.read() and 0xff) shl 16))) + 1
                        val height = ((stream.read() and 0xff) or
                            (((stream.read() and 0xff) shl 8) or ((stream.read() and 0xff) shl 16))) + 1
                        return Pair(width, height)
                    }
                    else -> return null
                }
            } catch (exception: IOException) {
                // An IOException is printed and not rethrown; the finally block still closes the
                // stream and the method falls through to return null.
                exception.printStackTrace()
            } finally {
                // The finally block runs on every exit, including the early returns inside try, so
                // the caller never has to close the stream.
                try {
                    stream.close()
                } catch (exception: IOException) {
                    exception.printStackTrace()
                }
            }
            return null
        }

        @JvmStatic
        fun getSizeInMB(size: Long): Float {
            // The US locale fixes the decimal separator to a dot before the result is parsed as a
            // Float.
            val numberInstance = NumberFormat.getNumberInstance(Locale.US) as DecimalFormat
            numberInstance.applyPattern("0.0")
            // 1572864 bytes divide to exactly 1.5 and format as "1.5"; 1100000 bytes give about
            // 1.049, which the one-decimal pattern turns into "1.0".
            val formatted = numberInstance.format(size / 1024.0f / 1024.0f)
            Log.e("PhotoMetadataUtils", "getSizeInMB: $formatted")
            return formatted.replace(",", ".").toFloat()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getVP8Dimension(stream: InputStream): Pair<Int, Int>? {
            // Skips bytes the method does not read; the next three bytes must match the start code
            // checked below.
            stream.skip(7L)
            val first = stream.read() and 0xff
            val second = stream.read() and 0xff
            val third = stream.read() and 0xff
            // Start code of a VP8 key frame
            return if (first == 157 && second == 1 && third == 42) {
                // Width and height are each two bytes little-endian; bytes 0x80 0x02 give 0x0280 =
                // 640.
                val width = (stream.read() and 0xff) or ((stream.read() and 0xff) shl 8)
                val heightLow = stream.read() and 0xff
                val height = ((stream.read() and 0xff) shl 8) or heightLow
                Pair(width, height)
            } else {
                null
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun getVP8LDimension(stream: InputStream): Pair<Int, Int>? {
            // Skips the four-byte size that follows the "VP8L" tag, so the next byte read is the
            // signature.
            getInt(stream)
            // Signature byte of a lossless bitstream
            if ((stream.read() and 0xff) != 47) {
                return null
            }
            val first = stream.read() and 0xff
            val second = stream.read()
            val third = stream.read() and 0xff
            val fourth = stream.read()
            // The width takes 14 bits: all of first plus the low six bits of second, plus one;
            // first 0xFF and second 0x01 give 255 + 256 + 1 = 512.
            val width = (first or ((second and 0x3f) shl 8)) + 1
            // The height takes the top two bits of second, all of third, and the low four bits of
            // fourth, plus one; third 64 with the others zero gives (64 shl 2) + 1 = 257.
            val height = (((fourth and 0xf) shl 10) or (third shl 2) or ((second and 0xc0) shr 6)) + 1
            return Pair(width, height)
        }

        @JvmStatic
        fun isAcceptable(activity: AppCompatActivity): Any? {
            activity.contentResolver
            throw NullPointerException()
        }

        @JvmStatic
        fun isEditable(text: EditText): Boolean {
            // An input type of 0 is Android's InputType.TYPE_NULL, so only that value counts as
            // not editable; any other flags count as editable.
            return text.inputType != 0
        }

        @JvmStatic
        fun newInstance(
            configuration: MediationRewardedAdConfiguration,
            callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>,
        ): Result<MolocoRewardedAd> {
            val serverParameters = configuration.serverParameters
            val adUnitId = serverParameters.getString("ad_unit_id")
            // A null or empty ad_unit_id is reported twice: the callback gets the AdError, and the
            // caller gets a failed Result carrying the same message.
            if (adUnitId.isNullOrEmpty()) {
                val error = AdError(
                    102,
                    "Missing or invalid Ad Unit configured for this ad source instance in the AdMob or Ad Manager UI.",
                    "com.google.ads.mediation.moloco"
                )
                callback.onFailure(error)
                return Result.failure(NoSuchElementException(error.message))
            }
            val bidResponse = configuration.bidResponse
            val watermark = configuration.watermark
            // On success the callback is not invoked here; it is handed to the new ad together
            // with the unit id, bid response and watermark.
            return Result.success(MolocoRewardedAd(callback, adUnitId, bidResponse, watermark))
        }

        @JvmStatic
        fun resolveLayoutDirection(layout: HoldingButtonLayout): Int {
            // Android's Configuration.layoutDirection is 0 for left-to-right; that case returns 1
            // and every other direction returns 2.
            if (layout.resources.configuration.layoutDirection == 0) {
                return 1
            }
            return 2
        }

        @JvmStatic
        fun throwIfFatal(throwable: Throwable) {
            // VirtualMachineError covers errors such as OutOfMemoryError and StackOverflowError;
            // these, ThreadDeath and LinkageError are rethrown unchanged.
            if (throwable is VirtualMachineError) {
                throw throwable
            }
            if (throwable is ThreadDeath) {
                throw throwable
            }
            // Any throwable that matches none of these checks returns normally, so the caller can
            // go on to handle it.
            if (throwable is LinkageError) {
                throw throwable
            }
        }

        @JvmStatic
        suspend fun <T, V> withContextUndispatched(
            newContext: CoroutineContext,
            value: V,
            countOrElement: Any? = InlineList.threadContextElements(newContext),
            block: suspend (V) -> T,
        ): T = suspendCoroutineUninterceptedOrReturn { continuation ->
            val oldValue = InlineList.updateThreadContext(newContext, countOrElement)
            // The block starts on the current thread without dispatch and yields either its result
            // or the suspension marker. The StackFrameContinuation carries newContext for the
            // block's resumption.
            try {
                block.startCoroutineUninterceptedOrReturn(value, StackFrameContinuation(continuation, newContext))
            } finally {
                // Thread context is restored as soon as the block returns or first suspends, so
                // values set for newContext do not stay on this thread for other work.
                InlineList.restoreThreadContext(newContext, oldValue)
            }
        }
    }
}
