/*
 * Gives typed access to the view_user_pref_string_item layout: an AppCompatEditText and a
 * TextInputLayout under a RelativeLayout root. Both inflate methods inflate the layout and finish
 * in bind, which finds the two children by id and throws NullPointerException naming the first one
 * missing. Unlike the item bindings with a container field, this one exposes the root only through
 * getRoot.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.dratatra.sweetmeet.R;

public final class ViewUserPrefStringItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatEditText userPrefStringEditText;

    @NonNull
    public final TextInputLayout userPrefStringInputLayout;

    /**
     * Called only from bind, after both children are found, so the fields are never null.
     */
    private ViewUserPrefStringItemBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatEditText userPrefStringEditText,
            @NonNull TextInputLayout userPrefStringInputLayout) {
        this.rootView = rootView;
        this.userPrefStringEditText = userPrefStringEditText;
        this.userPrefStringInputLayout = userPrefStringInputLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserPrefStringItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, leaving the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserPrefStringItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach (false); the parent, if any, only supplies layout
        // params before the optional addView.
        View root = inflater.inflate(R.layout.view_user_pref_string_item, parent, false);
        // attachToParent true with a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserPrefStringItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.user_pref_string_edit_text;
            // The edit text is checked before the input layout; if both are absent, only the edit
            // text's id is reported.
            AppCompatEditText userPrefStringEditText = ViewBindings.findChildViewById(rootView, id);
            if (userPrefStringEditText == null) {
                break missingId;
            }

            id = R.id.user_pref_string_input_layout;
            TextInputLayout userPrefStringInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (userPrefStringInputLayout == null) {
                break missingId;
            }

            // The cast happens only here, after both lookups, so a root of another type with both
            // children fails with ClassCastException, while one without them fails with the
            // missing-view message first.
            return new ViewUserPrefStringItemBinding((RelativeLayout) rootView,
                    userPrefStringEditText, userPrefStringInputLayout);
        }
        // Example: with the input layout missing, id is R.id.user_pref_string_input_layout when
        // the block exits, and that name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
