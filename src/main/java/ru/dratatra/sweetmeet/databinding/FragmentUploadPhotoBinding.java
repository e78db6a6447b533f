/*
 * Builds a typed holder for the upload-photo layout, whose root is a LinearLayout, so callers use
 * named fields instead of repeated id lookups. Callers get an instance through one of the two
 * inflate overloads, or through bind when the view tree already exists. Both inflate overloads
 * funnel into bind, which is the only place the private constructor is called. bind resolves five
 * child views in a fixed order and stops at the first one it cannot find, throwing with that
 * view's resource name. A returned binding therefore always holds all five views, none of them
 * null.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

/**
 * Instances are immutable snapshots of one view tree, so a binding is tied to the views it was
 * built from; re-inflating the layout needs a new binding.
 */
public final class FragmentUploadPhotoBinding implements ViewBinding {
    /**
     * This is the same object passed to bind; getRoot returns it under the narrower LinearLayout
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView uploadFirstPhotoMotivatorAddPhotoIconImageView;

    @NonNull
    public final TextView uploadFirstPhotoMotivatorDescriptionTextView;

    @NonNull
    public final Button uploadFirstPhotoMotivatorFromPicker;

    @NonNull
    public final ProgressBar uploadFirstPhotoMotivatorProgressView;

    @NonNull
    public final SimpleDraweeView uploadFirstPhotoMotivatorUserPhotoImageView;

    private FragmentUploadPhotoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView uploadFirstPhotoMotivatorAddPhotoIconImageView,
            @NonNull TextView uploadFirstPhotoMotivatorDescriptionTextView,
            @NonNull Button uploadFirstPhotoMotivatorFromPicker,
            @NonNull ProgressBar uploadFirstPhotoMotivatorProgressView,
            @NonNull SimpleDraweeView uploadFirstPhotoMotivatorUserPhotoImageView) {
        this.rootView = rootView;
        this.uploadFirstPhotoMotivatorAddPhotoIconImageView = uploadFirstPhotoMotivatorAddPhotoIconImageView;
        this.uploadFirstPhotoMotivatorDescriptionTextView = uploadFirstPhotoMotivatorDescriptionTextView;
        this.uploadFirstPhotoMotivatorFromPicker = uploadFirstPhotoMotivatorFromPicker;
        this.uploadFirstPhotoMotivatorProgressView = uploadFirstPhotoMotivatorProgressView;
        this.uploadFirstPhotoMotivatorUserPhotoImageView = uploadFirstPhotoMotivatorUserPhotoImageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the inflated root has no layout params from a
        // container until something adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUploadPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build layout params
        // from it without adding the view; adding happens once, below, only when asked.
        View root = inflater.inflate(R.layout.fragment_upload_photo, parent, false);
        if (attachToParent) {
            // When attachToParent is true the caller must pass a non-null parent, since addView is
            // called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUploadPhotoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            // Lookups run in alphabetical order of id name, so if several views are absent, the
            // first one in that order is the one reported.
            id = R.id.upload_first_photo_motivator_add_photo_icon_Image_view;
            // The lookup result is cast to the declared type on assignment, so a view with this id
            // but an unrelated class fails with a ClassCastException rather than the missing-view
            // exception.
            ImageView uploadFirstPhotoMotivatorAddPhotoIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (uploadFirstPhotoMotivatorAddPhotoIconImageView == null) {
                break missingId;
            }

            id = R.id.upload_first_photo_motivator_description_text_view;
            TextView uploadFirstPhotoMotivatorDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (uploadFirstPhotoMotivatorDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.upload_first_photo_motivator_from_picker;
            Button uploadFirstPhotoMotivatorFromPicker = ViewBindings.findChildViewById(rootView, id);
            if (uploadFirstPhotoMotivatorFromPicker == null) {
                break missingId;
            }

            id = R.id.upload_first_photo_motivator_progress_view;
            ProgressBar uploadFirstPhotoMotivatorProgressView = ViewBindings.findChildViewById(rootView, id);
            if (uploadFirstPhotoMotivatorProgressView == null) {
                break missingId;
            }

            id = R.id.upload_first_photo_motivator_user_photo_image_view;
            SimpleDraweeView uploadFirstPhotoMotivatorUserPhotoImageView = ViewBindings.findChildViewById(rootView, id);
            if (uploadFirstPhotoMotivatorUserPhotoImageView == null) {
                break missingId;
            }

            // The root is cast unchecked: a layout whose top element is not a LinearLayout fails
            // here with a ClassCastException, even when all five children were found.
            return new FragmentUploadPhotoBinding((LinearLayout) rootView,
                    uploadFirstPhotoMotivatorAddPhotoIconImageView, uploadFirstPhotoMotivatorDescriptionTextView,
                    uploadFirstPhotoMotivatorFromPicker, uploadFirstPhotoMotivatorProgressView,
                    uploadFirstPhotoMotivatorUserPhotoImageView);
        }
        // Execution reaches this line only through a break, so id still holds the lookup that
        // failed; getResourceName turns it into a readable "package:type/entry" name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
