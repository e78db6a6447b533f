/*
 * Binds the like-actions dialog layout: a ConstraintLayout root holding two LinearLayout buttons
 * and a title. Both inflate overloads end in bind, and bind can also be called on a view that is
 * already inflated. bind looks up each child by id once, so the public fields never change after
 * the object is built.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class DialogOnLikeActionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout chatBtn;

    @NonNull
    public final LinearLayout sendBtn;

    @NonNull
    public final TextView title;

    private DialogOnLikeActionsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout chatBtn, @NonNull LinearLayout sendBtn,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.chatBtn = chatBtn;
        this.sendBtn = sendBtn;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOnLikeActionsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach means the root is inflated without a parent to build its
        // layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOnLikeActionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params and the
        // attach is done by hand below. Passing attachToParent true with a null parent fails at
        // addView with a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_on_like_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOnLikeActionsBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it still holds the first missing view's
        // id, and the later lookups never run.
        missingId: {
            id = R.id.chatBtn;
            LinearLayout chatBtn = ViewBindings.findChildViewById(rootView, id);
            if (chatBtn == null) {
                break missingId;
            }

            id = R.id.sendBtn;
            LinearLayout sendBtn = ViewBindings.findChildViewById(rootView, id);
            if (sendBtn == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException here.
            return new DialogOnLikeActionsBinding((ConstraintLayout) rootView, chatBtn, sendBtn,
                    title);
        }
        // Turns the numeric id into its resource name, so the message ends with a form like
        // "package:id/sendBtn" instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
