/*
 * Binds the view_personal_assistant_my_profile_editable_basic_info layout, a LinearLayout root
 * holding llBasicInfoContainer and tvTitle. inflate hands the tree to bind, which looks up the two
 * children in that order and then casts the root. The first absent id ends bind with a
 * NullPointerException.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewPersonalAssistantMyProfileEditableBasicInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A child LinearLayout found by id, distinct from rootView even though both are LinearLayouts.
     */
    @NonNull
    public final LinearLayout llBasicInfoContainer;

    @NonNull
    public final TextView tvTitle;

    private ViewPersonalAssistantMyProfileEditableBasicInfoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llBasicInfoContainer, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llBasicInfoContainer = llBasicInfoContainer;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPersonalAssistantMyProfileEditableBasicInfoBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPersonalAssistantMyProfileEditableBasicInfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached, with parent used only for layout params. addView
        // attaches it when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_personal_assistant_my_profile_editable_basic_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPersonalAssistantMyProfileEditableBasicInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // If llBasicInfoContainer is missing, tvTitle is never looked up, and the error names
            // R.id.llBasicInfoContainer even when both views are absent.
            id = R.id.llBasicInfoContainer;
            LinearLayout llBasicInfoContainer = ViewBindings.findChildViewById(rootView, id);
            if (llBasicInfoContainer == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a non-LinearLayout root throws
            // ClassCastException at this point.
            return new ViewPersonalAssistantMyProfileEditableBasicInfoBinding((LinearLayout) rootView,
                    llBasicInfoContainer, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
