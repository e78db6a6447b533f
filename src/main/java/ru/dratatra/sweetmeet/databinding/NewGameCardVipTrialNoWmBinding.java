/*
 * Wraps the view tree of layout new_game_card_vip_trial_no_wm, holding the CardView root and ten
 * child views, among them digit1, digit2 and the container
 * game_card_vip_trial_no_wm_timer_container. inflate creates the tree, then delegates to bind.
 * bind resolves each child by id in declaration order and builds the instance only when every
 * lookup succeeds, so no public field can be null after construction. If a child is absent, bind
 * stops at that child and throws a NullPointerException naming its resource id. Later children are
 * not looked up.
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

public final class NewGameCardVipTrialNoWmBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView buttonTry;

  @NonNull
  public final TextView digit1;

  @NonNull
  public final TextView digit2;

  @NonNull
  public final LinearLayout gameCardVipTrialNoWmTimerContainer;

  @NonNull
  public final LinearLayout priceWrap;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final CustomTextView trialPrice;

  @NonNull
  public final LinearLayout vipRound;

  private NewGameCardVipTrialNoWmBinding(@NonNull CardView rootView, @NonNull TextView buttonTry,
      @NonNull TextView digit1, @NonNull TextView digit2,
      @NonNull LinearLayout gameCardVipTrialNoWmTimerContainer, @NonNull LinearLayout priceWrap,
      @NonNull View separator, @NonNull TextView textView, @NonNull TextView textView3,
      @NonNull CustomTextView trialPrice, @NonNull LinearLayout vipRound) {
    this.rootView = rootView;
    this.buttonTry = buttonTry;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.gameCardVipTrialNoWmTimerContainer = gameCardVipTrialNoWmTimerContainer;
    this.priceWrap = priceWrap;
    this.separator = separator;
    this.textView = textView;
    this.textView3 = textView3;
    this.trialPrice = trialPrice;
    this.vipRound = vipRound;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGameCardVipTrialNoWmBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unparented, unattached root. Without a parent, the inflater cannot give the
    // root layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameCardVipTrialNoWmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. parent only shapes the root's layout params, and attaching
    // happens separately below so that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.new_game_card_vip_trial_no_wm, parent, false);
    if (attachToParent) {
      // Throws if parent is null while attachToParent is true, so callers must pair true with a
      // real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewGameCardVipTrialNoWmBinding bind(@NonNull View rootView) {
    // Tracks the id being searched so the code after the labeled block can report which lookup
    // failed.
    int id;
    missingId: {
      id = R.id.button_try;
      TextView buttonTry = ViewBindings.findChildViewById(rootView, id);
      if (buttonTry == null) {
        break missingId;
      }

      // digit1 and digit2 are looked up as separate TextViews. A layout containing only one of
      // them fails at the other's id.
      id = R.id.digit1;
      TextView digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      TextView digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.game_card_vip_trial_no_wm_timer_container;
      LinearLayout gameCardVipTrialNoWmTimerContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameCardVipTrialNoWmTimerContainer == null) {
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

      id = R.id.trialPrice;
      CustomTextView trialPrice = ViewBindings.findChildViewById(rootView, id);
      if (trialPrice == null) {
        break missingId;
      }

      id = R.id.vipRound;
      LinearLayout vipRound = ViewBindings.findChildViewById(rootView, id);
      if (vipRound == null) {
        break missingId;
      }

      // Runs only when all ten lookups returned non-null. The root is cast to CardView, which
      // throws ClassCastException for a different root type.
      return new NewGameCardVipTrialNoWmBinding((CardView) rootView, buttonTry, digit1, digit2,
          gameCardVipTrialNoWmTimerContainer, priceWrap, separator, textView, textView3, trialPrice,
          vipRound);
    }
    // Only a break reaches this point. For example, if trialPrice is absent, the eight earlier
    // lookups succeeded, id holds R.id.trialPrice, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
