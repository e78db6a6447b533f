/*
 * Binds the views of the dialog_chat_rules_male layout: a RelativeLayout root plus an action
 * button, two texts, a divider image and a footer. The inflate overloads turn the layout resource
 * into a view tree and pass it to bind. bind resolves every child by id in a fixed order and
 * throws if any is missing, so a returned binding always has all five fields non-null. The fields
 * are final and public, and getRoot returns the stored root.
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

public final class DialogChatRulesMaleBinding implements ViewBinding {
    /**
     * This holds the view given to bind, cast to RelativeLayout. A layout whose outer element is a
     * different type fails at that cast.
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
     * The constructor is reachable only from bind, which has already checked every argument for
     * null.
     */
    private DialogChatRulesMaleBinding(@NonNull RelativeLayout rootView,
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
    public static DialogChatRulesMaleBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // The lookups run in declaration order, and the first null exits this block with id naming
        // that view. For example, a missing dialog_footer is reported even if dialog_title is
        // missing too.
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

            // This throws ClassCastException if the root view is not a RelativeLayout.
            return new DialogChatRulesMaleBinding((RelativeLayout) rootView, dialogAction,
                    dialogDesc, dialogDivider, dialogFooter, dialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogChatRulesMaleBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload creates a detached root whose layout_* attributes get no parent to apply
        // against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChatRulesMaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can create matching layout params. Adding the view
        // is left to the branch below, so attachToParent set to true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.dialog_chat_rules_male, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
