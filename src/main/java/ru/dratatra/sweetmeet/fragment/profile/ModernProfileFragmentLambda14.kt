/*
 * Forwards callbacks from many listener interfaces to static targets. Each target gets the two
 * values captured at construction plus the callback's own arguments. Where an interface has
 * several targets, classId picks the branch and also fixes which types first and second must hold;
 * any id not listed falls to the else branch. Methods with a single target ignore classId. A cast
 * to a nullable type lets null through, but a non-null value of another type throws
 * ClassCastException before the target runs.
 */
package ru.dratatra.sweetmeet.fragment.profile

import android.app.Application
import android.graphics.drawable.Drawable

import io.bidmachine.ads.networks.gam_dynamic.WaterfallController
import io.bidmachine.displays.HeaderBiddingPlacementBuilder
import io.bidmachine.media3.common.AudioAttributes
import io.bidmachine.media3.common.DeviceInfo
import io.bidmachine.media3.common.FlagSet
import io.bidmachine.media3.common.Metadata
import io.bidmachine.media3.common.PlaybackParameters
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.TrackGroup
import io.bidmachine.media3.common.TrackSelectionParameters
import io.bidmachine.media3.common.Tracks
import io.bidmachine.media3.common.VideoSize
import io.bidmachine.media3.common.text.CueGroup
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.analytics.AnalyticsListener
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector
import io.bidmachine.media3.exoplayer.trackselection.DefaultTrackSelector
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd
import io.bidmachine.rendering.ad.fullscreen.FullScreenAdListener
import io.bidmachine.rendering.internal.controller.b
import io.bidmachine.rendering.internal.controller.e
import io.bidmachine.rendering.model.BrokenCreativeEvent
import io.bidmachine.rendering.model.PrivacySheetParams
import io.bidmachine.util.Executable
import io.bidmachine.utils.BMError
import io.bidmachine.utils.lazy.LazyValue

import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.InterstitialActionBehaviour
import net.pubnative.lite.sdk.api.SDKConfigAPiClient
import net.pubnative.lite.sdk.vpaid.InvalidCTAUrlListener
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast

import yads.af
import yads.af0
import yads.ek0
import yads.ew0
import yads.f51
import yads.ff0
import yads.ff2
import yads.if0
import yads.kb0
import yads.l83
import yads.mf2
import yads.mn3
import yads.ng1
import yads.og1
import yads.pf2
import yads.uq2
import yads.ut1
import yads.v31
import yads.x41
import yads.ye

/** Shared body of lambdas captured with two values; [classId] selects the target that runs. */
class ModernProfileFragmentLambda14(val classId: Int, val first: Any?, val second: Any?) : LazyValue<Any?>, ListenerSet.Event<Any?>, ListenerSet.IterationFinishedEvent<Any?>, DefaultTrackSelector.TrackInfo.Factory<Nothing>, Executable<Any?>, SDKConfigAPiClient.AtomConfigListener, InvalidCTAUrlListener, uq2, v31, ff0, ng1, og1 {
    /**
     * Two overloads of if0.a differ only in the type of second: id 23 passes it as an IntArray and
     * every other id as a String, so the id and the stored value must agree or the cast fails.
     */
    override fun a(i: Int, group: l83, supports: IntArray?): List<*> = when (classId) {
        23 -> if0.a(first as af0?, second as IntArray?, i, group, supports)
        else -> if0.a(first as af0?, second as String?, i, group, supports)
    }

    /**
     * The result is cast to List<Nothing> to fit the Factory's type argument; generics are erased,
     * so the cast is not checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(i: Int, trackGroup: TrackGroup, supports: IntArray?): List<Nothing> = when (classId) {
        // Id 14 pairs the Parameters with a String and any other id treats second as an IntArray,
        // the reverse of the if0.a split above.
        14 -> DefaultTrackSelector.`$r8$lambda$4JCulvJF_QRn0bb5yGnRbRb_bFI`(first as DefaultTrackSelector.Parameters?, second as String?, i, trackGroup, supports)
        else -> DefaultTrackSelector.`$r8$lambda$S_AFnoagWsUtI8p0GKH__0pLFPs`(first as DefaultTrackSelector.Parameters?, second as IntArray?, i, trackGroup, supports)
    } as List<Nothing>

    /**
     * Ids 16 and 17 expect value to be a FullScreenAdListener; every other id reads it as
     * io.bidmachine.rendering.model.Error and passes it with b and e.
     */
    override fun execute(value: Any?) {
        when (classId) {
            16 -> FullScreenAd.`$r8$lambda$l4QGUy8SkTz75tin_N7X2dJuTL4`(first as FullScreenAd?, second as PrivacySheetParams?, value as FullScreenAdListener?)
            17 -> FullScreenAd.`$r8$lambda$mxYnRH28HttJdb0w_xtJlBtVhwc`(first as FullScreenAd?, second as BrokenCreativeEvent?, value as FullScreenAdListener?)
            else -> b.`$r8$lambda$_hG7EATz7v9L1csGWG39diTqWQM`(first as b?, second as e?, value as io.bidmachine.rendering.model.Error?)
        }
    }

    /**
     * Id 1 computes the value from the captured WaterfallController and String, and any other id
     * from the AdUnitPreloadTask and BMError; the target's result is returned unchanged.
     */
    override fun get(): Any? = when (classId) {
        1 -> WaterfallController.`$r8$lambda$V9i694GD9MmAZPqn3tj5rll1xxI`(first as WaterfallController?, second as String?)
        else -> HeaderBiddingPlacementBuilder.AdUnitPreloadTask.`$r8$lambda$wS4LEV25QRlBRPe6WXbNtHsq1i8`(first as HeaderBiddingPlacementBuilder.AdUnitPreloadTask?, second as BMError?)
    }

    override fun invalidCTAUrl() {
        ViewControllerVast.`$r8$lambda$ZIsUInrBMKNqfY1CDrmXD_1oAFc`(first as ViewControllerVast?, second as InterstitialActionBehaviour?)
    }

    /**
     * First and second stay fixed while value varies between calls. Ids 3 to 13 except 6 choose
     * the analytics payload type. Ids 25 to 27 and every other id, including 6 and anything below
     * 3, reach kb0.a overloads chosen by the type of second, with first as ye.
     */
    override fun invoke(value: Any?) {
        when (classId) {
            3 -> DefaultAnalyticsCollector.`$r8$lambda$uxIdQ0SvQncXbGtc3On18j_jOl0`(first as AnalyticsListener.EventTime?, second as Player.Commands?, value as AnalyticsListener?)
            4 -> DefaultAnalyticsCollector.`$r8$lambda$Bq2LehsLGsweAq7y4JB_tIh7fCo`(first as AnalyticsListener.EventTime?, second as CueGroup?, value as AnalyticsListener?)
            5 -> DefaultAnalyticsCollector.`$r8$lambda$Pzb70FZa4yNTVxnsvgEhXjAnh8I`(first as AnalyticsListener.EventTime?, second as VideoSize?, value as AnalyticsListener?)
            7 -> DefaultAnalyticsCollector.`$r8$lambda$Lw0w8Cb9haYM6K7gWEEUlJsezaI`(first as AnalyticsListener.EventTime?, second as PlaybackParameters?, value as AnalyticsListener?)
            8 -> DefaultAnalyticsCollector.`$r8$lambda$A2y9Bkimzy4087bamjUMt5_cQKk`(first as AnalyticsListener.EventTime?, second as Tracks?, value as AnalyticsListener?)
            9 -> DefaultAnalyticsCollector.`$r8$lambda$f_jxHWpj0L0KXSulDx_zKahhNqI`(first as AnalyticsListener.EventTime?, second as DeviceInfo?, value as AnalyticsListener?)
            10 -> DefaultAnalyticsCollector.`$r8$lambda$YwDcHT__aOoTz7qo0MQgKhIufRc`(first as AnalyticsListener.EventTime?, second as Metadata?, value as AnalyticsListener?)
            11 -> DefaultAnalyticsCollector.`$r8$lambda$CO9UyVnmh5C0yQHbMJFZxuaE59A`(first as AnalyticsListener.EventTime?, second as TrackSelectionParameters?, value as AnalyticsListener?)
            12 -> DefaultAnalyticsCollector.`$r8$lambda$IIRW82DHgfHmInyAYl7lqxfr9rs`(first as AnalyticsListener.EventTime?, second as AudioAttributes?, value as AnalyticsListener?)
            13 -> DefaultAnalyticsCollector.`$r8$lambda$p9szpHCw4bb1Tav_T01iXPMRgVA`(first as AnalyticsListener.EventTime?, second as List<*>?, value as AnalyticsListener?)
            25 -> kb0.a(first as ye?, second as ut1?, value as af?)
            26 -> kb0.a(first as ye?, second as mf2?, value as af?)
            27 -> kb0.a(first as ye?, second as ff2?, value as af?)
            else -> kb0.a(first as ye?, second as List<*>?, value as af?)
        }
    }

    /**
     * Ignores classId; the Boolean, which may be null, is passed on as is with the captured
     * Application and InitialisationListener.
     */
    override fun onAtomValueFetched(bool: Boolean?) {
        HyBid.`$r8$lambda$YFfYQriFLFQDXpd4fUsW9t6dUs8`(first as Application?, second as HyBid.InitialisationListener?, bool)
    }

    override fun a(drawable: Drawable?) {
        f51.a(first as f51?, second as x41?, drawable)
    }

    /**
     * Ignores classId and passes the FlagSet through with the captured collector and Player.
     */
    override fun invoke(value: Any?, flagSet: FlagSet) {
        DefaultAnalyticsCollector.`$r8$lambda$jAMgeF_xjou60f4x_uXb2Dv__9w`(first as DefaultAnalyticsCollector?, second as Player?, value as AnalyticsListener?, flagSet)
    }

    /**
     * Unlike the other methods, this one casts first to non-null kb0, so a null first throws here;
     * the call goes to that instance, not to a static target.
     */
    override fun a(value: Any?, flags: ew0) {
        (first as kb0).a(second as pf2?, value as af?, flags)
    }

    /**
     * Ignores classId; result is forwarded with the captured ek0 and String.
     */
    override fun a(result: mn3) {
        ek0.a(first as ek0?, second as String?, result)
    }
}
