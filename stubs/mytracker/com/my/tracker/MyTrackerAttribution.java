// Stand-in for the myTracker SDK (not served): only the members this app calls.
package com.my.tracker;

public class MyTrackerAttribution {

    private final String deeplink;

    public MyTrackerAttribution(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getDeeplink() {
        return deeplink;
    }
}
