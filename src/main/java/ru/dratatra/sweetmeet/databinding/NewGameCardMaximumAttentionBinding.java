/*
 * Binds the card layout new_game_card_maximum_attention, whose root is a CardView, to final typed
 * references for its eight required children: two arrow images and their container, a circle page
 * indicator, the pager container, a price label, a NoSwipableViewPager and a separator. Callers
 * either use an inflate method, which builds the tree and passes it to bind, or call bind on a
 * tree they already have. bind is the only route to the private constructor, so an instance exists
 * only after every child has been found; otherwise bind throws and nothing is constructed.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.viewpagerindicator.CirclePageIndicator;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.NoSwipableViewPager;

public final class NewGameCardMaximumAttentionBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; its CardView type comes from the cast in bind, so
     * a layout whose top element is not a CardView fails there with ClassCastException.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView gameCardMaxAttentionActionNextPageActionView;

    @NonNull
    public final ImageView gameCardMaxAttentionActionPreviousPageActionView;

    @NonNull
    public final RelativeLayout gameCardMaxAttentionActionViewContainer;

    @NonNull
    public final CirclePageIndicator gameCardMaxAttentionPageIndicator;

    @NonNull
    public final RelativeLayout gameCardMaxAttentionPagerContainer;

    @NonNull
    public final TextView gameCardMaxAttentionPriceTextView;

    /**
     * Typed as NoSwipableViewPager, so the view carrying game_card_max_attention_view_pager must
     * be that class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final NoSwipableViewPager gameCardMaxAttentionViewPager;

    /**
     * Plain View, so any widget with the separator ID passes bind; NewGameCardVipOfferNoWmBinding
     * looks up the same R.id.separator without clashing, because each lookup stays inside its own
     * root.
     */
    @NonNull
    public final View separator;

    private NewGameCardMaximumAttentionBinding(@NonNull CardView rootView,
            @NonNull ImageView gameCardMaxAttentionActionNextPageActionView,
            @NonNull ImageView gameCardMaxAttentionActionPreviousPageActionView,
            @NonNull RelativeLayout gameCardMaxAttentionActionViewContainer,
            @NonNull CirclePageIndicator gameCardMaxAttentionPageIndicator,
            @NonNull RelativeLayout gameCardMaxAttentionPagerContainer,
            @NonNull TextView gameCardMaxAttentionPriceTextView,
            @NonNull NoSwipableViewPager gameCardMaxAttentionViewPager,
            @NonNull View separator) {
        this.rootView = rootView;
        this.gameCardMaxAttentionActionNextPageActionView = gameCardMaxAttentionActionNextPageActionView;
        this.gameCardMaxAttentionActionPreviousPageActionView = gameCardMaxAttentionActionPreviousPageActionView;
        this.gameCardMaxAttentionActionViewContainer = gameCardMaxAttentionActionViewContainer;
        this.gameCardMaxAttentionPageIndicator = gameCardMaxAttentionPageIndicator;
        this.gameCardMaxAttentionPagerContainer = gameCardMaxAttentionPagerContainer;
        this.gameCardMaxAttentionPriceTextView = gameCardMaxAttentionPriceTextView;
        this.gameCardMaxAttentionViewPager = gameCardMaxAttentionViewPager;
        this.separator = separator;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has nothing to build layout params from, so the root's
     * layout_ attributes are not applied and the caller must attach the root itself.
     */
    @NonNull
    public static NewGameCardMaximumAttentionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false; passing true with a null parent makes
     * the addView call throw NullPointerException.
     */
    @NonNull
    public static NewGameCardMaximumAttentionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater uses parent only for layout params and
        // returns the card itself; with true it would return parent, and bind would be handed the
        // wrong root.
        View root = inflater.inflate(R.layout.new_game_card_maximum_attention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewGameCardMaximumAttentionBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks out of this labeled block, skipping the return and landing on the
        // throw with id still holding the ID that failed. Lookups run in field order, so if both
        // the pager and the separator are absent, only game_card_max_attention_view_pager is
        // named.
        missingId: {
            id = R.id.game_card_max_attention_action_next_page_action_view;
            ImageView gameCardMaxAttentionActionNextPageActionView = ViewBindings.findChildViewById(rootView, id);
            if (gameCardMaxAttentionActionNextPageActionView == null) {
                break missingId;
            }

            id = R.id.game_card_max_attention_action_previous_page_action_view;
            ImageView gameCardMaxAttentionActionPreviousPageActionView = ViewBindings.findChildViewById(rootView, id);
            if (gameCardMaxAttentionActionPreviousPageActionView == null) {
                break missingId;
            }

            id = R.id.game_card_max_attention_action_view_container;
            RelativeLayout gameCardMaxAttentionActionViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (gameCardMaxAttentionActionViewContainer == null) {
                break missingId;
            }

            id = R.id.game_card_max_attention_page_indicator;
            CirclePageIndicator gameCardMaxAttentionPageIndicator = ViewBindings.findChildViewById(rootView, id);
            if (gameCardMaxAttentionPageIndicator == null) {
                break missingId;
            }

            id = R.id.game_card_max_attention_pager_container;
            RelativeLayout gameCardMaxAttentionPagerContainer = ViewBindings.findChildViewById(rootView, id);
            if (gameCardMaxAttentionPagerContainer == null) {
                break missingId;
            }

            id = R.id.game_card_max_attention_price_text_view;
            TextView gameCardMaxAttentionPriceTextView = ViewBindings.findChildViewById(rootView, id);
            if (gameCardMaxAttentionPriceTextView == null) {
                break missingId;
            }

            id = R.id.game_card_max_attention_view_pager;
            NoSwipableViewPager gameCardMaxAttentionViewPager = ViewBindings.findChildViewById(rootView, id);
            if (gameCardMaxAttentionViewPager == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            return new NewGameCardMaximumAttentionBinding((CardView) rootView,
                    gameCardMaxAttentionActionNextPageActionView,
                    gameCardMaxAttentionActionPreviousPageActionView,
                    gameCardMaxAttentionActionViewContainer, gameCardMaxAttentionPageIndicator,
                    gameCardMaxAttentionPagerContainer, gameCardMaxAttentionPriceTextView,
                    gameCardMaxAttentionViewPager, separator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked and not caught in this class, so it leaves bind and both inflate methods; with
        // attachToParent true the root has already been added to parent by then.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
