/*
 * Wraps the view_user_prefs_empty layout, whose root is a LinearLayout with no child views bound,
 * so the binding only offers getRoot. The inflate methods inflate the layout and pass it to bind.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.sweetmeet.R;

public final class ViewUserPrefsEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewUserPrefsEmptyBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserPrefsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is returned without a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserPrefsEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached (false); addView runs only when attachToParent is true, and then
        // parent must not be null.
        View root = inflater.inflate(R.layout.view_user_prefs_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserPrefsEmptyBinding bind(@NonNull View rootView) {
        // With no child lookups to fail, this explicit check is the only null guard, and it
        // reports the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new ViewUserPrefsEmptyBinding((LinearLayout) rootView);
    }
}
