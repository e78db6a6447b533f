// Stand-in for the Unity Ads SDK (not served): only the members this app calls.
package com.unity3d.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

import standin.ads.PlaceholderAds;

public class UnityAds {

    public enum UnityAdsLoadError {
        NO_FILL
    }

    public enum UnityAdsShowError {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        COMPLETED
    }

    private static final Set<String> loaded = new HashSet<>();

    private UnityAds() {
    }

    /** Answers with one placeholder ad for the placement. */
    public static void load(String placementId, IUnityAdsLoadListener listener) {
        PlaceholderAds.post(() -> {
            if (!PlaceholderAds.canFill(placementId)) {
                listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill");
                return;
            }
            loaded.add(placementId);
            listener.onUnityAdsAdLoaded(placementId);
        });
    }

    /** Covers the activity with the loaded placeholder until closed; the close is the show's completion. */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        if (!loaded.remove(placementId)) {
            PlaceholderAds.post(() -> listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "Placement is not loaded"));
            return;
        }
        PlaceholderAds.showFullScreen(activity, placementId, new PlaceholderAds.FullScreenListener() {
            @Override
            public void onShown() {
                listener.onUnityAdsShowStart(placementId);
            }

            @Override
            public void onClicked() {
                listener.onUnityAdsShowClick(placementId);
            }

            @Override
            public void onClosed() {
                listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            }
        });
    }
}
