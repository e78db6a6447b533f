// Stand-in for Google Mobile Ads (AdMob), as this app calls it (no served version fits): only the members this app calls.
package com.google.android.gms.ads.initialization;

/** The state of the SDK after initialize: the stand-in has no adapters to start. */
public class InitializationStatus {
}
