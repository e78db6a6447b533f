/*
 * Binds the new_game_card_vip_buy_wm layout, whose root is a CardView, to eight required children:
 * a background and two avatar SimpleDraweeViews, four TextViews and a LinearLayout container.
 * Callers get an instance from inflate, which inflates the layout and passes it on, or from bind
 * on an existing tree. bind checks that every child exists under the root before the private
 * constructor stores them, and otherwise throws with the first missing ID's name.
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

public final class NewGameCardVipBuyWmBinding implements ViewBinding {
    /**
     * Typed CardView because bind casts the root to it; a layout with another top element fails in
     * that cast.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final SimpleDraweeView cardBackground;

    /**
     * Bound to R.id.counter; any text in it is set by callers, since this class only stores the
     * reference.
     */
    @NonNull
    public final TextView counter;

    @NonNull
    public final TextView gameCardVipBuyPriceTextView;

    @NonNull
    public final TextView gameCardVipBuyWantMeetWithYouTextView;

    @NonNull
    public final LinearLayout gameCardVipBuyWmActionViewContainer;

    @NonNull
    public final TextView watchVideoDesc;

    /**
     * wwmAvatar1 and wwmAvatar2 come from separate IDs, wwm_avatar_1 and wwm_avatar_2, so both
     * must exist in the layout even if a caller shows only one.
     */
    @NonNull
    public final SimpleDraweeView wwmAvatar1;

    @NonNull
    public final SimpleDraweeView wwmAvatar2;

    /**
     * Private; bind is its only caller and passes it children that have all passed null checks.
     */
    private NewGameCardVipBuyWmBinding(@NonNull CardView rootView,
            @NonNull SimpleDraweeView cardBackground, @NonNull TextView counter,
            @NonNull TextView gameCardVipBuyPriceTextView,
            @NonNull TextView gameCardVipBuyWantMeetWithYouTextView,
            @NonNull LinearLayout gameCardVipBuyWmActionViewContainer,
            @NonNull TextView watchVideoDesc, @NonNull SimpleDraweeView wwmAvatar1,
            @NonNull SimpleDraweeView wwmAvatar2) {
        this.rootView = rootView;
        this.cardBackground = cardBackground;
        this.counter = counter;
        this.gameCardVipBuyPriceTextView = gameCardVipBuyPriceTextView;
        this.gameCardVipBuyWantMeetWithYouTextView = gameCardVipBuyWantMeetWithYouTextView;
        this.gameCardVipBuyWmActionViewContainer = gameCardVipBuyWmActionViewContainer;
        this.watchVideoDesc = watchVideoDesc;
        this.wwmAvatar1 = wwmAvatar1;
        this.wwmAvatar2 = wwmAvatar2;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static NewGameCardVipBuyWmBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent; the card comes back detached.
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires parent to be non-null, since addView is called on it.
     */
    @NonNull
    public static NewGameCardVipBuyWmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the CardView, not parent; attaching, if asked
        // for, happens on the next line.
        View root = inflater.inflate(R.layout.new_game_card_vip_buy_wm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws here after an attach, the card has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static NewGameCardVipBuyWmBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // The order of lookups fixes which ID is reported: if both counter and wwm_avatar_2 are
        // missing, the message names counter, because the first break skips every later check.
        missingId: {
            id = R.id.card_background;
            SimpleDraweeView cardBackground = ViewBindings.findChildViewById(rootView, id);
            if (cardBackground == null) {
                break missingId;
            }

            id = R.id.counter;
            TextView counter = ViewBindings.findChildViewById(rootView, id);
            if (counter == null) {
                break missingId;
            }

            id = R.id.game_card_vip_buy_price_text_view;
            TextView gameCardVipBuyPriceTextView = ViewBindings.findChildViewById(rootView, id);
            if (gameCardVipBuyPriceTextView == null) {
                break missingId;
            }

            id = R.id.game_card_vip_buy_want_meet_with_you_text_view;
            TextView gameCardVipBuyWantMeetWithYouTextView = ViewBindings.findChildViewById(rootView, id);
            if (gameCardVipBuyWantMeetWithYouTextView == null) {
                break missingId;
            }

            id = R.id.game_card_vip_buy_wm_action_view_container;
            LinearLayout gameCardVipBuyWmActionViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (gameCardVipBuyWmActionViewContainer == null) {
                break missingId;
            }

            id = R.id.watch_video_desc;
            TextView watchVideoDesc = ViewBindings.findChildViewById(rootView, id);
            if (watchVideoDesc == null) {
                break missingId;
            }

            id = R.id.wwm_avatar_1;
            SimpleDraweeView wwmAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (wwmAvatar1 == null) {
                break missingId;
            }

            id = R.id.wwm_avatar_2;
            SimpleDraweeView wwmAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (wwmAvatar2 == null) {
                break missingId;
            }

            // Every local here is non-null, having passed its check above.
            return new NewGameCardVipBuyWmBinding((CardView) rootView, cardBackground, counter,
                    gameCardVipBuyPriceTextView, gameCardVipBuyWantMeetWithYouTextView,
                    gameCardVipBuyWmActionViewContainer, watchVideoDesc, wwmAvatar1, wwmAvatar2);
        }
        // Uses the id left by the break, formatted by getResourceName as package:type/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
