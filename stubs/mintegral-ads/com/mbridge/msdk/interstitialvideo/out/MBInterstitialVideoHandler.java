// Stand-in for the Mintegral (MBridge) SDK (not served): only the members this app calls.
package com.mbridge.msdk.interstitialvideo.out;

import android.content.Context;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import standin.ads.PlaceholderAds;

public class MBInterstitialVideoHandler {

    private final Context context;
    private final MBridgeIds ids;
    private InterstitialVideoListener listener;
    private boolean ready;

    public MBInterstitialVideoHandler(Context context, String placementId, String unitId) {
        this.context = context;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(InterstitialVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        PlaceholderAds.post(() -> {
            // With no listener set this stub skips the load entirely, so ready stays false and
            // show fails, whereas the real SDK loads without a listener.
            if (listener == null) {
                return;
            }
            if (!PlaceholderAds.canFill(ids.getUnitId())) {
                listener.onVideoLoadFail(ids, "No fill");
                return;
            }
            ready = true;
            listener.onLoadSuccess(ids);
            listener.onVideoLoadSuccess(ids);
        });
    }

    public void show() {
        if (!ready) {
            if (listener != null) {
                PlaceholderAds.post(() -> listener.onShowFail(ids, "Ad is not ready"));
            }
            return;
        }
        ready = false;
        PlaceholderAds.showFullScreen(PlaceholderAds.activityOf(context), ids.getUnitId(), new PlaceholderAds.FullScreenListener() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onAdShow(ids);
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onVideoAdClicked(ids);
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    listener.onVideoComplete(ids);
                    listener.onAdClose(ids, new RewardInfo());
                }
            }
        });
    }
}
