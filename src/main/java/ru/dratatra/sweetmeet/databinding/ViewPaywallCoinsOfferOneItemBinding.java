/*
 * Binds the view_paywall_coins_offer_one_item layout, whose root is a ConstraintLayout, to nine
 * typed child views: price and count labels, two images, a container, the old-price group, a
 * header frame and a saving label. inflate builds the view tree and hands it to bind. bind looks
 * up each child in a fixed order and then either passes all nine to the private constructor or
 * throws on the first absent id. Each field is set once in the constructor, and the class offers
 * no way to replace it.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewPaywallCoinsOfferOneItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView buyPrice;

    @NonNull
    public final TextView coinsCountLabel;

    @NonNull
    public final ImageView coinsImage;

    /**
     * Despite its name, this is a child found by R.id.container, not the root; getRoot returns the
     * ConstraintLayout.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final LinearLayout oldPriceContainer;

    @NonNull
    public final TextView oldPriceView;

    @NonNull
    public final FrameLayout popularHeader;

    @NonNull
    public final TextView saveMoneyView;

    /**
     * Its id is R.id.selectedView, in camel case unlike the snake-case ids of the other eight
     * children, so the layout must keep that exact spelling.
     */
    @NonNull
    public final ImageView selectedView;

    private ViewPaywallCoinsOfferOneItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView buyPrice, @NonNull TextView coinsCountLabel,
            @NonNull ImageView coinsImage, @NonNull RelativeLayout container,
            @NonNull LinearLayout oldPriceContainer, @NonNull TextView oldPriceView,
            @NonNull FrameLayout popularHeader, @NonNull TextView saveMoneyView,
            @NonNull ImageView selectedView) {
        this.rootView = rootView;
        this.buyPrice = buyPrice;
        this.coinsCountLabel = coinsCountLabel;
        this.coinsImage = coinsImage;
        this.container = container;
        this.oldPriceContainer = oldPriceContainer;
        this.oldPriceView = oldPriceView;
        this.popularHeader = popularHeader;
        this.saveMoneyView = saveMoneyView;
        this.selectedView = selectedView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view that bind received, cast to ConstraintLayout in bind's constructor
        // call.
        return rootView;
    }

    @NonNull
    public static ViewPaywallCoinsOfferOneItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPaywallCoinsOfferOneItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets inflation build layout params for the parent's type, while
        // attachToRoot false keeps the inflated view as the return value. addView then attaches it
        // when attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.view_paywall_coins_offer_one_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPaywallCoinsOfferOneItemBinding bind(@NonNull View rootView) {
        // Holds the id under test, so when a lookup returns null the break leaves it pointing at
        // that id.
        int id;
        missingId: {
            // Lookups run in the order buy_price, coins_count_label, coins_image, container,
            // old_price_container, old_price_view, popular_header, save_money_view, selectedView.
            // Only the first missing one is reported.
            id = R.id.buy_price;
            TextView buyPrice = ViewBindings.findChildViewById(rootView, id);
            if (buyPrice == null) {
                break missingId;
            }

            id = R.id.coins_count_label;
            TextView coinsCountLabel = ViewBindings.findChildViewById(rootView, id);
            if (coinsCountLabel == null) {
                break missingId;
            }

            id = R.id.coins_image;
            ImageView coinsImage = ViewBindings.findChildViewById(rootView, id);
            if (coinsImage == null) {
                break missingId;
            }

            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.old_price_container;
            LinearLayout oldPriceContainer = ViewBindings.findChildViewById(rootView, id);
            if (oldPriceContainer == null) {
                break missingId;
            }

            id = R.id.old_price_view;
            TextView oldPriceView = ViewBindings.findChildViewById(rootView, id);
            if (oldPriceView == null) {
                break missingId;
            }

            id = R.id.popular_header;
            FrameLayout popularHeader = ViewBindings.findChildViewById(rootView, id);
            if (popularHeader == null) {
                break missingId;
            }

            id = R.id.save_money_view;
            TextView saveMoneyView = ViewBindings.findChildViewById(rootView, id);
            if (saveMoneyView == null) {
                break missingId;
            }

            id = R.id.selectedView;
            ImageView selectedView = ViewBindings.findChildViewById(rootView, id);
            if (selectedView == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after all nine lookups succeed. A root of
            // another type therefore fails here with ClassCastException rather than with the
            // missing-view error.
            return new ViewPaywallCoinsOfferOneItemBinding((ConstraintLayout) rootView, buyPrice,
                    coinsCountLabel, coinsImage, container, oldPriceContainer, oldPriceView,
                    popularHeader, saveMoneyView, selectedView);
        }
        // With buy_price found and coins_count_label absent, the message is the fixed prefix
        // followed by the resource name of R.id.coins_count_label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
