/*
 * Holds typed references to the views of the view_user_pref_about_item layout: its counter, icon,
 * text input layout, title and edit text. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated view straight to bind. bind
 * checks that every required child exists before the private constructor runs, so a built instance
 * never holds a null view reference. The root RelativeLayout is stored twice: as rootView,
 * returned by getRoot, and as userPrefDummyContainer.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.dratatra.sweetmeet.R;

public final class ViewUserPrefAboutItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same object as rootView: bind takes it from the cast root itself, not from a child
     * lookup by id.
     */
    @NonNull
    public final RelativeLayout userPrefDummyContainer;

    @NonNull
    public final TextView userPrefDummyCounter;

    @NonNull
    public final ImageView userPrefDummyIcon;

    @NonNull
    public final TextInputLayout userPrefDummyLayout;

    @NonNull
    public final TextView userPrefDummyTitle;

    @NonNull
    public final EditText userPrefDummyValue;

    /**
     * Only bind calls this, and only after all five child lookups have returned non-null views.
     */
    private ViewUserPrefAboutItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout userPrefDummyContainer,
            @NonNull TextView userPrefDummyCounter, @NonNull ImageView userPrefDummyIcon,
            @NonNull TextInputLayout userPrefDummyLayout, @NonNull TextView userPrefDummyTitle,
            @NonNull EditText userPrefDummyValue) {
        this.rootView = rootView;
        this.userPrefDummyContainer = userPrefDummyContainer;
        this.userPrefDummyCounter = userPrefDummyCounter;
        this.userPrefDummyIcon = userPrefDummyIcon;
        this.userPrefDummyLayout = userPrefDummyLayout;
        this.userPrefDummyTitle = userPrefDummyTitle;
        this.userPrefDummyValue = userPrefDummyValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserPrefAboutItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and false, the inflated root gets no layout params from a parent and
        // is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserPrefAboutItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the inflated view itself rather
        // than the parent; when a parent is given, it only supplies layout params here, and
        // attaching happens in the next step.
        View root = inflater.inflate(R.layout.view_user_pref_about_item, parent, false);
        // A true attachToParent needs a non-null parent; with a null parent, addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserPrefAboutItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // If the root is not a RelativeLayout, this cast throws ClassCastException before any
            // child is checked.
            RelativeLayout userPrefDummyContainer = (RelativeLayout) rootView;

            id = R.id.user_pref_dummy_counter;
            // Lookups run in a fixed order, and the first null one breaks out of the block with id
            // still set to it. Only that view is reported, even if later views are missing too.
            TextView userPrefDummyCounter = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyCounter == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_icon;
            ImageView userPrefDummyIcon = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyIcon == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_layout;
            TextInputLayout userPrefDummyLayout = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyLayout == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_title;
            TextView userPrefDummyTitle = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyTitle == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_value;
            EditText userPrefDummyValue = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyValue == null) {
                break missingId;
            }

            return new ViewUserPrefAboutItemBinding((RelativeLayout) rootView,
                    userPrefDummyContainer, userPrefDummyCounter, userPrefDummyIcon,
                    userPrefDummyLayout, userPrefDummyTitle, userPrefDummyValue);
        }
        // Example: if the icon lookup returns null, id is R.id.user_pref_dummy_icon, and
        // getResourceName turns it into a "package:id/user_pref_dummy_icon" style name that ends
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
