// Stand-in for the myTarget SDK (not served): only the members this app calls.
package com.my.target;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutInflaterHelper {

    private LayoutInflaterHelper() {
    }

    /** Inflates the layout with the inflater of the given view's context. */
    public static View inflate(View contextView, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(contextView.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
