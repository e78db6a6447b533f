// Stand-in for the Amazon Publisher Services (APS) SDK (not served): only the members this app calls.
package com.amazon.device.ads;

public class DTBAdNetworkInfo {

    final DTBAdNetwork network;

    public DTBAdNetworkInfo(DTBAdNetwork network) {
        this.network = network;
    }
}
