/*
 * Binds the photo-rules dialog layout, holding its positive button and the LinearLayout that
 * contains the rules under a RelativeLayout root. inflate feeds bind, and bind checks the two ids
 * in order before building the holder.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class DialogRequestPhotoRulesViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button positiveBtn;

    @NonNull
    public final LinearLayout rulesContainer;

    private DialogRequestPhotoRulesViewBinding(@NonNull RelativeLayout rootView,
            @NonNull Button positiveBtn, @NonNull LinearLayout rulesContainer) {
        this.rootView = rootView;
        this.positiveBtn = positiveBtn;
        this.rulesContainer = rulesContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRequestPhotoRulesViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRequestPhotoRulesViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is handled by hand rather than by the inflater, so the returned root is always
        // the layout's own root, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_request_photo_rules_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRequestPhotoRulesViewBinding bind(@NonNull View rootView) {
        int id;
        // positiveBtn is checked first, so when both views are missing the exception names
        // positiveBtn.
        missingId: {
            id = R.id.positiveBtn;
            Button positiveBtn = ViewBindings.findChildViewById(rootView, id);
            if (positiveBtn == null) {
                break missingId;
            }

            id = R.id.rules_container;
            LinearLayout rulesContainer = ViewBindings.findChildViewById(rootView, id);
            if (rulesContainer == null) {
                break missingId;
            }

            // Succeeds only if rootView is a RelativeLayout; otherwise the cast throws
            // ClassCastException.
            return new DialogRequestPhotoRulesViewBinding((RelativeLayout) rootView, positiveBtn,
                    rulesContainer);
        }
        // Builds the message from the resource name of the id that failed, for example one ending
        // in "id/rules_container".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
