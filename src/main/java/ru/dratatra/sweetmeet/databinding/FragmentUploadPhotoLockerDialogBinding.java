/*
 * Binds the locker dialog layout, whose root is a RelativeLayout, to six typed fields: two images,
 * a close image button, two texts and an upload button. Callers get an instance from the inflate
 * overloads, which inflate the layout without attaching and then hand the tree to bind. bind is
 * the only caller of the private constructor. It stops at the first absent child view, reports
 * that view's resource name in a NullPointerException, and otherwise returns a binding whose
 * fields are all set.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentUploadPhotoLockerDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageButton closeBtn;

    @NonNull
    public final ImageView hearts;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    @NonNull
    public final Button uploadBtn;

    /**
     * Reached only from bind after every lookup succeeded, so none of the six fields is ever null.
     */
    private FragmentUploadPhotoLockerDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView avatar, @NonNull ImageButton closeBtn, @NonNull ImageView hearts,
            @NonNull TextView subtitle, @NonNull TextView title, @NonNull Button uploadBtn) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.closeBtn = closeBtn;
        this.hearts = hearts;
        this.subtitle = subtitle;
        this.title = title;
        this.uploadBtn = uploadBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUploadPhotoLockerDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing no parent and false, so the caller must add getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUploadPhotoLockerDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done separately so the same
        // bind path runs whether or not the view is attached.
        View root = inflater.inflate(R.layout.fragment_upload_photo_locker_dialog, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent fails at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUploadPhotoLockerDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            // Checks follow alphabetical order of the id names: avatar, close_btn, hearts,
            // subtitle, title, uploadBtn.
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.close_btn;
            ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.hearts;
            ImageView hearts = ViewBindings.findChildViewById(rootView, id);
            if (hearts == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Unlike the snake_case ids above, this id is camelCase and must match the layout's id
            // spelling exactly, or the lookup returns null and bind throws.
            id = R.id.uploadBtn;
            Button uploadBtn = ViewBindings.findChildViewById(rootView, id);
            if (uploadBtn == null) {
                break missingId;
            }

            // Casting the root requires the layout's top element to be a RelativeLayout; any other
            // root class raises a ClassCastException here.
            return new FragmentUploadPhotoLockerDialogBinding((RelativeLayout) rootView, avatar, closeBtn,
                    hearts, subtitle, title, uploadBtn);
        }
        // Only a break lands here, with id left at the failed lookup; for example, if title is
        // absent, the message names the title id after avatar through subtitle were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
