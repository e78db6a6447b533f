// Stand-in for the Unity Ads SDK (not served): only the members this app calls.
package com.unity3d.services.banners;

public class BannerErrorInfo {

    public enum BannerErrorCode {
        NO_FILL
    }

    public final BannerErrorCode errorCode;
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage, BannerErrorCode errorCode) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
    }
}
