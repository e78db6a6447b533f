/*
 * Wraps the game_card_photo_upload layout, a CardView with a description text, an icon and a link
 * text, in an object with typed fields. inflate builds the tree and passes the root to bind, which
 * looks up the three children in order. bind throws a NullPointerException naming the first
 * missing id, or builds the binding once all three are found.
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

/**
 * The constructor is private, so instances come only from bind or the inflate overloads.
 */
public final class GameCardPhotoUploadBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView gameCardUploadAvatarDescription;

    @NonNull
    public final ImageView gameCardUploadAvatarIcn;

    @NonNull
    public final TextView gameCardUploadAvatarLink;

    /**
     * Every argument has already passed bind's null checks before it reaches this constructor.
     */
    private GameCardPhotoUploadBinding(@NonNull CardView rootView,
            @NonNull TextView gameCardUploadAvatarDescription,
            @NonNull ImageView gameCardUploadAvatarIcn, @NonNull TextView gameCardUploadAvatarLink) {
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

    @NonNull
    public static GameCardPhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameCardPhotoUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself here, so root is always the layout's own top
        // view. When the flag is set, it is added to the parent just after.
        View root = inflater.inflate(R.layout.game_card_photo_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike the photo card binding, this one does not cast rootView to CardView until the return
     * statement, so a missing child is reported before a wrong root type.
     */
    @NonNull
    public static GameCardPhotoUploadBinding bind(@NonNull View rootView) {
        // After a break, this holds the id of the first lookup that returned null.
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

            // Runs only when all three lookups succeed. The CardView cast can still throw here if
            // the layout's root is some other view type.
            return new GameCardPhotoUploadBinding((CardView) rootView, gameCardUploadAvatarDescription,
                    gameCardUploadAvatarIcn, gameCardUploadAvatarLink);
        }
        // The id's full resource name goes into the exception message, which tells a maintainer
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
