/*
 * Binds the greeting-recording dialog layout to seven typed child views under a RelativeLayout
 * root. These are a close image, a done button, a progress bar, a record ImageButton with an
 * outline view, a label and a welcome text. Control flows from inflate into bind, which resolves
 * each id in turn and throws NullPointerException naming the first absent one. Nothing is looked
 * up again after construction, so callers read the public fields directly.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class DialogRecordGreetingAfterUploadPhotoViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView recordDialogClose;

    @NonNull
    public final Button recordDialogDone;

    @NonNull
    public final ProgressBar recordDialogProgress;

    @NonNull
    public final ImageButton recordDialogRecordBtn;

    @NonNull
    public final View recordDialogRecordBtnOutShape;

    @NonNull
    public final TextView recordDialogRecordLabel;

    @NonNull
    public final TextView recordDialogWelcomeText;

    /**
     * Private, so the only way to get an instance is through bind, and only once all seven lookups
     * have returned non-null views.
     */
    private DialogRecordGreetingAfterUploadPhotoViewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView recordDialogClose, @NonNull Button recordDialogDone,
            @NonNull ProgressBar recordDialogProgress, @NonNull ImageButton recordDialogRecordBtn,
            @NonNull View recordDialogRecordBtnOutShape,
            @NonNull TextView recordDialogRecordLabel,
            @NonNull TextView recordDialogWelcomeText) {
        this.rootView = rootView;
        this.recordDialogClose = recordDialogClose;
        this.recordDialogDone = recordDialogDone;
        this.recordDialogProgress = recordDialogProgress;
        this.recordDialogRecordBtn = recordDialogRecordBtn;
        this.recordDialogRecordBtnOutShape = recordDialogRecordBtnOutShape;
        this.recordDialogRecordLabel = recordDialogRecordLabel;
        this.recordDialogWelcomeText = recordDialogWelcomeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRecordGreetingAfterUploadPhotoViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the caller must attach getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRecordGreetingAfterUploadPhotoViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, which keeps the view returned by inflate equal to the
        // layout root rather than the parent. Without that, bind would search the wrong view. A
        // true attachToParent then needs a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.dialog_record_greeting_after_upload_photo_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRecordGreetingAfterUploadPhotoViewBinding bind(@NonNull View rootView) {
        int id;
        // Each assignment to id happens before its lookup. A break out of this labelled block
        // therefore leaves id pointing at the view that was not found, and skips all remaining
        // checks.
        missingId: {
            id = R.id.record_dialog_close;
            ImageView recordDialogClose = ViewBindings.findChildViewById(rootView, id);
            if (recordDialogClose == null) {
                break missingId;
            }

            id = R.id.record_dialog_done;
            Button recordDialogDone = ViewBindings.findChildViewById(rootView, id);
            if (recordDialogDone == null) {
                break missingId;
            }

            id = R.id.record_dialog_progress;
            // The generic lookup result is cast to the local's type on assignment. A view of
            // another class under record_dialog_progress throws ClassCastException here, not the
            // NullPointerException below.
            ProgressBar recordDialogProgress = ViewBindings.findChildViewById(rootView, id);
            if (recordDialogProgress == null) {
                break missingId;
            }

            id = R.id.record_dialog_recordBtn;
            ImageButton recordDialogRecordBtn = ViewBindings.findChildViewById(rootView, id);
            if (recordDialogRecordBtn == null) {
                break missingId;
            }

            id = R.id.record_dialog_record_btn_out_shape;
            // Kept as a plain View, so its type is not checked, only its presence.
            View recordDialogRecordBtnOutShape = ViewBindings.findChildViewById(rootView, id);
            if (recordDialogRecordBtnOutShape == null) {
                break missingId;
            }

            id = R.id.record_dialog_record_label;
            TextView recordDialogRecordLabel = ViewBindings.findChildViewById(rootView, id);
            if (recordDialogRecordLabel == null) {
                break missingId;
            }

            id = R.id.record_dialog_welcome_text;
            TextView recordDialogWelcomeText = ViewBindings.findChildViewById(rootView, id);
            if (recordDialogWelcomeText == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a RelativeLayout. Passing any
            // other view type to bind fails here with ClassCastException.
            return new DialogRecordGreetingAfterUploadPhotoViewBinding((RelativeLayout) rootView,
                    recordDialogClose, recordDialogDone, recordDialogProgress, recordDialogRecordBtn,
                    recordDialogRecordBtnOutShape, recordDialogRecordLabel, recordDialogWelcomeText);
        }
        // Only the break path gets here, since a successful bind returns inside the block.
        // getResourceName turns id into a name such as "package:id/record_dialog_done" for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
