// Stand-in for the ironSource (LevelPlay) SDK (not served): only the members this app calls.
package com.ironsource.mediationsdk.adunit.adapter.utility;

/** Which network and instance served the ad, and what it earned (nothing, for a placeholder). */
public class AdInfo {

    private final String instanceId;

    public AdInfo(String instanceId) {
        this.instanceId = instanceId;
    }

    public String getAdNetwork() {
        return "ironSource";
    }

    public String getInstanceId() {
        return instanceId;
    }

    public Double getRevenue() {
        return 0.0;
    }

    public String getPrecision() {
        return "undisclosed";
    }
}
