/*
 * Wraps the game_card_modern_photo_upload layout, a CardView holding two text views and an image
 * view, in one object whose public final fields give typed access to those children. Both inflate
 * overloads end in bind, and bind can also be called on a root inflated elsewhere. bind looks each
 * child up by id and throws before construction if one is absent, so any instance it returns has
 * every field set.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class GameCardModernPhotoUploadBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView gameCardUploadAvatarDescription;

    @NonNull
    public final ImageView gameCardUploadAvatarIcn;

    @NonNull
    public final TextView gameCardUploadAvatarLink;

    private GameCardModernPhotoUploadBinding(@NonNull CardView rootView,
            @NonNull TextView gameCardUploadAvatarDescription, @NonNull ImageView gameCardUploadAvatarIcn,
            @NonNull TextView gameCardUploadAvatarLink) {
        this.rootView = rootView;
        this.gameCardUploadAvatarDescription = gameCardUploadAvatarDescription;
        this.gameCardUploadAvatarIcn = gameCardUploadAvatarIcn;
        this.gameCardUploadAvatarLink = gameCardUploadAvatarLink;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach, so the root gets no layout params from
     * a container and the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static GameCardModernPhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameCardModernPhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the parent only supplies layout
        // params and inflate returns the CardView rather than the parent; attaching is done by
        // addView below instead.
        View root = inflater.inflate(R.layout.game_card_modern_photo_upload, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameCardModernPhotoUploadBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.game_card_upload_avatar_description;
            TextView gameCardUploadAvatarDescription = ViewBindings.findChildViewById(rootView, id);
            if (gameCardUploadAvatarDescription == null) {
                break missingId;
            }

            id = R.id.game_card_upload_avatar_icn;
            ImageView gameCardUploadAvatarIcn = ViewBindings.findChildViewById(rootView, id);
            if (gameCardUploadAvatarIcn == null) {
                break missingId;
            }

            id = R.id.game_card_upload_avatar_link;
            TextView gameCardUploadAvatarLink = ViewBindings.findChildViewById(rootView, id);
            if (gameCardUploadAvatarLink == null) {
                break missingId;
            }

            // Reached only if all three lookups found a view; the cast throws ClassCastException
            // if bind was handed a root that is not a CardView.
            return new GameCardModernPhotoUploadBinding((CardView) rootView,
                    gameCardUploadAvatarDescription, gameCardUploadAvatarIcn, gameCardUploadAvatarLink);
        }
        // id still holds the lookup that failed: if only the link text view is absent, id is
        // R.id.game_card_upload_avatar_link and the message ends with that resource's name in
        // package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
