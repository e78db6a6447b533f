/*
 * Gives typed access to the view_user_pref_onboarding_diaposon_alt_item layout: a title_diaposon
 * TextView, a RangeBar, and left and right value TextViews in a RelativeLayout root. The inflate
 * methods create that layout and then call bind, which looks up each child by id and stops at the
 * first one not found. A missing child raises NullPointerException naming its resource, so
 * constructed instances never hold nulls. The container field and getRoot refer to the same root
 * object.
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

import com.appyvet.materialrangebar.RangeBar;

import ru.dratatra.sweetmeet.R;

public final class ViewUserPrefOnboardingDiaposonAltItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView titleDiaposon;

    /**
     * Not a looked-up child: bind fills it with the root view cast to RelativeLayout.
     */
    @NonNull
    public final RelativeLayout userPrefDummyContainer;

    @NonNull
    public final TextView userPrefDummyLeftValue;

    @NonNull
    public final RangeBar userPrefDummyRangebar;

    @NonNull
    public final TextView userPrefDummyRightValue;

    /**
     * Only bind calls this, after all four children have been found.
     */
    private ViewUserPrefOnboardingDiaposonAltItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView titleDiaposon, @NonNull RelativeLayout userPrefDummyContainer,
            @NonNull TextView userPrefDummyLeftValue, @NonNull RangeBar userPrefDummyRangebar,
            @NonNull TextView userPrefDummyRightValue) {
        this.rootView = rootView;
        this.titleDiaposon = titleDiaposon;
        this.userPrefDummyContainer = userPrefDummyContainer;
        this.userPrefDummyLeftValue = userPrefDummyLeftValue;
        this.userPrefDummyRangebar = userPrefDummyRangebar;
        this.userPrefDummyRightValue = userPrefDummyRightValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserPrefOnboardingDiaposonAltItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Calls the full form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserPrefOnboardingDiaposonAltItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always returns the new view unattached (false); the parent is used only for
        // layout params.
        View root = inflater.inflate(R.layout.view_user_pref_onboarding_diaposon_alt_item, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserPrefOnboardingDiaposonAltItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.title_diaposon;
            // Unlike the other item bindings, this file looks up the title before casting the
            // root. A missing title is therefore reported before a non-RelativeLayout root could
            // cause ClassCastException.
            TextView titleDiaposon = ViewBindings.findChildViewById(rootView, id);
            if (titleDiaposon == null) {
                break missingId;
            }

            // This cast throws ClassCastException for a root of any other type, after the title
            // check has passed.
            RelativeLayout userPrefDummyContainer = (RelativeLayout) rootView;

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

            return new ViewUserPrefOnboardingDiaposonAltItemBinding((RelativeLayout) rootView,
                    titleDiaposon, userPrefDummyContainer, userPrefDummyLeftValue,
                    userPrefDummyRangebar, userPrefDummyRightValue);
        }
        // Example: if the title is found but the left value is not, id holds
        // R.id.user_pref_dummy_left_value here, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
