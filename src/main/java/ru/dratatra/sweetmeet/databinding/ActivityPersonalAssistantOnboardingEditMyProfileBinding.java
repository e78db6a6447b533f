/*
 * Wraps the inflated onboarding profile edit layout: a LinearLayout root with a progress bar, a
 * RelativeLayout blocker, a Toolbar, two TextViews for skip and step, and a FrameLayout for photo
 * upload. inflate produces the tree and passes the root to bind. bind checks all six children in
 * order and returns them bundled, or throws naming the first one absent.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityPersonalAssistantOnboardingEditMyProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressOnboarding;

    @NonNull
    public final RelativeLayout rlBlocker;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvSkip;

    @NonNull
    public final TextView tvStepOnboarding;

    @NonNull
    public final FrameLayout uploadPhotoRv;

    /**
     * Only bind calls this, after confirming each argument is non-null, which upholds the NonNull
     * annotations on the public fields.
     */
    private ActivityPersonalAssistantOnboardingEditMyProfileBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar progressOnboarding, @NonNull RelativeLayout rlBlocker,
            @NonNull Toolbar toolbar, @NonNull TextView tvSkip, @NonNull TextView tvStepOnboarding,
            @NonNull FrameLayout uploadPhotoRv) {
        this.rootView = rootView;
        this.progressOnboarding = progressOnboarding;
        this.rlBlocker = rlBlocker;
        this.toolbar = toolbar;
        this.tvSkip = tvSkip;
        this.tvStepOnboarding = tvStepOnboarding;
        this.uploadPhotoRv = uploadPhotoRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root instance that bind received, narrowed to LinearLayout.
        return rootView;
    }

    @NonNull
    public static ActivityPersonalAssistantOnboardingEditMyProfileBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Equivalent to passing a null parent and not attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalAssistantOnboardingEditMyProfileBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed to false, so the parent only shapes the root's layout params; with
        // attachToParent true the parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.activity_personal_assistant_onboarding_edit_my_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonalAssistantOnboardingEditMyProfileBinding bind(
            @NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Checks run progressOnboarding, rlBlocker, toolbar, tvSkip, tvStepOnboarding, then
        // upload_photo_rv; because id is assigned before each lookup, a break leaves it on the
        // view that failed.
        missingId: {
            id = R.id.progressOnboarding;
            ProgressBar progressOnboarding = ViewBindings.findChildViewById(rootView, id);
            if (progressOnboarding == null) {
                break missingId;
            }

            id = R.id.rlBlocker;
            RelativeLayout rlBlocker = ViewBindings.findChildViewById(rootView, id);
            if (rlBlocker == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvSkip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            id = R.id.tvStepOnboarding;
            TextView tvStepOnboarding = ViewBindings.findChildViewById(rootView, id);
            if (tvStepOnboarding == null) {
                break missingId;
            }

            id = R.id.upload_photo_rv;
            FrameLayout uploadPhotoRv = ViewBindings.findChildViewById(rootView, id);
            if (uploadPhotoRv == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout; the two TextViews share
            // a type, so swapping tvSkip and tvStepOnboarding here would still compile.
            return new ActivityPersonalAssistantOnboardingEditMyProfileBinding((LinearLayout) rootView,
                    progressOnboarding, rlBlocker, toolbar, tvSkip, tvStepOnboarding,
                    uploadPhotoRv);
        }
        // Example: with tvSkip absent, id equals R.id.tvSkip and the message ends with the
        // resource name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
