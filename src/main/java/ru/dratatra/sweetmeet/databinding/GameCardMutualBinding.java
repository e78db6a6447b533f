/*
 * Holds typed references to the children of the game_card_mutual layout under a CardView root: two
 * SimpleDraweeView avatars, two buttons, two text views and the three LinearLayouts that group
 * them. A caller inflates through either inflate overload or hands an inflated root to bind. Every
 * path ends in bind, which resolves the nine children by id in a fixed order. The fields are final
 * and set once in the private constructor, so an instance can only come from bind, which throws
 * rather than return one with a missing child.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class GameCardMutualBinding implements ViewBinding {
    /**
     * The same view object that bind receives; it stays private and is reached only through
     * getRoot.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final Button buttonGoToProfile;

    @NonNull
    public final Button buttonWriteMsg;

    @NonNull
    public final LinearLayout buttons;

    @NonNull
    public final SimpleDraweeView mutualAvatarMy;

    @NonNull
    public final SimpleDraweeView mutualAvatarOther;

    @NonNull
    public final TextView mutualSubtitle;

    @NonNull
    public final LinearLayout photos;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final LinearLayout titles;

    /**
     * Private so that instances come only from bind, after each argument has been checked for
     * null.
     */
    private GameCardMutualBinding(@NonNull CardView rootView, @NonNull Button buttonGoToProfile,
            @NonNull Button buttonWriteMsg, @NonNull LinearLayout buttons,
            @NonNull SimpleDraweeView mutualAvatarMy, @NonNull SimpleDraweeView mutualAvatarOther,
            @NonNull TextView mutualSubtitle, @NonNull LinearLayout photos, @NonNull TextView textView4,
            @NonNull LinearLayout titles) {
        this.rootView = rootView;
        this.buttonGoToProfile = buttonGoToProfile;
        this.buttonWriteMsg = buttonWriteMsg;
        this.buttons = buttons;
        this.mutualAvatarMy = mutualAvatarMy;
        this.mutualAvatarOther = mutualAvatarOther;
        this.mutualSubtitle = mutualSubtitle;
        this.photos = photos;
        this.textView4 = textView4;
        this.titles = titles;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static GameCardMutualBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent the root's layout_ attributes are
        // not turned into layout params, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameCardMutualBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is always false; when attachToParent is true the view is added
        // explicitly below, which keeps root pointing at the CardView instead of the parent that
        // an attaching inflate would return.
        View root = inflater.inflate(R.layout.game_card_mutual, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException here, so
            // a parent is required in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameCardMutualBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.button_go_to_profile;
            // findChildViewById takes its result type from the variable it is assigned to, so a
            // child with this id that is not a Button throws ClassCastException here instead of
            // reaching the null check.
            Button buttonGoToProfile = ViewBindings.findChildViewById(rootView, id);
            if (buttonGoToProfile == null) {
                break missingId;
            }

            id = R.id.button_write_msg;
            Button buttonWriteMsg = ViewBindings.findChildViewById(rootView, id);
            if (buttonWriteMsg == null) {
                break missingId;
            }

            id = R.id.buttons;
            LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }

            id = R.id.mutual_avatar_my;
            SimpleDraweeView mutualAvatarMy = ViewBindings.findChildViewById(rootView, id);
            if (mutualAvatarMy == null) {
                break missingId;
            }

            id = R.id.mutual_avatar_other;
            SimpleDraweeView mutualAvatarOther = ViewBindings.findChildViewById(rootView, id);
            if (mutualAvatarOther == null) {
                break missingId;
            }

            id = R.id.mutual_subtitle;
            TextView mutualSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (mutualSubtitle == null) {
                break missingId;
            }

            id = R.id.photos;
            LinearLayout photos = ViewBindings.findChildViewById(rootView, id);
            if (photos == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.titles;
            LinearLayout titles = ViewBindings.findChildViewById(rootView, id);
            if (titles == null) {
                break missingId;
            }

            return new GameCardMutualBinding((CardView) rootView, buttonGoToProfile, buttonWriteMsg,
                    buttons, mutualAvatarMy, mutualAvatarOther, mutualSubtitle, photos, textView4,
                    titles);
        }
        // id still holds the lookup that failed. The checks run in field order and stop at the
        // first gap: if buttons and photos are both absent, only the name of R.id.buttons, in
        // package:id/entry form, ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
