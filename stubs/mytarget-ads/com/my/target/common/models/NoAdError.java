// Stand-in for the myTarget SDK (not served): only the members this app calls.
package com.my.target.common.models;

/** The answer to a load for a slot that has no ad. */
public class NoAdError implements IAdLoadingError {

    @Override
    public int getCode() {
        return 1000;
    }

    @Override
    public String getMessage() {
        return "No ad";
    }
}
