/*
 * Binds the send-message dialog layout to five child views under a RelativeLayout root. These are
 * a Fresco SimpleDraweeView avatar, a Material TextInputLayout with an AppCompatEditText message
 * field, a name-and-age text and a welcome text. Calls go from inflate to bind, or straight to
 * bind for an existing view. bind checks each id in order and fails fast on the first one missing,
 * so a holder with a null field can never be built.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputLayout;

import ru.dratatra.sweetmeet.R;

public final class DialogSendMessageViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SimpleDraweeView sendMessageViewAvatar;

    @NonNull
    public final TextInputLayout sendMessageViewInputLayout;

    @NonNull
    public final AppCompatEditText sendMessageViewMessageField;

    @NonNull
    public final TextView sendMessageViewNameAndAgeText;

    @NonNull
    public final TextView sendMessageViewWelcomeText;

    /**
     * Private, so bind is the only caller, and it passes only after all five lookups have returned
     * views.
     */
    private DialogSendMessageViewBinding(@NonNull RelativeLayout rootView,
            @NonNull SimpleDraweeView sendMessageViewAvatar,
            @NonNull TextInputLayout sendMessageViewInputLayout,
            @NonNull AppCompatEditText sendMessageViewMessageField,
            @NonNull TextView sendMessageViewNameAndAgeText,
            @NonNull TextView sendMessageViewWelcomeText) {
        this.rootView = rootView;
        this.sendMessageViewAvatar = sendMessageViewAvatar;
        this.sendMessageViewInputLayout = sendMessageViewInputLayout;
        this.sendMessageViewMessageField = sendMessageViewMessageField;
        this.sendMessageViewNameAndAgeText = sendMessageViewNameAndAgeText;
        this.sendMessageViewWelcomeText = sendMessageViewWelcomeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSendMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root is returned unattached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSendMessageViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the view handed to bind is the layout's own root and not
        // the parent. With attachToParent true the parent must not be null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_send_message_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSendMessageViewBinding bind(@NonNull View rootView) {
        int id;
        // Each id is set just before its lookup, so the exception after a break names the failing
        // view. If the avatar and the welcome text are both missing, the avatar is reported
        // because it is checked first.
        missingId: {
            id = R.id.send_message_view_avatar;
            SimpleDraweeView sendMessageViewAvatar = ViewBindings.findChildViewById(rootView, id);
            if (sendMessageViewAvatar == null) {
                break missingId;
            }

            id = R.id.send_message_view_input_layout;
            TextInputLayout sendMessageViewInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (sendMessageViewInputLayout == null) {
                break missingId;
            }

            id = R.id.send_message_view_message_field;
            // The lookup's result is cast to AppCompatEditText on assignment. If the layout
            // declares a different widget class under this id, bind throws ClassCastException here
            // instead of reaching the missing-id path.
            AppCompatEditText sendMessageViewMessageField = ViewBindings.findChildViewById(rootView, id);
            if (sendMessageViewMessageField == null) {
                break missingId;
            }

            id = R.id.send_message_view_name_and_age_text;
            TextView sendMessageViewNameAndAgeText = ViewBindings.findChildViewById(rootView, id);
            if (sendMessageViewNameAndAgeText == null) {
                break missingId;
            }

            id = R.id.send_message_view_welcome_text;
            TextView sendMessageViewWelcomeText = ViewBindings.findChildViewById(rootView, id);
            if (sendMessageViewWelcomeText == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; passing bind any other view type that contains
            // these ids throws ClassCastException at this cast.
            return new DialogSendMessageViewBinding((RelativeLayout) rootView,
                    sendMessageViewAvatar, sendMessageViewInputLayout, sendMessageViewMessageField,
                    sendMessageViewNameAndAgeText, sendMessageViewWelcomeText);
        }
        // Only the break path reaches here. getResourceName gives a readable name, for example one
        // ending in "id/send_message_view_input_layout", for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
