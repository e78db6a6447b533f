/*
 * Binds the swipe-limit bottom sheet layout, a ConstraintLayout root with ten required children.
 * There are five TextViews, two ImageViews and three fields typed only as View. inflate builds the
 * tree, optionally adds it to a parent, and passes the root to bind. bind resolves each child by
 * ID in the order the fields are declared. It either constructs the binding or throws, naming the
 * first absent ID.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class BottomSheetSwipeLimitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, like buttonBg and timerBg, so any view class in the layout satisfies
     * the field and no cast can fail for it; callers must cast themselves to use anything beyond
     * View methods.
     */
    @NonNull
    public final View bg;

    @NonNull
    public final View buttonBg;

    @NonNull
    public final TextView buttonText1;

    @NonNull
    public final TextView buttonText2;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView icClose;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView timer;

    @NonNull
    public final View timerBg;

    @NonNull
    public final TextView title;

    /**
     * Private; bind calls it only after all ten lookups return non-null views.
     */
    private BottomSheetSwipeLimitBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
            @NonNull View buttonBg, @NonNull TextView buttonText1, @NonNull TextView buttonText2,
            @NonNull TextView description, @NonNull ImageView icClose, @NonNull ImageView icon,
            @NonNull TextView timer, @NonNull View timerBg, @NonNull TextView title) {
        this.rootView = rootView;
        this.bg = bg;
        this.buttonBg = buttonBg;
        this.buttonText1 = buttonText1;
        this.buttonText2 = buttonText2;
        this.description = description;
        this.icClose = icClose;
        this.icon = icon;
        this.timer = timer;
        this.timerBg = timerBg;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomSheetSwipeLimitBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root is detached and gets no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomSheetSwipeLimitBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the ConstraintLayout root that bind casts,
        // not the parent.
        View root = inflater.inflate(R.layout.bottom_sheet_swipe_limit, parent, false);
        // When this is true the parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomSheetSwipeLimitBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            // bg is checked first. A layout lacking bg, icClose and title reports only bg, because
            // the break happens at the first miss.
            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.button_bg;
            View buttonBg = ViewBindings.findChildViewById(rootView, id);
            if (buttonBg == null) {
                break missingId;
            }

            id = R.id.button_text1;
            TextView buttonText1 = ViewBindings.findChildViewById(rootView, id);
            if (buttonText1 == null) {
                break missingId;
            }

            id = R.id.button_text2;
            TextView buttonText2 = ViewBindings.findChildViewById(rootView, id);
            if (buttonText2 == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // The icClose ID is camel-case, unlike the snake_case IDs around it, so an error for
            // it reads .../id/icClose.
            id = R.id.icClose;
            ImageView icClose = ViewBindings.findChildViewById(rootView, id);
            if (icClose == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.timer;
            TextView timer = ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }

            id = R.id.timer_bg;
            View timerBg = ViewBindings.findChildViewById(rootView, id);
            if (timerBg == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
            return new BottomSheetSwipeLimitBinding((ConstraintLayout) rootView, bg, buttonBg,
                    buttonText1, buttonText2, description, icClose, icon, timer, timerBg, title);
        }
        // id holds the ID of the lookup that failed; getResourceName turns it into package:id/name
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
