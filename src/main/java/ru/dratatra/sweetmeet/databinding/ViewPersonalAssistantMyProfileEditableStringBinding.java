/*
 * Binds the view_personal_assistant_my_profile_editable_string layout: a LinearLayout root with a
 * chevron image, two RelativeLayouts rlEmpty and rlFull, and three TextViews. Either inflate
 * overload inflates the tree without attaching it and passes it to bind. bind checks the six ids
 * in order and constructs the binding only when all of them exist. Any absent id stops bind with a
 * NullPointerException carrying that id's resource name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewPersonalAssistantMyProfileEditableStringBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView chevron;

    @NonNull
    public final RelativeLayout rlEmpty;

    @NonNull
    public final RelativeLayout rlFull;

    @NonNull
    public final TextView tvPlaceholder;

    @NonNull
    public final TextView tvText;

    /**
     * Resolved by R.id.tvTitle, the same id name used in the two other personal assistant
     * bindings. Lookups search only below this root, so the shared id does not reach across
     * layouts.
     */
    @NonNull
    public final TextView tvTitle;

    private ViewPersonalAssistantMyProfileEditableStringBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView chevron, @NonNull RelativeLayout rlEmpty,
            @NonNull RelativeLayout rlFull, @NonNull TextView tvPlaceholder,
            @NonNull TextView tvText, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.chevron = chevron;
        this.rlEmpty = rlEmpty;
        this.rlFull = rlFull;
        this.tvPlaceholder = tvPlaceholder;
        this.tvText = tvText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPersonalAssistantMyProfileEditableStringBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Short form of the three-argument inflate with no parent, so the returned root is
        // detached and has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPersonalAssistantMyProfileEditableStringBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so the return value is the inflated view itself.
        // Attaching is left to addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.view_personal_assistant_my_profile_editable_string, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPersonalAssistantMyProfileEditableStringBinding bind(@NonNull View rootView) {
        // Tracks the id being checked so the code after the labeled block can name it.
        int id;
        missingId: {
            id = R.id.chevron;
            ImageView chevron = ViewBindings.findChildViewById(rootView, id);
            if (chevron == null) {
                break missingId;
            }

            id = R.id.rlEmpty;
            RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
            if (rlEmpty == null) {
                break missingId;
            }

            id = R.id.rlFull;
            RelativeLayout rlFull = ViewBindings.findChildViewById(rootView, id);
            if (rlFull == null) {
                break missingId;
            }

            id = R.id.tvPlaceholder;
            TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (tvPlaceholder == null) {
                break missingId;
            }

            id = R.id.tvText;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // tvTitle is checked last, so the error names it only when all five earlier ids are
            // present.
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after all six lookups have passed.
            return new ViewPersonalAssistantMyProfileEditableStringBinding((LinearLayout) rootView,
                    chevron, rlEmpty, rlFull, tvPlaceholder, tvText, tvTitle);
        }
        // Resolving the name uses rootView's resources and throws Resources.NotFoundException if
        // the id is not defined there.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
