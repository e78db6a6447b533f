/*
 * Holds typed references to the view_user_pref_diaposon_item layout: an icon, a title, a RangeBar
 * from the materialrangebar library, and the two text views beside it named left and right value.
 * Both inflate methods inflate the layout and pass the root to bind. bind resolves each child by
 * id and throws as soon as one is absent, so a returned instance has every field set. The root is
 * a RelativeLayout, and the container field and getRoot both refer to that one object.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appyvet.materialrangebar.RangeBar;

import ru.dratatra.sweetmeet.R;

public final class ViewUserPrefDiaposonItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Points to the root itself, since bind assigns it from the cast root view rather than from a
     * lookup.
     */
    @NonNull
    public final RelativeLayout userPrefDummyContainer;

    @NonNull
    public final ImageView userPrefDummyIcon;

    @NonNull
    public final TextView userPrefDummyLeftValue;

    @NonNull
    public final RangeBar userPrefDummyRangebar;

    @NonNull
    public final TextView userPrefDummyRightValue;

    @NonNull
    public final TextView userPrefDummyTitle;

    private ViewUserPrefDiaposonItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout userPrefDummyContainer, @NonNull ImageView userPrefDummyIcon,
            @NonNull TextView userPrefDummyLeftValue, @NonNull RangeBar userPrefDummyRangebar,
            @NonNull TextView userPrefDummyRightValue, @NonNull TextView userPrefDummyTitle) {
        this.rootView = rootView;
        this.userPrefDummyContainer = userPrefDummyContainer;
        this.userPrefDummyIcon = userPrefDummyIcon;
        this.userPrefDummyLeftValue = userPrefDummyLeftValue;
        this.userPrefDummyRangebar = userPrefDummyRangebar;
        this.userPrefDummyRightValue = userPrefDummyRightValue;
        this.userPrefDummyTitle = userPrefDummyTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserPrefDiaposonItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller is left to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserPrefDiaposonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here (false); the parent only shapes layout params, and
        // addView below does the attaching when asked.
        View root = inflater.inflate(R.layout.view_user_pref_diaposon_item, parent, false);
        // addView on a null parent throws NullPointerException, so a true flag needs a real
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserPrefDiaposonItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // The cast comes first, so a non-RelativeLayout root fails with ClassCastException
            // rather than a missing-view message.
            RelativeLayout userPrefDummyContainer = (RelativeLayout) rootView;

            id = R.id.user_pref_dummy_icon;
            // Each step stores the id before looking it up, so after a break the id names the view
            // that was not found.
            ImageView userPrefDummyIcon = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyIcon == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_left_value;
            TextView userPrefDummyLeftValue = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyLeftValue == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_rangebar;
            RangeBar userPrefDummyRangebar = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyRangebar == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_right_value;
            TextView userPrefDummyRightValue = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyRightValue == null) {
                break missingId;
            }

            id = R.id.user_pref_dummy_title;
            TextView userPrefDummyTitle = ViewBindings.findChildViewById(rootView, id);
            if (userPrefDummyTitle == null) {
                break missingId;
            }

            return new ViewUserPrefDiaposonItemBinding((RelativeLayout) rootView,
                    userPrefDummyContainer, userPrefDummyIcon, userPrefDummyLeftValue,
                    userPrefDummyRangebar, userPrefDummyRightValue, userPrefDummyTitle);
        }
        // Example: with no rangebar child, the block exits at that lookup, id is
        // R.id.user_pref_dummy_rangebar, and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
