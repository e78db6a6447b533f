/*
 * Wraps the inflated base profile edit layout, holding its RelativeLayout root plus three required
 * children: a progress LinearLayout, a Toolbar and a FrameLayout. inflate creates the tree and
 * delegates to bind. bind resolves the children in a fixed order and either returns a fully
 * populated holder or throws for the first child that is absent.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityPersonalAssistantEditBaseProfileInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llProgress;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout uploadPhotoRv;

    /**
     * Private so every instance comes from bind, after all three children were found non-null.
     */
    private ActivityPersonalAssistantEditBaseProfileInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llProgress, @NonNull Toolbar toolbar,
            @NonNull FrameLayout uploadPhotoRv) {
        this.rootView = rootView;
        this.llProgress = llProgress;
        this.toolbar = toolbar;
        this.uploadPhotoRv = uploadPhotoRv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPersonalAssistantEditBaseProfileInfoBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalAssistantEditBaseProfileInfoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent may be null here; it only provides layout params because attaching is done by
        // hand just after, and passing attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_personal_assistant_edit_base_profile_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonalAssistantEditBaseProfileInfoBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run llProgress, toolbar, then upload_photo_rv, and the first null breaks out
        // with id naming it. So if the toolbar is absent, the message cites the toolbar id and
        // upload_photo_rv is never looked up.
        missingId: {
            id = R.id.llProgress;
            LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
            if (llProgress == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.upload_photo_rv;
            FrameLayout uploadPhotoRv = ViewBindings.findChildViewById(rootView, id);
            if (uploadPhotoRv == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout, otherwise it throws
            // ClassCastException.
            return new ActivityPersonalAssistantEditBaseProfileInfoBinding((RelativeLayout) rootView, llProgress, toolbar, uploadPhotoRv
                    );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
