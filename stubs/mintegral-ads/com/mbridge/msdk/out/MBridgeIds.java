// Stand-in for the Mintegral (MBridge) SDK (not served): only the members this app calls.
package com.mbridge.msdk.out;

/** The placement and unit an event is about. */
public class MBridgeIds {

    private final String placementId;
    private final String unitId;

    public MBridgeIds(String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getUnitId() {
        return unitId;
    }
}
