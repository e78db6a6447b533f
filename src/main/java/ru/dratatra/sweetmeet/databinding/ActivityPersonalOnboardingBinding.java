/*
 * Wraps the inflated personal onboarding layout, a FrameLayout root with one required FrameLayout
 * child named content; inflate builds it and bind checks that child before returning the holder.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityPersonalOnboardingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout content;

    private ActivityPersonalOnboardingBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPersonalOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws at addView; otherwise the parent is used only
     * for layout params.
     */
    @NonNull
    public static ActivityPersonalOnboardingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_personal_onboarding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonalOnboardingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A missing content view breaks out of this block with id still R.id.content, so the
        // message below names it.
        missingId: {
            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // Both root and child are FrameLayouts; the cast fails with ClassCastException if the
            // root is another type.
            return new ActivityPersonalOnboardingBinding((FrameLayout) rootView, content);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // This is a NullPointerException, not a checked exception, so callers need no try block,
        // but a layout lacking content crashes at bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
