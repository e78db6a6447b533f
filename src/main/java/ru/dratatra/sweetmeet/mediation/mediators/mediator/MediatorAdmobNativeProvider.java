/*
 * Shows an AdMob native ad by opening a dedicated activity, with readiness checked through the
 * AdMobNativeAdManager singleton. show records a failed or successful show statistic through
 * MediatorProviderBase. On success it starts AdMobNativeAdActivity through the host activity's
 * referrer helper. The remaining IMediatorProvider methods do nothing or return fixed values, so
 * load state is not reported through this class. The public string constants hold per-placement
 * native unit ids.
 */
package ru.dratatra.sweetmeet.mediation.mediators.mediator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ru.dratatra.sweetmeet.activity.ad.AdMobNativeAdActivity;
import ru.dratatra.sweetmeet.manager.AdMobNativeAdManager;
import ru.dratatra.sweetmeet.mediation.base.AdsMediationBase;
import ru.dratatra.sweetmeet.utils.referrer.ReferrerActivity;

public class MediatorAdmobNativeProvider extends MediatorProviderBase implements IMediatorProvider {

    private static final String ADMOB_INTERSTITIAL_APP_ID = "ADMOB_APP_ID_PLACEHOLDER";

    public static final String ADMOB_NATIVE_UNIT_ID_LIKES_INLINE = "ADMOB_UNIT_ID_LIKES_INLINE_PLACEHOLDER";
    public static final String ADMOB_NATIVE_UNIT_ID_CONVERSATIONS = "ADMOB_UNIT_ID_CONVERSATIONS_PLACEHOLDER";
    public static final String ADMOB_NATIVE_UNIT_ID_ADD_COINS_INLINE = "ADMOB_UNIT_ID_ADD_COINS_INLINE_PLACEHOLDER";
    public static final String ADMOB_NATIVE_UNIT_ID_CHAT = "ADMOB_UNIT_ID_CHAT_PLACEHOLDER";
    public static final String ADMOB_NATIVE_UNIT_ID_CHAT_INLINE = "ADMOB_UNIT_ID_CHAT_INLINE_PLACEHOLDER";
    public static final String ADMOB_NATIVE_UNIT_ID_OTHER_PROFILE_INLINE = "ADMOB_UNIT_ID_OTHER_PROFILE_INLINE_PLACEHOLDER";

    public static final String ADMOB_NATIVE_UNIT_ID_WANNA_MEET_INLINE = "ADMOB_UNIT_ID_WANNA_MEET_INLINE_PLACEHOLDER";

    public static final String ADMOB_NATIVE_UNIT_ID_GAME_INLINE = "ADMOB_UNIT_ID_GAME_INLINE_PLACEHOLDER";
    public static final String ADMOB_NATIVE_UNIT_ID_GAME = "ADMOB_UNIT_ID_GAME_PLACEHOLDER";

    public static final String ADMOB_NATIVE_UNIT_ID_FEED_INLINE = "ADMOB_UNIT_ID_FEED_INLINE_PLACEHOLDER";

    public MediatorAdmobNativeProvider(Context context, Activity activity, AdsMediationBase.Places place) {
        super(context, activity, place);
    }

    @Override
    public void setSource(String source) {

    }

    @Override
    public int show() {

        // Returns 0 and records a failure when there is no activity or the manager has no loaded
        // ad. Otherwise it records success before launching and returns 1.
        if (getActivity() == null || !AdMobNativeAdManager.getInstance().isLoaded()) {
            sendFailedShownStat();
            return 0;

        } else {
            sendSuccessShownStat();

            // Открываем экран нативной рекламы с передачей реферера
            ((ReferrerActivity) getActivity()).startActivityWithReferrer(
                    new Intent(getActivity(), AdMobNativeAdActivity.class)
            );

            return 1;
        }
    }

    @Override
    public void sendAdvertStateEvents() {

    }

    @Override
    public boolean isAdLoaded() {
        // Always false, even when the manager has an ad loaded. Only show consults the manager.
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public String getMediationLoaderState() {
        // Returns null, so callers must handle a missing state string.
        return null;
    }

    @Override
    public AdsMediationBase.Providers getCurrentProvider() {
        // Returns null rather than a provider, so callers must check for it.
        return null;
    }
}
