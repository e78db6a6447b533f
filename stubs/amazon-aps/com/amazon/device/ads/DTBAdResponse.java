// Stand-in for the Amazon Publisher Services (APS) SDK (not served): only the members this app calls.
package com.amazon.device.ads;

/** A bid for the requested slots; the app hands it on to the mediation SDK untouched. */
public class DTBAdResponse {

    private final DTBAdSize[] sizes;

    DTBAdResponse(DTBAdSize[] sizes) {
        this.sizes = sizes;
    }
}
