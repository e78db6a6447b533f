/*
 * Binds the new_game_card_vip_offer_no_wm layout, rooted in a CardView, to seven required
 * children: a CustomTextView price label, two LinearLayouts, a plain separator View and three
 * TextViews. Both inflate overloads hand the inflated tree to bind, which finds each child under
 * the root in field order, throws naming the first one absent, and otherwise constructs the
 * binding.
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

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.CustomTextView;

public final class NewGameCardVipOfferNoWmBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView buttonTry;

    /**
     * Typed as CustomTextView, so the view with R.id.dayPrice must be that class or a subclass, or
     * bind throws ClassCastException on assignment.
     */
    @NonNull
    public final CustomTextView dayPrice;

    @NonNull
    public final LinearLayout priceWrap;

    /**
     * Any View type satisfies this field; NewGameCardMaximumAttentionBinding binds the same
     * R.id.separator within its own root.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final LinearLayout vipRound;

    /**
     * Private and reached only from bind, after all seven children were found.
     */
    private NewGameCardVipOfferNoWmBinding(@NonNull CardView rootView,
            @NonNull TextView buttonTry, @NonNull CustomTextView dayPrice,
            @NonNull LinearLayout priceWrap, @NonNull View separator, @NonNull TextView textView,
            @NonNull TextView textView3, @NonNull LinearLayout vipRound) {
        this.rootView = rootView;
        this.buttonTry = buttonTry;
        this.dayPrice = dayPrice;
        this.priceWrap = priceWrap;
        this.separator = separator;
        this.textView = textView;
        this.textView3 = textView3;
        this.vipRound = vipRound;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static NewGameCardVipOfferNoWmBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the caller is responsible for adding getRoot to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewGameCardVipOfferNoWmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the returned view is the CardView that bind casts; parent,
        // if non-null, only supplies layout params.
        View root = inflater.inflate(R.layout.new_game_card_vip_offer_no_wm, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewGameCardVipOfferNoWmBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // A miss breaks out with id set to that child's ID; if both textView and vipRound are
        // missing, textView is the one reported, since it is checked first.
        missingId: {
            id = R.id.button_try;
            TextView buttonTry = ViewBindings.findChildViewById(rootView, id);
            if (buttonTry == null) {
                break missingId;
            }

            id = R.id.dayPrice;
            CustomTextView dayPrice = ViewBindings.findChildViewById(rootView, id);
            if (dayPrice == null) {
                break missingId;
            }

            id = R.id.priceWrap;
            LinearLayout priceWrap = ViewBindings.findChildViewById(rootView, id);
            if (priceWrap == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.vipRound;
            LinearLayout vipRound = ViewBindings.findChildViewById(rootView, id);
            if (vipRound == null) {
                break missingId;
            }

            return new NewGameCardVipOfferNoWmBinding((CardView) rootView, buttonTry, dayPrice,
                    priceWrap, separator, textView, textView3, vipRound);
        }
        // Runs only after a break; getResourceName gives the package:type/name string appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
