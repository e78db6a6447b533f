/*
 * Turns one inflated layout into a holder of typed child views. inflate builds the tree and always
 * passes its root to bind, which finds each required child by id and either returns a holder with
 * every field set or throws naming the first id it could not find. The root must be a FrameLayout
 * and is exposed both by getRoot and as cardAdvertRoot, while the card_advert_container child is
 * stored as a nested binding rather than a raw view.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class GameCardModernAdvertYandexBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView adCloserImage;

    /**
     * Nested binding built from the card_advert_container view, so that container's own children
     * are reached through this field.
     */
    @NonNull
    public final ViewNativeCardYandexAdvertBinding cardAdvertContainer;

    /**
     * Same object as rootView; bind fills it by casting the root, not by an id lookup.
     */
    @NonNull
    public final FrameLayout cardAdvertRoot;

    @NonNull
    public final FrameLayout cardInterceptOverlay;

    @NonNull
    public final CardView cvCard;

    private GameCardModernAdvertYandexBinding(
            @NonNull FrameLayout rootView,
            @NonNull ImageView adCloserImage,
            @NonNull ViewNativeCardYandexAdvertBinding cardAdvertContainer,
            @NonNull FrameLayout cardAdvertRoot,
            @NonNull FrameLayout cardInterceptOverlay,
            @NonNull CardView cvCard
    ) {
        this.rootView = rootView;
        this.adCloserImage = adCloserImage;
        this.cardAdvertContainer = cardAdvertContainer;
        this.cardAdvertRoot = cardAdvertRoot;
        this.cardInterceptOverlay = cardInterceptOverlay;
        this.cvCard = cvCard;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameCardModernAdvertYandexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameCardModernAdvertYandexBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach set to false so the parent only supplies layout params; attaching,
        // if asked, is done by hand below, and then parent must not be null.
        View root = inflater.inflate(R.layout.game_card_modern_advert_yandex, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameCardModernAdvertYandexBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break out of this block leaves id naming
        // the view that was missing.
        missingId:
        {
            id = R.id.ad_closer_image;
            ImageView adCloserImage = ViewBindings.findChildViewById(rootView, id);
            if (adCloserImage == null) {
                break missingId;
            }

            id = R.id.card_advert_container;
            View cardAdvertContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardAdvertContainer == null) {
                break missingId;
            }
            ViewNativeCardYandexAdvertBinding viewCardAdvertContainer = ViewNativeCardYandexAdvertBinding.bind(cardAdvertContainer);

            // Cast, not looked up: no id is recorded here, so a root that is not a FrameLayout
            // fails with ClassCastException rather than the missing-view message.
            FrameLayout cardAdvertRoot = (FrameLayout) rootView;

            id = R.id.card_intercept_overlay;
            FrameLayout cardInterceptOverlay = ViewBindings.findChildViewById(rootView, id);
            if (cardInterceptOverlay == null) {
                break missingId;
            }

            id = R.id.cvCard;
            CardView cvCard = ViewBindings.findChildViewById(rootView, id);
            if (cvCard == null) {
                break missingId;
            }

            return new GameCardModernAdvertYandexBinding(
                    (FrameLayout) rootView,
                    adCloserImage,
                    viewCardAdvertContainer,
                    cardAdvertRoot,
                    cardInterceptOverlay,
                    cvCard
            );
        }
        // Reached only by a break; getResourceName turns the remembered id into its full resource
        // name for the exception text.
        String missingRsc = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingRsc));
    }
}
