/*
 * Binds the views of the dialog_chat_rules_female layout to final fields, so callers can reach
 * them without doing their own lookups. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each required child by id in a fixed order and stops at the first one that
 * is absent. A built instance keeps the same root and five children for its whole life, and
 * getRoot returns that root.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class DialogChatRulesFemaleBinding implements ViewBinding {
    /**
     * This is the root of the bound tree. bind casts the view it receives to RelativeLayout, so
     * that view must be the layout's outer element.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button dialogAction;

    @NonNull
    public final TextView dialogDesc;

    @NonNull
    public final ImageView dialogDivider;

    @NonNull
    public final LinearLayout dialogFooter;

    @NonNull
    public final TextView dialogTitle;

    /**
     * The constructor is private, so the only way to get an instance is through bind, after every
     * view has been checked for null.
     */
    private DialogChatRulesFemaleBinding(@NonNull RelativeLayout rootView,
            @NonNull Button dialogAction, @NonNull TextView dialogDesc,
            @NonNull ImageView dialogDivider, @NonNull LinearLayout dialogFooter,
            @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.dialogAction = dialogAction;
        this.dialogDesc = dialogDesc;
        this.dialogDivider = dialogDivider;
        this.dialogFooter = dialogFooter;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChatRulesFemaleBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Any null lookup breaks out of this labeled block while id still holds the failing id. So
        // if both dialog_desc and dialog_title were absent, the message would name only
        // dialog_desc.
        missingId: {
            id = R.id.dialog_action;
            Button dialogAction = (Button) ViewBindings.findChildViewById(rootView, id);
            if (dialogAction == null) {
                break missingId;
            }

            id = R.id.dialog_desc;
            TextView dialogDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogDesc == null) {
                break missingId;
            }

            id = R.id.dialog_divider;
            ImageView dialogDivider = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (dialogDivider == null) {
                break missingId;
            }

            id = R.id.dialog_footer;
            LinearLayout dialogFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (dialogFooter == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout.
            return new DialogChatRulesFemaleBinding((RelativeLayout) rootView, dialogAction,
                    dialogDesc, dialogDivider, dialogFooter, dialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogChatRulesFemaleBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChatRulesFemaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from parent without adding the root. The branch below then adds it only on request, and
        // that needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_chat_rules_female, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
