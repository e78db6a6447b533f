// Stand-in for the Start.io (StartApp) SDK (not served): only the members this app calls.
package com.startapp.sdk.adsbase;

import android.content.Context;

/** A request to the network; its calls carry no unit id, so the placeholder is titled by its kind. */
public abstract class Ad {

    protected final Context context;
    protected String errorMessage;

    protected Ad(Context context) {
        this.context = context;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
