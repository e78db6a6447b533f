/*
 * Binds the activity_add_coins layout to typed fields for the coin-purchase screen, including a
 * custom OfferCoinsXView and two nested bindings for the product sections. Callers either use an
 * inflate overload, which hands the new root to bind, or call bind on a root that is already
 * inflated. bind checks each required id in order and builds the immutable holder only when all of
 * them resolve. Otherwise it throws and names the first missing id. The root must be a
 * HackyDrawerLayout and is exposed both through getRoot and through drawerLayout.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;
import ru.dratatra.sweetmeet.widget.OfferCoinsXView;

public final class ActivityAddCoinsBinding implements ViewBinding {
  /**
   * Same object as drawerLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final HackyDrawerLayout rootView;

  /**
   * Found by id like the other views; the generic lookup casts to this type, so a view of a
   * different class under this id fails at the assignment.
   */
  @NonNull
  public final OfferCoinsXView addCoinsOfferCoinsXView;

  @NonNull
  public final ProgressBar addCoinsProductProgressView;

  @NonNull
  public final Button addCoinsProductRetryActionButton;

  /**
   * Both product includes, default and offer-x, are required together: bind fails if either is
   * absent, so every layout variant must contain both.
   */
  @NonNull
  public final AddCoinsProductsBinding addCoinsProductsDefault;

  /**
   * Nested binding for the offer-x product include; its children are reached through this object
   * rather than through direct fields here.
   */
  @NonNull
  public final AddCoinsProductsOfferXBinding addCoinsProductsOfferX;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout coinsBoxInToolbarHolder;

  @NonNull
  public final TextView coinsGetAdditionalInfo;

  @NonNull
  public final ProgressBar coinsGetProgress;

  @NonNull
  public final TextView coinsGetProgressText;

  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout gameCoinsProgressWrapper;

  @NonNull
  public final Button getCoinsActionButton;

  @NonNull
  public final FrameLayout inlineAdsContainer;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView profitUnlockPhoto;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances. The argument order must match the call in bind
   * exactly, because many parameters share a type: swapping two TextView or FrameLayout arguments
   * would still compile but would assign the wrong fields.
   */
  private ActivityAddCoinsBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull OfferCoinsXView addCoinsOfferCoinsXView,
      @NonNull ProgressBar addCoinsProductProgressView,
      @NonNull Button addCoinsProductRetryActionButton,
      @NonNull AddCoinsProductsBinding addCoinsProductsDefault,
      @NonNull AddCoinsProductsOfferXBinding addCoinsProductsOfferX, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout coinsBoxInToolbarHolder, @NonNull TextView coinsGetAdditionalInfo,
      @NonNull ProgressBar coinsGetProgress, @NonNull TextView coinsGetProgressText,
      @NonNull HackyDrawerLayout drawerLayout, @NonNull RelativeLayout gameCoinsProgressWrapper,
      @NonNull Button getCoinsActionButton, @NonNull FrameLayout inlineAdsContainer,
      @NonNull RelativeLayout mainContent, @NonNull TextView next,
      @NonNull TextView profitUnlockPhoto, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addCoinsOfferCoinsXView = addCoinsOfferCoinsXView;
    this.addCoinsProductProgressView = addCoinsProductProgressView;
    this.addCoinsProductRetryActionButton = addCoinsProductRetryActionButton;
    this.addCoinsProductsDefault = addCoinsProductsDefault;
    this.addCoinsProductsOfferX = addCoinsProductsOfferX;
    this.appBar = appBar;
    this.coinsBoxInToolbarHolder = coinsBoxInToolbarHolder;
    this.coinsGetAdditionalInfo = coinsGetAdditionalInfo;
    this.coinsGetProgress = coinsGetProgress;
    this.coinsGetProgressText = coinsGetProgressText;
    this.drawerLayout = drawerLayout;
    this.gameCoinsProgressWrapper = gameCoinsProgressWrapper;
    this.getCoinsActionButton = getCoinsActionButton;
    this.inlineAdsContainer = inlineAdsContainer;
    this.mainContent = mainContent;
    this.next = next;
    this.profitUnlockPhoto = profitUnlockPhoto;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given layout params from a
   * container; the caller must attach it.
   */
  @NonNull
  public static ActivityAddCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it.
   */
  @NonNull
  public static ActivityAddCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the inflated root and the parent only
    // supplies layout params; addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_add_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order and the first miss ends the search; for example, with
   * add_coins_products_offer_x and toolbar both absent, the exception names
   * add_coins_products_offer_x only.
   */
  @NonNull
  public static ActivityAddCoinsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing id,
    // and leaving the block is the only way to reach the throw.
    missingId: {
      id = R.id.add_coins_offer_coins_x_view;
      OfferCoinsXView addCoinsOfferCoinsXView = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsOfferCoinsXView == null) {
        break missingId;
      }

      id = R.id.add_coins_product_progress_view;
      ProgressBar addCoinsProductProgressView = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsProductProgressView == null) {
        break missingId;
      }

      id = R.id.add_coins_product_retry_action_button;
      Button addCoinsProductRetryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsProductRetryActionButton == null) {
        break missingId;
      }

      id = R.id.add_coins_products_default;
      View addCoinsProductsDefault = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsProductsDefault == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is confirmed, before any later id is
      // examined.
      AddCoinsProductsBinding binding_addCoinsProductsDefault = AddCoinsProductsBinding.bind(addCoinsProductsDefault);

      id = R.id.add_coins_products_offer_x;
      View addCoinsProductsOfferX = ViewBindings.findChildViewById(rootView, id);
      if (addCoinsProductsOfferX == null) {
        break missingId;
      }
      // Created the same way as the default-products binding, as soon as the offer-x include is
      // found.
      AddCoinsProductsOfferXBinding binding_addCoinsProductsOfferX = AddCoinsProductsOfferXBinding.bind(addCoinsProductsOfferX);

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.coins_box_in_toolbar_holder;
      FrameLayout coinsBoxInToolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (coinsBoxInToolbarHolder == null) {
        break missingId;
      }

      id = R.id.coins_get_additional_info;
      TextView coinsGetAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (coinsGetAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.coins_get_progress;
      ProgressBar coinsGetProgress = ViewBindings.findChildViewById(rootView, id);
      if (coinsGetProgress == null) {
        break missingId;
      }

      id = R.id.coins_get_progress_text;
      TextView coinsGetProgressText = ViewBindings.findChildViewById(rootView, id);
      if (coinsGetProgressText == null) {
        break missingId;
      }

      // The root cast happens partway through the checks, after coins_get_progress_text is found.
      // A root of the wrong type therefore raises ClassCastException only if every earlier lookup
      // succeeded; otherwise the missing-view error is thrown first.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.game_coins_progress_wrapper;
      RelativeLayout gameCoinsProgressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (gameCoinsProgressWrapper == null) {
        break missingId;
      }

      id = R.id.get_coins_action_button;
      Button getCoinsActionButton = ViewBindings.findChildViewById(rootView, id);
      if (getCoinsActionButton == null) {
        break missingId;
      }

      id = R.id.inline_ads_container;
      FrameLayout inlineAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (inlineAdsContainer == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.profit_unlock_photo;
      TextView profitUnlockPhoto = ViewBindings.findChildViewById(rootView, id);
      if (profitUnlockPhoto == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup passed; rootView is cast again here and is the same object
      // as drawerLayout.
      return new ActivityAddCoinsBinding((HackyDrawerLayout) rootView, addCoinsOfferCoinsXView,
          addCoinsProductProgressView, addCoinsProductRetryActionButton,
          binding_addCoinsProductsDefault, binding_addCoinsProductsOfferX, appBar,
          coinsBoxInToolbarHolder, coinsGetAdditionalInfo, coinsGetProgress, coinsGetProgressText,
          drawerLayout, gameCoinsProgressWrapper, getCoinsActionButton, inlineAdsContainer,
          mainContent, next, profitUnlockPhoto, toolbar);
    }
    // Turns the numeric id into its package-qualified resource name, so the message reads as the
    // fixed prefix followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
