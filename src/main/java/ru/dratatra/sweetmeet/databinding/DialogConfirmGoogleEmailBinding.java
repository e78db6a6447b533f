/*
 * Binds the dialog_confirm_google_email layout, with a ConstraintLayout root, a RelativeLayout
 * action container, a close image, a background image and three text views. Code can start with an
 * inflate overload, which builds the tree from the layout resource, or call bind on a tree it
 * already has. bind looks up the six children in a fixed order and builds the binding only when
 * all of them are present. Otherwise it throws with the name of the first missing id. The public
 * fields are final, so one binding always points at the views of one tree.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

/**
 * Диалог подтверждения почты из google аккаунта.
 */
public final class DialogConfirmGoogleEmailBinding implements ViewBinding {
    /**
     * This is the tree root, returned by getRoot. bind's cast requires the layout's outer element
     * to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is a RelativeLayout rather than a Button, so the clickable action area is a container.
     * Its label is the separate btnText view.
     */
    @NonNull
    public final RelativeLayout btnAction;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView btnText;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor is private, so bind is the only way in, and it guarantees that every
     * argument is non-null.
     */
    private DialogConfirmGoogleEmailBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout btnAction, @NonNull ImageView btnClose,
            @NonNull TextView btnText, @NonNull ImageView ivBg, @NonNull TextView tvDescription,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.btnClose = btnClose;
        this.btnText = btnText;
        this.ivBg = ivBg;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogConfirmGoogleEmailBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // Inside this labeled block, id is updated before each lookup, so a null result breaks out
        // with the id of the missing view. If btnClose and tvTitle were both absent, only btnClose
        // would be reported, because it is checked first.
        missingId: {
            id = R.id.btn_action;
            RelativeLayout btnAction = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }

            id = R.id.btnClose;
            ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnText;
            TextView btnText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnText == null) {
                break missingId;
            }

            id = R.id.ivBg;
            ImageView ivBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout.
            return new DialogConfirmGoogleEmailBinding((ConstraintLayout) rootView, btnAction,
                    btnClose, btnText, ivBg, tvDescription, tvTitle);
        }
        // Turning the numeric id into its resource name makes the message identify the missing
        // view by name rather than by integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogConfirmGoogleEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // This overload omits the parent, so the root is created detached and without layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConfirmGoogleEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, and the inflater does not attach the root.
        // Attaching is done by addView below when attachToParent is true, and that requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.dialog_confirm_google_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
