// Stand-in for the Amazon Publisher Services (APS) SDK (not served): only the members this app calls.
package com.amazon.device.ads;

public class DTBAdSize {

    final int width;
    final int height;
    final String slotUuid;

    public DTBAdSize(int width, int height, String slotUuid) {
        this.width = width;
        this.height = height;
        this.slotUuid = slotUuid;
    }

    /** The full-screen slot size. */
    public static class DTBInterstitialAdSize extends DTBAdSize {
        public DTBInterstitialAdSize(String slotUuid) {
            super(0, 0, slotUuid);
        }
    }
}
