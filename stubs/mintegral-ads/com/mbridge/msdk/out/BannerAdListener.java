// Stand-in for the Mintegral (MBridge) SDK (not served): only the members this app calls.
package com.mbridge.msdk.out;

public interface BannerAdListener {
    void onLoadSuccessed(MBridgeIds ids);

    void onLoadFailed(MBridgeIds ids, String message);

    void onLogImpression(MBridgeIds ids);

    void onClick(MBridgeIds ids);

    void onLeaveApp(MBridgeIds ids);

    void showFullScreen(MBridgeIds ids);

    void closeFullScreen(MBridgeIds ids);

    void onCloseBanner(MBridgeIds ids);
}
