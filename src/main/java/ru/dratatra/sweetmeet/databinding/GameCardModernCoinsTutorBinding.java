/*
 * Turns one inflated layout, whose root must be a CardView, into a holder of seven typed child
 * views. The one-argument inflate delegates with no parent; the three-argument form inflates,
 * optionally attaches, and passes the root to bind. bind looks up the children in a fixed order
 * and returns the holder only when all are found, otherwise it throws a NullPointerException
 * naming the first missing id, so a holder never carries a null field.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

/**
 * Instances exist only through bind, since the constructor is private and every field is final.
 */
public final class GameCardModernCoinsTutorBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView cardCoinsBottom;

    @NonNull
    public final ImageView cardCoinsGirl;

    @NonNull
    public final ImageView cardCoinsIcn;

    @NonNull
    public final LinearLayout cardCoinsPluses;

    @NonNull
    public final LinearLayout cardCoinsTitle;

    @NonNull
    public final RelativeLayout cardCoinsTutorBg;

    @NonNull
    public final RelativeLayout cardCoinsTutorWrapper;

    private GameCardModernCoinsTutorBinding(@NonNull CardView rootView, @NonNull TextView cardCoinsBottom,
                                            @NonNull ImageView cardCoinsGirl, @NonNull ImageView cardCoinsIcn,
                                            @NonNull LinearLayout cardCoinsPluses, @NonNull LinearLayout cardCoinsTitle,
                                            @NonNull RelativeLayout cardCoinsTutorBg,
                                            @NonNull RelativeLayout cardCoinsTutorWrapper) {
        this.rootView = rootView;
        this.cardCoinsBottom = cardCoinsBottom;
        this.cardCoinsGirl = cardCoinsGirl;
        this.cardCoinsIcn = cardCoinsIcn;
        this.cardCoinsPluses = cardCoinsPluses;
        this.cardCoinsTitle = cardCoinsTitle;
        this.cardCoinsTutorBg = cardCoinsTutorBg;
        this.cardCoinsTutorWrapper = cardCoinsTutorWrapper;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static GameCardModernCoinsTutorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not applied, because the inflater has
        // no container to build layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameCardModernCoinsTutorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // attachToRoot is passed as false even when attaching is wanted, so inflate returns the
        // layout's own root rather than parent; addView below does the attaching, and a null
        // parent with attachToParent true fails there.
        View root = inflater.inflate(R.layout.game_card_modern_coins_tutor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameCardModernCoinsTutorBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block used as a forward jump: every failed lookup breaks to the shared throw
        // after it, with id still holding the id that was being searched.
        missingId:
        {
            id = R.id.card_coins_bottom;
            // findChildViewById searches below rootView and its result is cast to the declared
            // type by inference, so a view of another class under this id throws
            // ClassCastException here.
            TextView cardCoinsBottom = ViewBindings.findChildViewById(rootView, id);
            if (cardCoinsBottom == null) {
                break missingId;
            }

            id = R.id.card_coins_girl;
            ImageView cardCoinsGirl = ViewBindings.findChildViewById(rootView, id);
            if (cardCoinsGirl == null) {
                break missingId;
            }

            id = R.id.card_coins_icn;
            ImageView cardCoinsIcn = ViewBindings.findChildViewById(rootView, id);
            if (cardCoinsIcn == null) {
                break missingId;
            }

            id = R.id.card_coins_pluses;
            LinearLayout cardCoinsPluses = ViewBindings.findChildViewById(rootView, id);
            if (cardCoinsPluses == null) {
                break missingId;
            }

            id = R.id.card_coins_title;
            LinearLayout cardCoinsTitle = ViewBindings.findChildViewById(rootView, id);
            if (cardCoinsTitle == null) {
                break missingId;
            }

            id = R.id.card_coins_tutor_bg;
            // If several views are missing, only the first in this order is reported, since the
            // block is left at the first null.
            RelativeLayout cardCoinsTutorBg = ViewBindings.findChildViewById(rootView, id);
            if (cardCoinsTutorBg == null) {
                break missingId;
            }

            id = R.id.card_coins_tutor_wrapper;
            RelativeLayout cardCoinsTutorWrapper = ViewBindings.findChildViewById(rootView, id);
            if (cardCoinsTutorWrapper == null) {
                break missingId;
            }

            // The root itself is cast to CardView; a different root class fails here after all
            // child lookups have already succeeded.
            return new GameCardModernCoinsTutorBinding(
                    (CardView) rootView,
                    cardCoinsBottom,
                    cardCoinsGirl,
                    cardCoinsIcn,
                    cardCoinsPluses,
                    cardCoinsTitle,
                    cardCoinsTutorBg,
                    cardCoinsTutorWrapper
            );
        }
        String missingRsc = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingRsc));
    }
}
