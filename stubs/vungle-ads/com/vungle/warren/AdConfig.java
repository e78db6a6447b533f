// Stand-in for the Vungle 6 SDK (not served): only the members this app calls.
package com.vungle.warren;

public class AdConfig {

    public enum AdSize {
        BANNER(320, 50);

        final int width;
        final int height;

        AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
