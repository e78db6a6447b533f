/*
 * Binds the answers wheel layout, giving the send Button and a platform android.widget
 * NumberPicker alongside the root RelativeLayout. Callers normally go through inflate, which
 * builds the views and passes the root to bind. bind looks up both children in a fixed order and
 * either returns a fully populated binding or throws, so no field of a returned binding is null.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class BotAnswersDialogWheelItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button answersSend;

    @NonNull
    public final NumberPicker answersWheelPicker;

    private BotAnswersDialogWheelItemBinding(@NonNull RelativeLayout rootView,
            @NonNull Button answersSend, @NonNull NumberPicker answersWheelPicker) {
        this.rootView = rootView;
        this.answersSend = answersSend;
        this.answersWheelPicker = answersWheelPicker;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BotAnswersDialogWheelItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes from XML are not turned into layout
        // params until the view is added to some container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BotAnswersDialogWheelItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the inflated root itself; attaching, if asked
        // for, is done by hand on the next lines.
        View root = inflater.inflate(R.layout.bot_answers_dialog_wheel_item, parent, false);
        // A true flag with a null parent fails at addView, so callers must pair attaching with a
        // real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BotAnswersDialogWheelItemBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first one missing is reported by its resource name.
        int id;
        missingId: {
            // The send button is checked first, so if both children are missing, the exception
            // names answers_send and the picker is never looked up.
            id = R.id.answers_send;
            Button answersSend = ViewBindings.findChildViewById(rootView, id);
            if (answersSend == null) {
                break missingId;
            }

            id = R.id.answers_wheel_picker;
            // The result is assigned to the platform NumberPicker type, so the layout must use
            // that class here; a different picker class fails with ClassCastException.
            NumberPicker answersWheelPicker = ViewBindings.findChildViewById(rootView, id);
            if (answersWheelPicker == null) {
                break missingId;
            }

            return new BotAnswersDialogWheelItemBinding((RelativeLayout) rootView, answersSend,
                    answersWheelPicker);
        }
        // id holds the value set just before the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
