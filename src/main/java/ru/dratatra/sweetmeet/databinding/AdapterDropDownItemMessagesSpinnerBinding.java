/*
 * Wraps the adapter_drop_down_item_messages_spinner layout, whose only view is its TextView root.
 * There are no child lookups, so bind just checks for null and casts, and text1 and getRoot return
 * the same view.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.sweetmeet.R;

public final class AdapterDropDownItemMessagesSpinnerBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Same object as rootView; the layout has no separate text child.
     */
    @NonNull
    public final TextView text1;

    private AdapterDropDownItemMessagesSpinnerBinding(@NonNull TextView rootView,
            @NonNull TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterDropDownItemMessagesSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterDropDownItemMessagesSpinnerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_drop_down_item_messages_spinner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterDropDownItemMessagesSpinnerBinding bind(@NonNull View rootView) {
        // With no child lookups, this check and the cast below are bind's only validation; a null
        // root throws NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException.
        TextView text1 = (TextView) rootView;

        return new AdapterDropDownItemMessagesSpinnerBinding((TextView) rootView, text1);
    }
}
