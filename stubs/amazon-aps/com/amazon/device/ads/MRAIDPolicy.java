// Stand-in for the Amazon Publisher Services (APS) SDK (not served): only the members this app calls.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    CUSTOM
}
