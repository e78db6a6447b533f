// Stand-in for the AppLovin SafeDK runtime that its build plugin injects (no artifact): only the members this app calls.
package com.safedk.android.utils;

import android.util.Log;

public class Logger {

    private static final String TAG = "SafeDK";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
