/*
 * Binds the new_game_card_popular_gift layout, rooted in a RelativeLayout, to eight required
 * children: an arrow image, a nested CardView, three TextViews, two SimpleDraweeView images and a
 * FrameLayout. inflate builds the tree and defers to bind; bind checks the children one by one
 * under the root and calls the private constructor only when none is missing, and otherwise throws
 * with the missing ID's resource name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class NewGameCardPopularGiftBinding implements ViewBinding {
    /**
     * Cast from the bound View in bind; the layout's top element must be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final CardView bottom;

    /**
     * Found through R.id.buttonShow, while watchVideoDesc uses R.id.watch_video_desc; each field
     * is tied to the exact ID in bind, so renaming an ID in the layout means changing that lookup
     * too.
     */
    @NonNull
    public final TextView buttonShow;

    @NonNull
    public final TextView description;

    /**
     * NewGameCardPopularGiftAnimBinding also binds a view under the same R.id.game_card_avatar;
     * the lookups are scoped to each binding's own root.
     */
    @NonNull
    public final SimpleDraweeView gameCardAvatar;

    @NonNull
    public final SimpleDraweeView gameCardGift;

    @NonNull
    public final FrameLayout top;

    @NonNull
    public final TextView watchVideoDesc;

    /**
     * Called from bind only, with arguments already known to be non-null.
     */
    private NewGameCardPopularGiftBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
            @NonNull CardView bottom, @NonNull TextView buttonShow,
            @NonNull TextView description, @NonNull SimpleDraweeView gameCardAvatar,
            @NonNull SimpleDraweeView gameCardGift, @NonNull FrameLayout top,
            @NonNull TextView watchVideoDesc) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.bottom = bottom;
        this.buttonShow = buttonShow;
        this.description = description;
        this.gameCardAvatar = gameCardAvatar;
        this.gameCardGift = gameCardGift;
        this.top = top;
        this.watchVideoDesc = watchVideoDesc;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewGameCardPopularGiftBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the caller must place the returned root into a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewGameCardPopularGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that root is the card itself; parent still supplies layout params
        // when given.
        View root = inflater.inflate(R.layout.new_game_card_popular_gift, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here, before bind
            // runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewGameCardPopularGiftBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each break leaves this block with id set to the ID just looked up, and the code after
        // the block turns it into the exception. With arrow missing, no later lookup runs and the
        // message names arrow.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.bottom;
            CardView bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.buttonShow;
            TextView buttonShow = ViewBindings.findChildViewById(rootView, id);
            if (buttonShow == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.game_card_avatar;
            SimpleDraweeView gameCardAvatar = ViewBindings.findChildViewById(rootView, id);
            if (gameCardAvatar == null) {
                break missingId;
            }

            id = R.id.game_card_gift;
            SimpleDraweeView gameCardGift = ViewBindings.findChildViewById(rootView, id);
            if (gameCardGift == null) {
                break missingId;
            }

            id = R.id.top;
            FrameLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.watch_video_desc;
            TextView watchVideoDesc = ViewBindings.findChildViewById(rootView, id);
            if (watchVideoDesc == null) {
                break missingId;
            }

            return new NewGameCardPopularGiftBinding((RelativeLayout) rootView, arrow, bottom,
                    buttonShow, description, gameCardAvatar, gameCardGift, top, watchVideoDesc);
        }
        // Reached only through a break, never after the return inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
