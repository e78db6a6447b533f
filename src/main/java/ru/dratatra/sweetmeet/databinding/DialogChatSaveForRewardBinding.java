/*
 * Binds the dialog_chat_save_for_reward layout to a fixed set of fields: a ConstraintLayout root,
 * a cancel button, a LinearLayout call-to-action container, two RoundedImageView avatars and two
 * text views. Callers start with one of the inflate overloads or give an existing tree to bind.
 * bind looks up all six children by id and only builds the object once every lookup has returned a
 * view. If any lookup fails, it throws an exception that carries the resource name of the first id
 * not found.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class DialogChatSaveForRewardBinding implements ViewBinding {
    /**
     * This is the tree root. It is the same object passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button cancelView;

    @NonNull
    public final LinearLayout ctaView;

    /**
     * This is declared as a RoundedImageView, so bind's cast fails if the layout uses a plain
     * image view for this id.
     */
    @NonNull
    public final RoundedImageView myAvatar;

    @NonNull
    public final RoundedImageView otherAvatar;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * The constructor is private, so only bind creates instances, and it passes views it has
     * already checked.
     */
    private DialogChatSaveForRewardBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button cancelView, @NonNull LinearLayout ctaView,
            @NonNull RoundedImageView myAvatar, @NonNull RoundedImageView otherAvatar,
            @NonNull TextView subtitleView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.cancelView = cancelView;
        this.ctaView = ctaView;
        this.myAvatar = myAvatar;
        this.otherAvatar = otherAvatar;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChatSaveForRewardBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Each check exits this labeled block on null, leaving id set to the view that was not
        // found. The order of the checks decides which name is reported: if cancelView and
        // titleView were both absent, the message would name cancelView.
        missingId: {
            id = R.id.cancelView;
            Button cancelView = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.ctaView;
            LinearLayout ctaView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (ctaView == null) {
                break missingId;
            }

            id = R.id.my_avatar;
            RoundedImageView myAvatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (myAvatar == null) {
                break missingId;
            }

            id = R.id.other_avatar;
            RoundedImageView otherAvatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (otherAvatar == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the outer element of the layout is not
            // a ConstraintLayout.
            return new DialogChatSaveForRewardBinding((ConstraintLayout) rootView, cancelView,
                    ctaView, myAvatar, otherAvatar, subtitleView, titleView);
        }
        // getResourceName turns the integer id into its full resource name, so the exception text
        // names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogChatSaveForRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload has no container, so the root has no parent-derived layout params and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChatSaveForRewardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater receives parent for layout params but never attaches the root itself.
        // Attaching happens only in the branch below, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_chat_save_for_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
