/*
 * Wraps the activity_new_vip_status layout, whose root is a HackyDrawerLayout holding a close
 * button and two frame layouts. bind finds close_btn, content_frame and main_content in that order
 * and throws with the first missing id's name, so a returned instance always has all four views.
 * The drawer field is the root itself, and inflate calls bind once the view is built.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public final class ActivityNewVipStatusBinding implements ViewBinding {
    @NonNull
    private final HackyDrawerLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * This is the same object as getRoot(); bind takes it from the root rather than finding it by
     * id.
     */
    @NonNull
    public final HackyDrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout mainContent;

    private ActivityNewVipStatusBinding(@NonNull HackyDrawerLayout rootView,
                                        @NonNull ImageView closeBtn, @NonNull FrameLayout contentFrame,
                                        @NonNull HackyDrawerLayout drawerLayout, @NonNull FrameLayout mainContent) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.contentFrame = contentFrame;
        this.drawerLayout = drawerLayout;
        this.mainContent = mainContent;
    }

    @Override
    @NonNull
    public HackyDrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNewVipStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNewVipStatusBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only for layout params. Attaching happens below and
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_new_vip_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNewVipStatusBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.content_frame;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // No id is set here, so a failure on this line is a ClassCastException from the cast,
            // not the missing-view message.
            HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

            id = R.id.main_content;
            FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            return new ActivityNewVipStatusBinding((HackyDrawerLayout) rootView, closeBtn, contentFrame,
                    drawerLayout, mainContent);
        }
        // If close_btn and content_frame are found but main_content is not, id still holds
        // main_content's id, so that name is what the exception reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
