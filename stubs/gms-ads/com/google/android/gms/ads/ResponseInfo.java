// Stand-in for Google Mobile Ads (AdMob), as this app calls it (no served version fits): only the members this app calls.
package com.google.android.gms.ads;

/** Which adapter served the ad: none, the stand-in serves its placeholder itself. */
public class ResponseInfo {

    public ResponseInfo() {
    }

    public String getMediationAdapterClassName() {
        return "com.google.ads.mediation.admob.AdMobAdapter";
    }
}
