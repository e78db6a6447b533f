/*
 * Gives typed access to the view_user_pref_dummy_item layout: an edit ImageButton, an icon, a
 * title and a value TextView inside a RelativeLayout root. The inflate methods inflate that layout
 * and hand the root to bind, and bind is also the entry point for views inflated elsewhere. bind
 * checks the four children in a fixed order and throws NullPointerException naming the first one
 * missing. Because of that check, every field of a built instance is non-null.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewUserPrefDummyItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same RelativeLayout as rootView, assigned in bind from the cast root rather than from an
     * id lookup.
     */
    @NonNull
    public final RelativeLayout userPrefDummyContainer;

    @NonNull
    public final ImageButton userPrefDummyEdit;

    @NonNull
    public final ImageView userPrefDummyIcon;

    @NonNull
    public final TextView userPrefDummyTitle;

    @NonNull
    public final TextView userPrefDummyValue;

    private ViewUserPrefDummyItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout userPrefDummyContainer,
            @NonNull ImageButton userPrefDummyEdit, @NonNull ImageView userPrefDummyIcon,
            @NonNull TextView userPrefDummyTitle, @NonNull TextView userPrefDummyValue) {
        this.rootView = rootView;
        this.userPrefDummyContainer = userPrefDummyContainer;
        this.userPrefDummyEdit = userPrefDummyEdit;
        this.userPrefDummyIcon = userPrefDummyIcon;
        this.userPrefDummyTitle = userPrefDummyTitle;
        this.userPrefDummyValue = userPrefDummyValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserPrefDummyItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument form with a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserPrefDummyItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching (false), so the returned root is the item view itself;
        // attaching, if requested, follows below.
        View root = inflater.inflate(R.layout.view_user_pref_dummy_item, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserPrefDummyItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // Throws ClassCastException at once if the root is not a RelativeLayout, before any id
            // is checked.
            RelativeLayout userPrefDummyContainer = (RelativeLayout) rootView;

            id = R.id.user_pref_dummy_edit;
            // Lookup order is edit, icon, title, value; the first null one ends the block with id
            // still naming it.
            ImageButton userPrefDummyEdit = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyEdit == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_icon;
            ImageView userPrefDummyIcon = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyIcon == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_title;
            TextView userPrefDummyTitle = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyTitle == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_value;
            TextView userPrefDummyValue = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyValue == null) {
                break missingId;
            }

            return new ViewUserPrefDummyItemBinding((RelativeLayout) rootView,
                    userPrefDummyContainer, userPrefDummyEdit, userPrefDummyIcon,
                    userPrefDummyTitle, userPrefDummyValue);
        }
        // Example: if only the value view is absent, the first three lookups pass, id ends as
        // R.id.user_pref_dummy_value, and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
