/*
 * Wraps an inflated wheel-item layout and holds direct references to its root RelativeLayout and
 * its single NumberPicker from the com.shawnlin library. Both inflate overloads build the view
 * tree and then hand it to bind, which is the only place the lookup and the root cast happen, so
 * every binding is checked the same way however it was obtained.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.shawnlin.numberpicker.NumberPicker;

import ru.dratatra.sweetmeet.R;

public final class BotAnswersDialogModernWheelItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final NumberPicker wheelSelector;

    private BotAnswersDialogModernWheelItemBinding(@NonNull RelativeLayout rootView,
            @NonNull NumberPicker wheelSelector) {
        this.rootView = rootView;
        this.wheelSelector = wheelSelector;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BotAnswersDialogModernWheelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BotAnswersDialogModernWheelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // attachToRoot stays false so that the inflater returns the new root rather than the
        // parent, which is what bind needs.
        View root = inflater.inflate(R.layout.bot_answers_dialog_modern_wheel_item, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, so a caller asking to attach must supply a
            // non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BotAnswersDialogModernWheelItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            id = R.id.wheel_selector;
            NumberPicker wheelSelector = ViewBindings.findChildViewById(rootView, id);
            if (wheelSelector == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // throws ClassCastException here.
            return new BotAnswersDialogModernWheelItemBinding((RelativeLayout) rootView, wheelSelector);
        }
        // Only reached through the break, so id still holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
