/*
 * Wraps the activity_onboarding_edit_my_profile layout, a LinearLayout root with a toolbar, a
 * progress bar, two text views, a RelativeLayout and a FrameLayout. bind looks up the six child
 * ids in declaration order and returns an instance only if all are present. Otherwise it throws
 * with the resource name of the first id not found. inflate builds the view and hands it straight
 * to bind.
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

public final class ActivityOnboardingEditMyProfileBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar progressOnboarding;

    @NonNull
    public final RelativeLayout rlBlocker;

    /**
     * This is the appcompat Toolbar; the view under R.id.toolbar must be of that class, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvSkip;

    @NonNull
    public final TextView tvStepOnboarding;

    @NonNull
    public final FrameLayout uploadPhotoRv;

    /**
     * Only bind calls this, and it passes the views in the order it looked them up.
     */
    private ActivityOnboardingEditMyProfileBinding(@NonNull LinearLayout rootView,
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
        return rootView;
    }

    @NonNull
    public static ActivityOnboardingEditMyProfileBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, leaving the caller to add the root to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnboardingEditMyProfileBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The view joins the parent through addView below, so
        // passing attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.activity_onboarding_edit_my_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnboardingEditMyProfileBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        missingId: {
            // Each id must resolve to a view of the declared type. They are checked in order, and
            // the first null ends the search.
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

            // The root is only cast, never searched for, so a root of another type throws
            // ClassCastException here after the lookups.
            return new ActivityOnboardingEditMyProfileBinding((LinearLayout) rootView, progressOnboarding,
                    rlBlocker, toolbar, tvSkip, tvStepOnboarding, uploadPhotoRv);
        }
        // For example, if progressOnboarding, rlBlocker and toolbar are found but tvSkip is not,
        // id holds tvSkip's id and the message names it. In that case tvStepOnboarding and
        // upload_photo_rv are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
