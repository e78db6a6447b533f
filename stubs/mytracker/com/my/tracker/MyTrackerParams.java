// Stand-in for the myTracker SDK (not served): the user parameters the app sets.
package com.my.tracker;

public class MyTrackerParams {

    private String customUserId;

    public void setCustomUserId(String customUserId) {
        this.customUserId = customUserId;
    }

    public String getCustomUserId() {
        return customUserId;
    }
}
