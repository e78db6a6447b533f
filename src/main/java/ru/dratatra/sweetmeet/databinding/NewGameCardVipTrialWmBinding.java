/*
 * Wraps the view tree of layout new_game_card_vip_trial_wm, holding the CardView root and twelve
 * child views. These match the children bound from new_game_card_vip_trial_no_wm plus wwmAvatar1
 * and wwmAvatar2. inflate builds the tree and passes it to bind, which looks up each child by id
 * in a fixed order and constructs the instance only after all twelve are found. Every public field
 * is therefore non-null on any instance. A missing child ends binding with a NullPointerException
 * naming its resource id, and the children after it are never searched.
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
import ru.dratatra.sweetmeet.widget.CustomTextView;

public final class NewGameCardVipTrialWmBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView buttonTry;

  @NonNull
  public final TextView digit1;

  @NonNull
  public final TextView digit2;

  /**
   * Bound through the id game_card_vip_trial_no_wm_timer_container, the same id used by
   * NewGameCardVipTrialNoWmBinding. The layout must therefore declare a child with exactly that
   * id.
   */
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

  @NonNull
  public final SimpleDraweeView wwmAvatar1;

  @NonNull
  public final SimpleDraweeView wwmAvatar2;

  private NewGameCardVipTrialWmBinding(@NonNull CardView rootView, @NonNull TextView buttonTry,
      @NonNull TextView digit1, @NonNull TextView digit2,
      @NonNull LinearLayout gameCardVipTrialNoWmTimerContainer, @NonNull LinearLayout priceWrap,
      @NonNull View separator, @NonNull TextView textView, @NonNull TextView textView3,
      @NonNull CustomTextView trialPrice, @NonNull LinearLayout vipRound,
      @NonNull SimpleDraweeView wwmAvatar1, @NonNull SimpleDraweeView wwmAvatar2) {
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
    this.wwmAvatar1 = wwmAvatar1;
    this.wwmAvatar2 = wwmAvatar2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NewGameCardVipTrialWmBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach. The caller is responsible for adding
    // the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameCardVipTrialWmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. parent, when given, only supplies layout params, and
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.new_game_card_vip_trial_wm, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView is called on
      // null.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws once the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static NewGameCardVipTrialWmBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so it always holds the id of the last child searched. On
    // an early exit, that is the one that was missing.
    int id;
    missingId: {
      id = R.id.button_try;
      TextView buttonTry = ViewBindings.findChildViewById(rootView, id);
      if (buttonTry == null) {
        break missingId;
      }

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

      // The timer container is looked up by the same id as in the no_wm layout.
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

      // The two avatars are checked last. A layout lacking wwm_avatar_1 is reported only after all
      // ten earlier lookups succeed.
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

      // The root is cast to CardView; a tree with another root type throws ClassCastException here
      // despite every child being present.
      return new NewGameCardVipTrialWmBinding((CardView) rootView, buttonTry, digit1, digit2,
          gameCardVipTrialNoWmTimerContainer, priceWrap, separator, textView, textView3, trialPrice,
          vipRound, wwmAvatar1, wwmAvatar2);
    }
    // Only reachable by a break. For example, if wwm_avatar_2 is missing, id is R.id.wwm_avatar_2,
    // and its full resource name from getResourceName ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
