// Stand-in for the myTracker SDK (not served): only the members this app calls; the settings are kept, nothing is sent.
package com.my.tracker;

public class MyTrackerConfig {

    private int forcingPeriod;
    private int bufferingPeriod;
    private int locationTrackingMode;
    private boolean autotrackingPurchaseEnabled = true;
    private boolean kidMode;
    private String proxyHost;

    public void setForcingPeriod(int forcingPeriod) {
        this.forcingPeriod = forcingPeriod;
    }

    public void setBufferingPeriod(int bufferingPeriod) {
        this.bufferingPeriod = bufferingPeriod;
    }

    public void setLocationTrackingMode(int locationTrackingMode) {
        this.locationTrackingMode = locationTrackingMode;
    }

    public void setAutotrackingPurchaseEnabled(boolean autotrackingPurchaseEnabled) {
        this.autotrackingPurchaseEnabled = autotrackingPurchaseEnabled;
    }

    public void setKidMode(boolean kidMode) {
        this.kidMode = kidMode;
    }

    public void setProxyHost(String proxyHost) {
        this.proxyHost = proxyHost;
    }
}
