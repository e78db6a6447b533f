/*
 * Binds the children of the game_card_my_target_ad layout to a single object with final fields.
 * Those children, inside a CardView root, are an ad icon and image, title, description and domain
 * text views, a button, the RelativeLayout that contains them, and a FrameLayout overlay.
 * Inflation through either inflate overload always finishes in bind, which finds the eight
 * children by id one after another and only then calls the private constructor. The fields refer
 * to the views of the inflated tree themselves, so changes made through them show in that tree.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class GameCardMyTargetAdBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView cardMytargetAdIcon;

    @NonNull
    public final Button cardMytargetBtn;

    @NonNull
    public final RelativeLayout cardMytargetContainer;

    @NonNull
    public final TextView cardMytargetDesc;

    @NonNull
    public final TextView cardMytargetDomain;

    @NonNull
    public final ImageView cardMytargetImg;

    @NonNull
    public final TextView cardMytargetTitle;

    @NonNull
    public final FrameLayout gameCardMyTargetOverlay;

    /**
     * Only bind calls this, after all eight lookups returned non-null views; that check is what
     * lets every field be marked NonNull.
     */
    private GameCardMyTargetAdBinding(@NonNull CardView rootView,
            @NonNull ImageView cardMytargetAdIcon, @NonNull Button cardMytargetBtn,
            @NonNull RelativeLayout cardMytargetContainer, @NonNull TextView cardMytargetDesc,
            @NonNull TextView cardMytargetDomain, @NonNull ImageView cardMytargetImg,
            @NonNull TextView cardMytargetTitle, @NonNull FrameLayout gameCardMyTargetOverlay) {
        this.rootView = rootView;
        this.cardMytargetAdIcon = cardMytargetAdIcon;
        this.cardMytargetBtn = cardMytargetBtn;
        this.cardMytargetContainer = cardMytargetContainer;
        this.cardMytargetDesc = cardMytargetDesc;
        this.cardMytargetDomain = cardMytargetDomain;
        this.cardMytargetImg = cardMytargetImg;
        this.cardMytargetTitle = cardMytargetTitle;
        this.gameCardMyTargetOverlay = gameCardMyTargetOverlay;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static GameCardMyTargetAdBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the layout's own layout_ attributes get no params to land in,
        // so the caller must add getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameCardMyTargetAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view by hand keeps root as the
        // CardView; an attaching inflate would return the parent instead, and bind would then
        // start its lookups and its cast from that parent.
        View root = inflater.inflate(R.layout.game_card_my_target_ad, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so callers passing attachToParent as true must pass a
            // non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameCardMyTargetAdBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Assigning id before each lookup is what makes the message after the block accurate;
            // moving the assignment after the call would report the previous id.
            id = R.id.card_mytarget_ad_icon;
            ImageView cardMytargetAdIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardMytargetAdIcon == null) {
                break missingId;
            }

            id = R.id.card_mytarget_btn;
            Button cardMytargetBtn = ViewBindings.findChildViewById(rootView, id);
            if (cardMytargetBtn == null) {
                break missingId;
            }

            id = R.id.card_mytarget_container;
            RelativeLayout cardMytargetContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardMytargetContainer == null) {
                break missingId;
            }

            id = R.id.card_mytarget_desc;
            TextView cardMytargetDesc = ViewBindings.findChildViewById(rootView, id);
            if (cardMytargetDesc == null) {
                break missingId;
            }

            id = R.id.card_mytarget_domain;
            TextView cardMytargetDomain = ViewBindings.findChildViewById(rootView, id);
            if (cardMytargetDomain == null) {
                break missingId;
            }

            id = R.id.card_mytarget_img;
            ImageView cardMytargetImg = ViewBindings.findChildViewById(rootView, id);
            if (cardMytargetImg == null) {
                break missingId;
            }

            id = R.id.card_mytarget_title;
            TextView cardMytargetTitle = ViewBindings.findChildViewById(rootView, id);
            if (cardMytargetTitle == null) {
                break missingId;
            }

            id = R.id.game_card_my_target_overlay;
            FrameLayout gameCardMyTargetOverlay = ViewBindings.findChildViewById(rootView, id);
            if (gameCardMyTargetOverlay == null) {
                break missingId;
            }

            // The root is cast only after all children were found, so a root that is not a
            // CardView and also lacks one of these ids reports the missing id, not a
            // ClassCastException.
            return new GameCardMyTargetAdBinding((CardView) rootView, cardMytargetAdIcon,
                    cardMytargetBtn, cardMytargetContainer, cardMytargetDesc, cardMytargetDomain,
                    cardMytargetImg, cardMytargetTitle, gameCardMyTargetOverlay);
        }
        // Example: if the overlay FrameLayout is the only absent child, the first seven lookups
        // pass, id is R.id.game_card_my_target_overlay, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
