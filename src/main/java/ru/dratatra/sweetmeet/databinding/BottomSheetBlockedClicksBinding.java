/*
 * Binds the blocked-clicks bottom sheet layout, holding references to four required child views
 * under a LinearLayout root. inflate creates the tree without letting the inflater attach it, adds
 * it to the parent itself when asked, and then calls bind. bind resolves the children one after
 * another, stops at the first absent one, and otherwise passes them all to the private
 * constructor. The fields are final and set once, so a binding keeps pointing at the views it was
 * built from.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class BottomSheetBlockedClicksBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView blockedClicksActionView;

    @NonNull
    public final ImageView blockedClicksClockImageView;

    @NonNull
    public final LinearLayout blockedClicksMainContentContainer;

    @NonNull
    public final TextView blockedClicksTimerTextView;

    /**
     * Private, so each instance comes from bind, which has already checked every argument for
     * null.
     */
    private BottomSheetBlockedClicksBinding(@NonNull LinearLayout rootView,
            @NonNull TextView blockedClicksActionView,
            @NonNull ImageView blockedClicksClockImageView,
            @NonNull LinearLayout blockedClicksMainContentContainer,
            @NonNull TextView blockedClicksTimerTextView) {
        this.rootView = rootView;
        this.blockedClicksActionView = blockedClicksActionView;
        this.blockedClicksClockImageView = blockedClicksClockImageView;
        this.blockedClicksMainContentContainer = blockedClicksMainContentContainer;
        this.blockedClicksTimerTextView = blockedClicksTimerTextView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetBlockedClicksBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is neither attached nor given layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetBlockedClicksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new root, not the parent, and bind
        // receives the view it expects.
        View root = inflater.inflate(R.layout.bottom_sheet_blocked_clicks, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetBlockedClicksBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.blocked_clicks_action_view;
            TextView blockedClicksActionView = ViewBindings.findChildViewById(rootView, id);
            if (blockedClicksActionView == null) {
                break missingId;
            }

            // If the action view is found but the clock image is absent, the break leaves id at
            // blocked_clicks_clock_image_view and the last two lookups never run.
            id = R.id.blocked_clicks_clock_image_view;
            ImageView blockedClicksClockImageView = ViewBindings.findChildViewById(rootView, id);
            if (blockedClicksClockImageView == null) {
                break missingId;
            }

            id = R.id.blocked_clicks_main_content_container;
            // Looked up by ID like the other children, so this container is a separate view from
            // the root even though both are LinearLayouts.
            LinearLayout blockedClicksMainContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (blockedClicksMainContentContainer == null) {
                break missingId;
            }

            id = R.id.blocked_clicks_timer_text_view;
            TextView blockedClicksTimerTextView = ViewBindings.findChildViewById(rootView, id);
            if (blockedClicksTimerTextView == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout's root is not a LinearLayout.
            return new BottomSheetBlockedClicksBinding((LinearLayout) rootView,
                    blockedClicksActionView, blockedClicksClockImageView,
                    blockedClicksMainContentContainer, blockedClicksTimerTextView);
        }
        // id still holds the ID of the failed lookup, and getResourceName returns it in the form
        // package:id/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
