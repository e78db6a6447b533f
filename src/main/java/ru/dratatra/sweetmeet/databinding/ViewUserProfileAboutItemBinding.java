/*
 * Gives typed access to the view_user_profile_about_item layout: an aboutView TextView and an
 * upload_photo_rv LinearLayout inside a RelativeLayout root. The inflate methods inflate that
 * layout and call bind, which finds both children by id before constructing the binding. A missing
 * child stops bind with NullPointerException naming that resource, so built instances hold no
 * nulls.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewUserProfileAboutItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView aboutView;

    @NonNull
    public final LinearLayout uploadPhotoRv;

    /**
     * Reached only from bind, after both lookups have returned views.
     */
    private ViewUserProfileAboutItemBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView aboutView, @NonNull LinearLayout uploadPhotoRv) {
        this.rootView = rootView;
        this.aboutView = aboutView;
        this.uploadPhotoRv = uploadPhotoRv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUserProfileAboutItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUserProfileAboutItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflated view detached; the parent, when given, only supplies layout
        // params.
        View root = inflater.inflate(R.layout.view_user_profile_about_item, parent, false);
        // If attachToParent is true but parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewUserProfileAboutItemBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.aboutView;
            // aboutView is looked up first, so when both children are missing, the error names
            // aboutView.
            TextView aboutView = ViewBindings.findChildViewById(rootView, id);
            if (aboutView == null) {
                break missingId;
            }

            id = R.id.upload_photo_rv;
            LinearLayout uploadPhotoRv = ViewBindings.findChildViewById(rootView, id);
            if (uploadPhotoRv == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after both lookups succeed, so a root of another
            // type fails here with ClassCastException.
            return new ViewUserProfileAboutItemBinding((RelativeLayout) rootView, aboutView,
                    uploadPhotoRv);
        }
        // Example: if aboutView exists but upload_photo_rv does not, id is R.id.upload_photo_rv
        // and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
