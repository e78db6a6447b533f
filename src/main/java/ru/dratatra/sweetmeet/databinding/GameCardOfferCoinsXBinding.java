/*
 * Gives typed access to the two children of the game_card_offer_coins_x layout, a FrameLayout
 * bottom container and a timer TextView, under a CardView root. Both inflate overloads funnel into
 * bind, which looks the two ids up in order and builds the binding only when both exist.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class GameCardOfferCoinsXBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final FrameLayout gameCardOfferCoinsXBottomContainer;

    @NonNull
    public final TextView gameCardOfferCoinsXTimerTextView;

    private GameCardOfferCoinsXBinding(@NonNull CardView rootView,
            @NonNull FrameLayout gameCardOfferCoinsXBottomContainer,
            @NonNull TextView gameCardOfferCoinsXTimerTextView) {
        this.rootView = rootView;
        this.gameCardOfferCoinsXBottomContainer = gameCardOfferCoinsXBottomContainer;
        this.gameCardOfferCoinsXTimerTextView = gameCardOfferCoinsXTimerTextView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static GameCardOfferCoinsXBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so attaching and layout params are left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameCardOfferCoinsXBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that root is the CardView; when attachToParent is true,
        // parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.game_card_offer_coins_x, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameCardOfferCoinsXBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.game_card_offer_coins_x_bottom_container;
            FrameLayout gameCardOfferCoinsXBottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (gameCardOfferCoinsXBottomContainer == null) {
                break missingId;
            }

            id = R.id.game_card_offer_coins_x_timer_text_view;
            TextView gameCardOfferCoinsXTimerTextView = ViewBindings.findChildViewById(rootView, id);
            if (gameCardOfferCoinsXTimerTextView == null) {
                break missingId;
            }

            // The root is cast only here, after both lookups succeed, so a missing child is
            // reported before a wrong root type.
            return new GameCardOfferCoinsXBinding((CardView) rootView,
                    gameCardOfferCoinsXBottomContainer, gameCardOfferCoinsXTimerTextView);
        }
        // If the timer text view is missing but the container is present, id is
        // R.id.game_card_offer_coins_x_timer_text_view at this point and its resource name is
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
