// Stand-in for the myTarget SDK (not served): only the members this app calls.
package com.my.target.common.models;

public interface IAdLoadingError {
    int getCode();

    String getMessage();
}
