/*
 * Gives typed access to the fragment_avatar_moderation_dialog layout, whose root is a FrameLayout
 * holding seven required views: two Buttons, an ImageButton, two ImageViews, a nested FrameLayout
 * and a TextView. inflate builds the tree without attaching and then calls bind, which resolves
 * the ids in field order. The private constructor is reached only after every lookup succeeds, so
 * all seven public fields are non-null on any instance. A missing or wrongly typed view stops
 * binding with an exception instead.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentAvatarModerationDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageButton closeBtn;

    @NonNull
    public final Button goBtn;

    @NonNull
    public final ImageView icPhotoDeclined;

    @NonNull
    public final ImageView photo;

    /**
     * progress is stored as a FrameLayout, so the view with id progress in the layout must be a
     * FrameLayout or a subclass of it.
     */
    @NonNull
    public final FrameLayout progress;

    @NonNull
    public final TextView text;

    @NonNull
    public final Button uploadBtn;

    private FragmentAvatarModerationDialogBinding(@NonNull FrameLayout rootView,
            @NonNull ImageButton closeBtn, @NonNull Button goBtn,
            @NonNull ImageView icPhotoDeclined, @NonNull ImageView photo,
            @NonNull FrameLayout progress, @NonNull TextView text, @NonNull Button uploadBtn) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.goBtn = goBtn;
        this.icPhotoDeclined = icPhotoDeclined;
        this.photo = photo;
        this.progress = progress;
        this.text = text;
        this.uploadBtn = uploadBtn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // This returns the outer FrameLayout, which differs from the progress field even though
        // both have the same type.
        return rootView;
    }

    @NonNull
    public static FragmentAvatarModerationDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAvatarModerationDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater, so the inflater never adds the view
        // itself. Only the addView call below does.
        View root = inflater.inflate(R.layout.fragment_avatar_moderation_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAvatarModerationDialogBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view, leaving its id for the error below.
        int id;
        // id is declared outside the labelled block so that it keeps its last value after break.
        // Each break comes right after id is assigned, so it always holds the failing lookup when
        // read below.
        missingId: {
            id = R.id.close_btn;
            ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.go_btn;
            Button goBtn = ViewBindings.findChildViewById(rootView, id);
            if (goBtn == null) {
                break missingId;
            }

            id = R.id.ic_photo_declined;
            ImageView icPhotoDeclined = ViewBindings.findChildViewById(rootView, id);
            if (icPhotoDeclined == null) {
                break missingId;
            }

            id = R.id.photo;
            ImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.progress;
            // Example: if close_btn, go_btn, ic_photo_declined and photo resolve but progress is
            // missing, id equals R.id.progress on exit, and text and upload_btn are never looked
            // up.
            FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.upload_btn;
            Button uploadBtn = ViewBindings.findChildViewById(rootView, id);
            if (uploadBtn == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all seven lookups succeed. A different
            // root type fails here with ClassCastException.
            return new FragmentAvatarModerationDialogBinding((FrameLayout) rootView, closeBtn,
                    goBtn, icPhotoDeclined, photo, progress, text, uploadBtn);
        }
        // getResourceName turns the numeric id into its readable resource name for the error, and
        // throws Resources.NotFoundException if the id is not defined.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
