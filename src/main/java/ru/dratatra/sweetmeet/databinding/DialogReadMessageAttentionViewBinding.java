/*
 * Binds the read-message prompt layout to typed fields: two buttons, an avatar, a username text, a
 * status view, a sub text and a nested RelativeLayout, all under a RelativeLayout root. Inflation
 * goes through inflate and then bind, or straight to bind for an existing view. bind checks the
 * seven children in a fixed order and fails on the first one it cannot find. Otherwise it builds
 * one immutable holder whose getRoot returns the same view passed in.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class DialogReadMessageAttentionViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button readBtn;

    @NonNull
    public final RoundedImageView readMessageAvatar;

    @NonNull
    public final TextView readMessageUsername;

    @NonNull
    public final Button skipBtn;

    @NonNull
    public final View status;

    @NonNull
    public final TextView sub;

    @NonNull
    public final RelativeLayout uploadPhotoRv;

    private DialogReadMessageAttentionViewBinding(@NonNull RelativeLayout rootView,
            @NonNull Button readBtn, @NonNull RoundedImageView readMessageAvatar,
            @NonNull TextView readMessageUsername, @NonNull Button skipBtn,
            @NonNull View status, @NonNull TextView sub,
            @NonNull RelativeLayout uploadPhotoRv) {
        this.rootView = rootView;
        this.readBtn = readBtn;
        this.readMessageAvatar = readMessageAvatar;
        this.readMessageUsername = readMessageUsername;
        this.skipBtn = skipBtn;
        this.status = status;
        this.sub = sub;
        this.uploadPhotoRv = uploadPhotoRv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReadMessageAttentionViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form for callers with no container: it inflates with no parent and attaches
        // nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReadMessageAttentionViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. The manual addView below means a true
        // flag needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_read_message_attention_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReadMessageAttentionViewBinding bind(@NonNull View rootView) {
        int id;
        // The order of the checks sets which id is reported. If both skipBtn and sub are missing,
        // skipBtn is looked up first, so the exception names skipBtn.
        missingId: {
            id = R.id.readBtn;
            Button readBtn = ViewBindings.findChildViewById(rootView, id);
            if (readBtn == null) {
                break missingId;
            }

            id = R.id.read_message_avatar;
            RoundedImageView readMessageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (readMessageAvatar == null) {
                break missingId;
            }

            id = R.id.read_message_username;
            TextView readMessageUsername = ViewBindings.findChildViewById(rootView, id);
            if (readMessageUsername == null) {
                break missingId;
            }

            id = R.id.skipBtn;
            Button skipBtn = ViewBindings.findChildViewById(rootView, id);
            if (skipBtn == null) {
                break missingId;
            }

            id = R.id.status;
            // status is held as a plain View, so whatever widget the layout puts under that id is
            // accepted here without a type cast.
            View status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.sub;
            TextView sub = ViewBindings.findChildViewById(rootView, id);
            if (sub == null) {
                break missingId;
            }

            id = R.id.upload_photo_rv;
            // uploadPhotoRv is a RelativeLayout found below the root, so it is a different object
            // from rootView.
            RelativeLayout uploadPhotoRv = ViewBindings.findChildViewById(rootView, id);
            if (uploadPhotoRv == null) {
                break missingId;
            }

            // Casting rootView to RelativeLayout throws ClassCastException if bind is given a view
            // of another type that still contains all seven ids.
            return new DialogReadMessageAttentionViewBinding((RelativeLayout) rootView, readBtn,
                    readMessageAvatar, readMessageUsername, skipBtn, status, sub, uploadPhotoRv);
        }
        // Reached only by a break, with id set to the failing lookup. getResourceName makes the
        // message readable, for example ending in "id/read_message_avatar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
