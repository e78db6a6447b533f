/*
 * Wraps the game_card_triple_popularity layout, a CardView with a bottom container, a price text,
 * an avatar image and a separator, in an object with one final field per child. inflate creates
 * the view tree, optionally adds it to a parent, and hands the root to bind. bind fetches the four
 * children in a fixed order inside a labeled block. The first null lookup exits the block and
 * becomes a NullPointerException naming that id; otherwise all four views and the root are passed
 * to the private constructor.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

/**
 * The fields are fixed at construction, so a binding must be discarded and rebuilt if its view
 * tree is re-inflated.
 */
public final class GameCardTriplePopularityBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Typed as LinearLayout, so the layout's view under this id must be a LinearLayout or a
     * subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout gameCardTriplePopularityActionBottomContainer;

    /**
     * The field keeps the layout id's spelling (price_tex_view), and the two must stay in step.
     */
    @NonNull
    public final TextView gameCardTriplePopularityActionPriceTexView;

    @NonNull
    public final SimpleDraweeView gameCardTriplePopularityAvatarImageView;

    /**
     * Declared as plain View, so any view class in the XML under this id is accepted by bind.
     */
    @NonNull
    public final View gameCardTriplePopularityCardSeparator;

    /**
     * Every parameter has already been checked non-null by bind before it is stored.
     */
    private GameCardTriplePopularityBinding(@NonNull CardView rootView,
            @NonNull LinearLayout gameCardTriplePopularityActionBottomContainer,
            @NonNull TextView gameCardTriplePopularityActionPriceTexView,
            @NonNull SimpleDraweeView gameCardTriplePopularityAvatarImageView,
            @NonNull View gameCardTriplePopularityCardSeparator) {
        this.rootView = rootView;
        this.gameCardTriplePopularityActionBottomContainer = gameCardTriplePopularityActionBottomContainer;
        this.gameCardTriplePopularityActionPriceTexView = gameCardTriplePopularityActionPriceTexView;
        this.gameCardTriplePopularityAvatarImageView = gameCardTriplePopularityAvatarImageView;
        this.gameCardTriplePopularityCardSeparator = gameCardTriplePopularityCardSeparator;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static GameCardTriplePopularityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameCardTriplePopularityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets layout params be resolved for that parent
        // without the inflater attaching it. That is why attaching is done separately below.
        View root = inflater.inflate(R.layout.game_card_triple_popularity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView is expected to be the inflated root of this layout. It is searched for the four
     * child ids but is not itself matched against them.
     */
    @NonNull
    public static GameCardTriplePopularityBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so once a lookup fails it names the failing view for the
        // message below.
        int id;
        missingId: {
            id = R.id.game_card_triple_popularity_action_bottom_container;
            LinearLayout gameCardTriplePopularityActionBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (gameCardTriplePopularityActionBottomContainer == null) {
                break missingId;
            }

            id = R.id.game_card_triple_popularity_action_price_tex_view;
            TextView gameCardTriplePopularityActionPriceTexView = ViewBindings.findChildViewById(rootView, id);
            if (gameCardTriplePopularityActionPriceTexView == null) {
                break missingId;
            }

            id = R.id.game_card_triple_popularity_avatar_image_view;
            SimpleDraweeView gameCardTriplePopularityAvatarImageView = ViewBindings.findChildViewById(rootView, id);
            if (gameCardTriplePopularityAvatarImageView == null) {
                break missingId;
            }

            id = R.id.game_card_triple_popularity_card_separator;
            View gameCardTriplePopularityCardSeparator = ViewBindings.findChildViewById(rootView, id);
            if (gameCardTriplePopularityCardSeparator == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The cast to CardView happens only now,
            // so a non-CardView root with all children present fails with ClassCastException.
            return new GameCardTriplePopularityBinding((CardView) rootView, gameCardTriplePopularityActionBottomContainer, gameCardTriplePopularityActionPriceTexView, gameCardTriplePopularityAvatarImageView, gameCardTriplePopularityCardSeparator);
        }
        // The first missing id in lookup order is the one reported, even if later ids are also
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
