/*
 * Gives typed access to the view_user_pref_separator_item layout, which has a RelativeLayout root
 * and one value TextView. The inflate methods inflate the layout and pass the root to bind, which
 * needs only one lookup, so it checks it directly without a labeled block.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewUserPrefSeparatorItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the root view itself, set by a cast in bind rather than found by id.
     */
    @NonNull
    public final RelativeLayout userPrefSeparatorContainer;

    @NonNull
    public final TextView userPrefSeparatorValue;

    private ViewUserPrefSeparatorItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout userPrefSeparatorContainer,
            @NonNull TextView userPrefSeparatorValue) {
        this.rootView = rootView;
        this.userPrefSeparatorContainer = userPrefSeparatorContainer;
        this.userPrefSeparatorValue = userPrefSeparatorValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserPrefSeparatorItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching; the caller adds the root where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserPrefSeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, and a non-null parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.view_user_pref_separator_item, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this addView call throw
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserPrefSeparatorItemBinding bind(@NonNull View rootView) {
        // Throws ClassCastException if the root is not a RelativeLayout, before the value lookup
        // runs.
        RelativeLayout userPrefSeparatorContainer = (RelativeLayout) rootView;

        TextView userPrefSeparatorValue = ViewBindings.findChildViewById(rootView,
                R.id.user_pref_separator_value);
        if (userPrefSeparatorValue == null) {
            // The id is named a second time here because there is no id variable; the message ends
            // with the value view's full resource name.
            String missingId = rootView.getResources().getResourceName(R.id.user_pref_separator_value);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ViewUserPrefSeparatorItemBinding((RelativeLayout) rootView,
                userPrefSeparatorContainer, userPrefSeparatorValue);
    }
}
