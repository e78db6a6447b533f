/*
 * Wraps the view tree of layout new_game_card_vip_offer_wm by holding its CardView root and nine
 * child views as final fields, so callers reach each child without repeated lookups. Both inflate
 * overloads build the tree and hand it to bind. bind can also be used on a tree inflated
 * elsewhere. bind looks up each child by id in a fixed order and calls the private constructor
 * only after all nine are found, so every public field is non-null once an instance exists. The
 * first child that cannot be found ends binding with a NullPointerException that names that
 * child's resource id.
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

public final class NewGameCardVipOfferWmBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView buttonTry;

  @NonNull
  public final CustomTextView dayPrice;

  @NonNull
  public final LinearLayout priceWrap;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout vipRound;

  @NonNull
  public final SimpleDraweeView wwmAvatar1;

  @NonNull
  public final SimpleDraweeView wwmAvatar2;

  private NewGameCardVipOfferWmBinding(@NonNull CardView rootView, @NonNull TextView buttonTry,
      @NonNull CustomTextView dayPrice, @NonNull LinearLayout priceWrap, @NonNull View separator,
      @NonNull TextView textView, @NonNull TextView textView3, @NonNull LinearLayout vipRound,
      @NonNull SimpleDraweeView wwmAvatar1, @NonNull SimpleDraweeView wwmAvatar2) {
    this.rootView = rootView;
    this.buttonTry = buttonTry;
    this.dayPrice = dayPrice;
    this.priceWrap = priceWrap;
    this.separator = separator;
    this.textView = textView;
    this.textView3 = textView3;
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
  public static NewGameCardVipOfferWmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached; the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewGameCardVipOfferWmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. A non-null
    // parent only supplies layout params for the root, and attaching is left to the addView call
    // below.
    View root = inflater.inflate(R.layout.new_game_card_vip_offer_wm, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws only once the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static NewGameCardVipOfferWmBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. Each step assigns it before searching, so when the
    // block is left early it still names the child that was not found.
    int id;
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

      // The cast requires the root to be a CardView; any other root type fails here with
      // ClassCastException even if every child was found.
      return new NewGameCardVipOfferWmBinding((CardView) rootView, buttonTry, dayPrice, priceWrap,
          separator, textView, textView3, vipRound, wwmAvatar1, wwmAvatar2);
    }
    // Reached only through a break. For example, if dayPrice is absent, id still equals
    // R.id.dayPrice, and the message ends with the full resource name that getResourceName returns
    // for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
