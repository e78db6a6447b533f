/*
 * Keeps typed references to every view of the fragment_modern_game layout, so callers can reach
 * them without repeated lookups. Both inflate methods end in bind, and a caller that already has
 * an inflated root can call bind directly. bind resolves the required ids in a fixed order and
 * stops at the first one that is absent, reporting it by resource name. Only when every lookup
 * succeeds does it build the holder, whose fields are all final. Two of the fields are not views
 * but nested bindings, built from the views found under their ids.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.ExtendedCardStackView;
import ru.dratatra.sweetmeet.widget.SoftKeyboardResponsiveRelativeLayout;

/**
 * The constructor is private, so instances come only from bind, and each one is a fixed snapshot
 * of a single view tree.
 */
@SuppressWarnings("all")
public final class FragmentModernGameBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its concrete layout type
   * rather than as a plain View.
   */
  @NonNull
  private final SoftKeyboardResponsiveRelativeLayout rootView;

  @NonNull
  public final LinearLayout femaleSignalsControls;

  @NonNull
  public final LinearLayout gameActionViewsContainer;

  /**
   * Holds a nested binding object instead of the raw view; the views inside that sub-layout are
   * reached through it.
   */
  @NonNull
  public final GameActionsAdvertisementBinding gameActionsAdvertisementActionsContainer;

  /**
   * Also a nested binding, built from the view found under game_actions_default_actions_container.
   */
  @NonNull
  public final GameModernActionsBinding gameActionsDefaultActionsContainer;

  @NonNull
  public final FrameLayout gameInlineAdsContainer;

  @NonNull
  public final FrameLayout gamePreloader;

  /**
   * Typed as the app's own card stack widget, so the layout must declare that class under this id
   * for the lookup to return it.
   */
  @NonNull
  public final ExtendedCardStackView photos;

  @NonNull
  public final TextView skipTutorialView;

  @NonNull
  public final LinearLayout testMessages;

  @NonNull
  public final RelativeLayout testMessagesBadge;

  @NonNull
  public final TextView testMessagesBadgeText;

  @NonNull
  public final LinearLayout testWannameet;

  @NonNull
  public final RelativeLayout testWannameetBadge;

  @NonNull
  public final TextView testWannameetBadgeText;

  @NonNull
  public final LinearLayout tutorialNo;

  @NonNull
  public final FrameLayout tutorialOverlay;

  @NonNull
  public final FrameLayout tutorialRootOverlay;

  @NonNull
  public final LinearLayout tutorialYes;

  private FragmentModernGameBinding(@NonNull SoftKeyboardResponsiveRelativeLayout rootView,
      @NonNull LinearLayout femaleSignalsControls, @NonNull LinearLayout gameActionViewsContainer,
      @NonNull GameActionsAdvertisementBinding gameActionsAdvertisementActionsContainer,
      @NonNull GameModernActionsBinding gameActionsDefaultActionsContainer,
      @NonNull FrameLayout gameInlineAdsContainer, @NonNull FrameLayout gamePreloader,
      @NonNull ExtendedCardStackView photos, @NonNull TextView skipTutorialView,
      @NonNull LinearLayout testMessages, @NonNull RelativeLayout testMessagesBadge,
      @NonNull TextView testMessagesBadgeText, @NonNull LinearLayout testWannameet,
      @NonNull RelativeLayout testWannameetBadge, @NonNull TextView testWannameetBadgeText,
      @NonNull LinearLayout tutorialNo, @NonNull FrameLayout tutorialOverlay,
      @NonNull FrameLayout tutorialRootOverlay, @NonNull LinearLayout tutorialYes) {
    this.rootView = rootView;
    this.femaleSignalsControls = femaleSignalsControls;
    this.gameActionViewsContainer = gameActionViewsContainer;
    this.gameActionsAdvertisementActionsContainer = gameActionsAdvertisementActionsContainer;
    this.gameActionsDefaultActionsContainer = gameActionsDefaultActionsContainer;
    this.gameInlineAdsContainer = gameInlineAdsContainer;
    this.gamePreloader = gamePreloader;
    this.photos = photos;
    this.skipTutorialView = skipTutorialView;
    this.testMessages = testMessages;
    this.testMessagesBadge = testMessagesBadge;
    this.testMessagesBadgeText = testMessagesBadgeText;
    this.testWannameet = testWannameet;
    this.testWannameetBadge = testWannameetBadge;
    this.testWannameetBadgeText = testWannameetBadgeText;
    this.tutorialNo = tutorialNo;
    this.tutorialOverlay = tutorialOverlay;
    this.tutorialRootOverlay = tutorialRootOverlay;
    this.tutorialYes = tutorialYes;
  }

  @Override
  @NonNull
  public SoftKeyboardResponsiveRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModernGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the new root gets no layout params from a
    // parent and the caller must place it in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModernGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but forcing attachToRoot to false lets the inflater build layout params from
    // the parent without adding the view. The view is added below instead, so bind always receives
    // the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_modern_game, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModernGameBinding bind(@NonNull View rootView) {
    // Holds the id being resolved. After a break it still names the view that was not found, and
    // the error message after the block relies on that.
    int id;
    // Every missing view breaks out of this block. Because the block ends in a return, control
    // reaches the code after it only when a lookup has failed.
    missingId: {
      id = R.id.female_signals_controls;
      // findChildViewById searches beneath rootView and yields null when no view carries the id.
      // The order of these lookups decides which id gets reported: if both photos and tutorial_yes
      // are absent, the error names photos.
      LinearLayout femaleSignalsControls = ViewBindings.findChildViewById(rootView, id);
      if (femaleSignalsControls == null) {
        break missingId;
      }

      id = R.id.game_action_views_container;
      LinearLayout gameActionViewsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameActionViewsContainer == null) {
        break missingId;
      }

      id = R.id.game_actions_advertisement_actions_container;
      View gameActionsAdvertisementActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameActionsAdvertisementActionsContainer == null) {
        break missingId;
      }
      // The found view is handed to the nested binding's bind, and any exception thrown there
      // leaves this method unchanged.
      GameActionsAdvertisementBinding binding_gameActionsAdvertisementActionsContainer = GameActionsAdvertisementBinding.bind(gameActionsAdvertisementActionsContainer);

      id = R.id.game_actions_default_actions_container;
      View gameActionsDefaultActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameActionsDefaultActionsContainer == null) {
        break missingId;
      }
      // Same pattern as the advertisement container: the located view is wrapped in its own
      // binding before the next lookup.
      GameModernActionsBinding binding_gameActionsDefaultActionsContainer = GameModernActionsBinding.bind(gameActionsDefaultActionsContainer);

      id = R.id.game_inline_ads_container;
      FrameLayout gameInlineAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameInlineAdsContainer == null) {
        break missingId;
      }

      id = R.id.game_preloader;
      FrameLayout gamePreloader = ViewBindings.findChildViewById(rootView, id);
      if (gamePreloader == null) {
        break missingId;
      }

      id = R.id.photos;
      ExtendedCardStackView photos = ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.skip_tutorial_view;
      TextView skipTutorialView = ViewBindings.findChildViewById(rootView, id);
      if (skipTutorialView == null) {
        break missingId;
      }

      id = R.id.test_messages;
      LinearLayout testMessages = ViewBindings.findChildViewById(rootView, id);
      if (testMessages == null) {
        break missingId;
      }

      id = R.id.test_messages_badge;
      RelativeLayout testMessagesBadge = ViewBindings.findChildViewById(rootView, id);
      if (testMessagesBadge == null) {
        break missingId;
      }

      id = R.id.test_messages_badge_text;
      TextView testMessagesBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (testMessagesBadgeText == null) {
        break missingId;
      }

      id = R.id.test_wannameet;
      LinearLayout testWannameet = ViewBindings.findChildViewById(rootView, id);
      if (testWannameet == null) {
        break missingId;
      }

      id = R.id.test_wannameet_badge;
      RelativeLayout testWannameetBadge = ViewBindings.findChildViewById(rootView, id);
      if (testWannameetBadge == null) {
        break missingId;
      }

      id = R.id.test_wannameet_badge_text;
      TextView testWannameetBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (testWannameetBadgeText == null) {
        break missingId;
      }

      id = R.id.tutorial_no;
      LinearLayout tutorialNo = ViewBindings.findChildViewById(rootView, id);
      if (tutorialNo == null) {
        break missingId;
      }

      id = R.id.tutorial_overlay;
      FrameLayout tutorialOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tutorialOverlay == null) {
        break missingId;
      }

      id = R.id.tutorial_root_overlay;
      FrameLayout tutorialRootOverlay = ViewBindings.findChildViewById(rootView, id);
      if (tutorialRootOverlay == null) {
        break missingId;
      }

      id = R.id.tutorial_yes;
      LinearLayout tutorialYes = ViewBindings.findChildViewById(rootView, id);
      if (tutorialYes == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a SoftKeyboardResponsiveRelativeLayout. Any
      // other root throws ClassCastException here, after all the child lookups have succeeded.
      return new FragmentModernGameBinding((SoftKeyboardResponsiveRelativeLayout) rootView,
          femaleSignalsControls, gameActionViewsContainer,
          binding_gameActionsAdvertisementActionsContainer,
          binding_gameActionsDefaultActionsContainer, gameInlineAdsContainer, gamePreloader,
          photos, skipTutorialView, testMessages, testMessagesBadge, testMessagesBadgeText,
          testWannameet, testWannameetBadge, testWannameetBadgeText, tutorialNo, tutorialOverlay,
          tutorialRootOverlay, tutorialYes);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; an id
    // unknown to the resources would throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers see a missing view as a null failure, with the
    // offending resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
