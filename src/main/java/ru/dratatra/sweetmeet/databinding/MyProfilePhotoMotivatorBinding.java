/*
 * Binds the two child views of the my_profile_photo_motivator layout, whose root is a
 * LinearLayout, to typed fields. Inflation in either inflate overload ends in bind, which looks up
 * the FrameLayout and then the TextView by id and constructs the holder only when both exist. A
 * missing id stops the lookup at that view and is reported by its full resource name in a
 * NullPointerException.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class MyProfilePhotoMotivatorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout myProfilePhotoMotivatorAddPhotoView;

    @NonNull
    public final TextView myProfilePhotoMotivatorDescription;

    /**
     * Reached only from bind after both lookups succeed, so neither field is ever null.
     */
    private MyProfilePhotoMotivatorBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout myProfilePhotoMotivatorAddPhotoView,
            @NonNull TextView myProfilePhotoMotivatorDescription) {
        this.rootView = rootView;
        this.myProfilePhotoMotivatorAddPhotoView = myProfilePhotoMotivatorAddPhotoView;
        this.myProfilePhotoMotivatorDescription = myProfilePhotoMotivatorDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyProfilePhotoMotivatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyProfilePhotoMotivatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that parent only supplies LayoutParams; whether the view is
        // actually added is decided by attachToParent below.
        View root = inflater.inflate(R.layout.my_profile_photo_motivator, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyProfilePhotoMotivatorBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with that view's id set.
        int id;
        // Breaking out of this block skips the return and falls through to the exception.
        missingId: {
            id = R.id.my_profile_photo_motivator_add_photo_view;
            // Checked first, so if both ids are absent the error names this one.
            FrameLayout myProfilePhotoMotivatorAddPhotoView = ViewBindings.findChildViewById(rootView, id);
            if (myProfilePhotoMotivatorAddPhotoView == null) {
                break missingId;
            }

            id = R.id.my_profile_photo_motivator_description;
            TextView myProfilePhotoMotivatorDescription = ViewBindings.findChildViewById(rootView, id);
            if (myProfilePhotoMotivatorDescription == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new MyProfilePhotoMotivatorBinding((LinearLayout) rootView,
                    myProfilePhotoMotivatorAddPhotoView, myProfilePhotoMotivatorDescription);
        }
        // Builds a message such as "Missing required view with ID:
        // ru.dratatra.sweetmeet:id/my_profile_photo_motivator_description".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
