/*
 * Holds typed references to the views of the view_paid_chatters_coins_offer_first_user_order
 * layout, whose root is a ConstraintLayout. Callers either call one of the inflate methods, which
 * inflate the layout and pass the root to bind, or call bind directly on a view inflated
 * elsewhere. bind looks up each of the thirteen child views by id, in field order. It builds an
 * instance only when every one is found; otherwise it throws, naming the first id that was
 * missing. Every reference is final, so a binding stays tied to the one view tree it was built
 * from.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewPaidChattersCoinsOfferFirstUserOrderBinding implements ViewBinding {
  /**
   * Root of the inflated layout, private and reachable only through getRoot; its ConstraintLayout
   * type is fixed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView coinsCount;

  @NonNull
  public final LinearLayout cta;

  @NonNull
  public final TextView ctaText;

  /**
   * dummy and dummySale are bound as plain View, so any view class with these ids satisfies the
   * lookup, and only View methods are available without a cast.
   */
  @NonNull
  public final View dummy;

  @NonNull
  public final View dummySale;

  /**
   * offerView is a ConstraintLayout found among the root's descendants, a separate object from the
   * root, which is also a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout offerView;

  @NonNull
  public final TextView oldPrice;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout welcomeOfferCoinsContainer;

  @NonNull
  public final TextView welcomeOfferForLabel;

  @NonNull
  public final LinearLayout welcomeOfferPriceContainer;

  @NonNull
  public final TextView whatYouCanDoTitle;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null before this runs.
   */
  private ViewPaidChattersCoinsOfferFirstUserOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarView, @NonNull TextView coinsCount, @NonNull LinearLayout cta,
      @NonNull TextView ctaText, @NonNull View dummy, @NonNull View dummySale,
      @NonNull ConstraintLayout offerView, @NonNull TextView oldPrice, @NonNull TextView price,
      @NonNull LinearLayout welcomeOfferCoinsContainer, @NonNull TextView welcomeOfferForLabel,
      @NonNull LinearLayout welcomeOfferPriceContainer, @NonNull TextView whatYouCanDoTitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.coinsCount = coinsCount;
    this.cta = cta;
    this.ctaText = ctaText;
    this.dummy = dummy;
    this.dummySale = dummySale;
    this.offerView = offerView;
    this.oldPrice = oldPrice;
    this.price = price;
    this.welcomeOfferCoinsContainer = welcomeOfferCoinsContainer;
    this.welcomeOfferForLabel = welcomeOfferForLabel;
    this.welcomeOfferPriceContainer = welcomeOfferPriceContainer;
    this.whatYouCanDoTitle = whatYouCanDoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not turned into layout params
   * until it is added to a container.
   */
  @NonNull
  public static ViewPaidChattersCoinsOfferFirstUserOrderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach set to false, and attaching is done by hand
   * afterwards, while parent still supplies layout params for the root. If attachToParent is true,
   * parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static ViewPaidChattersCoinsOfferFirstUserOrderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_paid_chatters_coins_offer_first_user_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but it must be a ConstraintLayout, because the final step casts it; a root
   * of another type throws ClassCastException after all lookups have succeeded.
   */
  @NonNull
  public static ViewPaidChattersCoinsOfferFirstUserOrderBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup fails and the block is left, id still
    // holds the id that was not found.
    int id;
    // Leaving this labeled block by break skips the constructor call and falls through to the
    // exception below; reaching the return means all thirteen views were found.
    missingId: {
      id = R.id.avatarView;
      // The generic return is cast to the declared type, so a view of another class carrying this
      // id throws ClassCastException here instead of taking the missing-id path.
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.coins_count;
      TextView coinsCount = ViewBindings.findChildViewById(rootView, id);
      if (coinsCount == null) {
        break missingId;
      }

      id = R.id.cta;
      LinearLayout cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.cta_text;
      TextView ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      id = R.id.dummy;
      View dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.dummy_sale;
      View dummySale = ViewBindings.findChildViewById(rootView, id);
      if (dummySale == null) {
        break missingId;
      }

      id = R.id.offerView;
      ConstraintLayout offerView = ViewBindings.findChildViewById(rootView, id);
      if (offerView == null) {
        break missingId;
      }

      id = R.id.old_price;
      TextView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.welcome_offer_coins_container;
      LinearLayout welcomeOfferCoinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOfferCoinsContainer == null) {
        break missingId;
      }

      id = R.id.welcome_offer_for_label;
      TextView welcomeOfferForLabel = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOfferForLabel == null) {
        break missingId;
      }

      id = R.id.welcome_offer_price_container;
      LinearLayout welcomeOfferPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (welcomeOfferPriceContainer == null) {
        break missingId;
      }

      id = R.id.what_you_can_do_title;
      TextView whatYouCanDoTitle = ViewBindings.findChildViewById(rootView, id);
      if (whatYouCanDoTitle == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order; dummy and dummySale are adjacent
      // View parameters, so swapping them would still compile but bind the wrong views.
      return new ViewPaidChattersCoinsOfferFirstUserOrderBinding((ConstraintLayout) rootView,
          avatarView, coinsCount, cta, ctaText, dummy, dummySale, offerView, oldPrice, price,
          welcomeOfferCoinsContainer, welcomeOfferForLabel, welcomeOfferPriceContainer,
          whatYouCanDoTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry string; for example, an
    // absent coins_count gives a message ending in id/coins_count.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a caller that catches only other
    // exception types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
