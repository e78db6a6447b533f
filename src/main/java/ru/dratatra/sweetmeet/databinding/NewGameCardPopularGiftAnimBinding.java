/*
 * Binds the card layout new_game_card_popular_gift_anim, whose root is a RelativeLayout, to typed
 * references for its seven required children: a nested CardView, a FrameLayout, two
 * SimpleDraweeView images and three TextViews. Both inflate overloads end in bind, which looks
 * every child up beneath the root and either builds the binding through the private constructor or
 * throws, naming the first ID it could not find.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class NewGameCardPopularGiftAnimBinding implements ViewBinding {
    /**
     * The root is a RelativeLayout here, unlike the CardView-rooted cards; bind casts to it, so
     * changing the layout's top element type breaks bind with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A CardView nested under the root, not the root itself; getRoot never returns it.
     */
    @NonNull
    public final CardView bottom;

    /**
     * Shares R.id.card_background with NewGameCardVipBuyWmBinding; each binding searches only
     * under its own root, so the shared ID does not mix up the two layouts.
     */
    @NonNull
    public final SimpleDraweeView cardBackground;

    @NonNull
    public final SimpleDraweeView gameCardAvatar;

    @NonNull
    public final TextView gameCardPopularGiftAnimDescriptionTextView;

    @NonNull
    public final TextView gameCardPopularGiftAnimShowActionView;

    @NonNull
    public final TextView gameCardPopularGiftAnimWatchVideoTextView;

    @NonNull
    public final FrameLayout top;

    /**
     * Only bind calls this, after every argument has passed its null check.
     */
    private NewGameCardPopularGiftAnimBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView bottom, @NonNull SimpleDraweeView cardBackground,
            @NonNull SimpleDraweeView gameCardAvatar,
            @NonNull TextView gameCardPopularGiftAnimDescriptionTextView,
            @NonNull TextView gameCardPopularGiftAnimShowActionView,
            @NonNull TextView gameCardPopularGiftAnimWatchVideoTextView,
            @NonNull FrameLayout top) {
        this.rootView = rootView;
        this.bottom = bottom;
        this.cardBackground = cardBackground;
        this.gameCardAvatar = gameCardAvatar;
        this.gameCardPopularGiftAnimDescriptionTextView = gameCardPopularGiftAnimDescriptionTextView;
        this.gameCardPopularGiftAnimShowActionView = gameCardPopularGiftAnimShowActionView;
        this.gameCardPopularGiftAnimWatchVideoTextView = gameCardPopularGiftAnimWatchVideoTextView;
        this.top = top;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the card is returned unattached and without layout params
     * from any container.
     */
    @NonNull
    public static NewGameCardPopularGiftAnimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent; otherwise parent is optional.
     */
    @NonNull
    public static NewGameCardPopularGiftAnimBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument stays false so the returned view is the inflated RelativeLayout
        // itself and not parent, which is what bind expects to cast.
        View root = inflater.inflate(R.layout.new_game_card_popular_gift_anim, parent, false);
        if (attachToParent) {
            // Attached before bind runs, so if bind throws, the card is still left in parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewGameCardPopularGiftAnimBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Lookups run in constructor order from bottom to top; when card_background and top are
        // both missing, the message names card_background only, since the first break skips the
        // rest.
        missingId: {
            id = R.id.bottom;
            CardView bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.card_background;
            SimpleDraweeView cardBackground = ViewBindings.findChildViewById(rootView, id);
            if (cardBackground == null) {
                break missingId;
            }

            id = R.id.game_card_avatar;
            SimpleDraweeView gameCardAvatar = ViewBindings.findChildViewById(rootView, id);
            if (gameCardAvatar == null) {
                break missingId;
            }

            id = R.id.game_card_popular_gift_anim_description_text_view;
            TextView gameCardPopularGiftAnimDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
            if (gameCardPopularGiftAnimDescriptionTextView == null) {
                break missingId;
            }

            id = R.id.game_card_popular_gift_anim_show_action_view;
            TextView gameCardPopularGiftAnimShowActionView = ViewBindings.findChildViewById(rootView, id);
            if (gameCardPopularGiftAnimShowActionView == null) {
                break missingId;
            }

            id = R.id.game_card_popular_gift_anim_watch_video_text_view;
            TextView gameCardPopularGiftAnimWatchVideoTextView = ViewBindings.findChildViewById(rootView, id);
            if (gameCardPopularGiftAnimWatchVideoTextView == null) {
                break missingId;
            }

            id = R.id.top;
            FrameLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            return new NewGameCardPopularGiftAnimBinding((RelativeLayout) rootView, bottom,
                    cardBackground, gameCardAvatar, gameCardPopularGiftAnimDescriptionTextView,
                    gameCardPopularGiftAnimShowActionView, gameCardPopularGiftAnimWatchVideoTextView,
                    top);
        }
        // id still holds the failed lookup's ID because the break leaves the block right after
        // that assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
