/*
 * Gives typed access to the views of the fragment_game layout, either by inflating that layout or
 * by wrapping a root that is already inflated. Both inflate overloads end in bind. bind looks up
 * each view by id under the root, wraps two included sub-layouts in their own binding classes, and
 * builds the binding through the private constructor. Every field except gameCardTabletRootLayout
 * must be present, or bind throws before any binding exists. That one field may be null.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.GameCardTabletRootLayout;

/**
 * Instances come only from bind, and every field is final and set once, so a binding never changes
 * after it is built.
 */
public final class FragmentGameBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind never casts the root, so this layout's root may be any View
   * type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout femaleSignalsControls;

  @NonNull
  public final LinearLayout gameActionViewsContainer;

  /**
   * Binding of an included sub-layout, built by GameActionsAdvertisementBinding.bind on the view
   * found under game_actions_advertisement_actions_container; the views inside it are reached
   * through this object.
   */
  @NonNull
  public final GameActionsAdvertisementBinding gameActionsAdvertisementActionsContainer;

  /**
   * Built the same way as the advertisement container, by GameActionsBinding.bind on the
   * game_actions_default_actions_container view.
   */
  @NonNull
  public final GameActionsBinding gameActionsDefaultActionsContainer;

  /**
   * The only optional view: bind looks it up without a null check, so callers must test it for
   * null before use.
   */
  @Nullable
  public final GameCardTabletRootLayout gameCardTabletRootLayout;

  @NonNull
  public final ProgressBar gameCoinsProgress;

  @NonNull
  public final RelativeLayout gameCoinsProgressWrapper;

  @NonNull
  public final FrameLayout gameInlineAdsContainer;

  @NonNull
  public final FrameLayout gamePreloader;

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

  /**
   * Private so that bind, after it has checked every required view, is the only way to build a
   * binding.
   */
  private FragmentGameBinding(@NonNull View rootView,
      @NonNull LinearLayout femaleSignalsControls, @NonNull LinearLayout gameActionViewsContainer,
      @NonNull GameActionsAdvertisementBinding gameActionsAdvertisementActionsContainer,
      @NonNull GameActionsBinding gameActionsDefaultActionsContainer,
      @Nullable GameCardTabletRootLayout gameCardTabletRootLayout,
      @NonNull ProgressBar gameCoinsProgress, @NonNull RelativeLayout gameCoinsProgressWrapper,
      @NonNull FrameLayout gameInlineAdsContainer, @NonNull FrameLayout gamePreloader,
      @NonNull TextView skipTutorialView, @NonNull LinearLayout testMessages,
      @NonNull RelativeLayout testMessagesBadge, @NonNull TextView testMessagesBadgeText,
      @NonNull LinearLayout testWannameet, @NonNull RelativeLayout testWannameetBadge,
      @NonNull TextView testWannameetBadgeText, @NonNull LinearLayout tutorialNo,
      @NonNull FrameLayout tutorialOverlay, @NonNull FrameLayout tutorialRootOverlay,
      @NonNull LinearLayout tutorialYes) {
    this.rootView = rootView;
    this.femaleSignalsControls = femaleSignalsControls;
    this.gameActionViewsContainer = gameActionViewsContainer;
    this.gameActionsAdvertisementActionsContainer = gameActionsAdvertisementActionsContainer;
    this.gameActionsDefaultActionsContainer = gameActionsDefaultActionsContainer;
    this.gameCardTabletRootLayout = gameCardTabletRootLayout;
    this.gameCoinsProgress = gameCoinsProgress;
    this.gameCoinsProgressWrapper = gameCoinsProgressWrapper;
    this.gameInlineAdsContainer = gameInlineAdsContainer;
    this.gamePreloader = gamePreloader;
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
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // is always false here and is done by hand below, so bind receives the same root whether or
    // not it gets attached.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; a null parent here ends in
      // a NullPointerException.
      parent.addView(root);
    }
    // Can still throw if the inflated layout lacks a required view.
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out and is reported by its resource name.
    int id;
    // Each successful lookup falls through to the next one. Only a failed lookup breaks out of
    // this labeled block, and it leaves id set to the view it could not find.
    missingId: {
      // Lookups run in field order, so when several views are missing, the exception names the
      // first one in this sequence.
      id = R.id.female_signals_controls;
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
      // The nested bind runs right after its container is found. If the included layout lacks one
      // of its own views, that exception is thrown before the later views here are checked.
      GameActionsAdvertisementBinding binding_gameActionsAdvertisementActionsContainer = GameActionsAdvertisementBinding.bind(gameActionsAdvertisementActionsContainer);

      id = R.id.game_actions_default_actions_container;
      View gameActionsDefaultActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameActionsDefaultActionsContainer == null) {
        break missingId;
      }
      GameActionsBinding binding_gameActionsDefaultActionsContainer = GameActionsBinding.bind(gameActionsDefaultActionsContainer);

      // Looked up without assigning id and without a null check. If the view is absent, the field
      // is simply null and bind never fails because of it.
      GameCardTabletRootLayout gameCardTabletRootLayout = ViewBindings.findChildViewById(rootView, R.id.game_card_tablet_root_layout);

      id = R.id.game_coins_progress;
      ProgressBar gameCoinsProgress = ViewBindings.findChildViewById(rootView, id);
      if (gameCoinsProgress == null) {
        break missingId;
      }

      id = R.id.game_coins_progress_wrapper;
      RelativeLayout gameCoinsProgressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (gameCoinsProgressWrapper == null) {
        break missingId;
      }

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

      // Reached only when all nineteen required lookups have succeeded.
      return new FragmentGameBinding(rootView, femaleSignalsControls, gameActionViewsContainer,
          binding_gameActionsAdvertisementActionsContainer,
          binding_gameActionsDefaultActionsContainer, gameCardTabletRootLayout, gameCoinsProgress,
          gameCoinsProgressWrapper, gameInlineAdsContainer, gamePreloader, skipTutorialView,
          testMessages, testMessagesBadge, testMessagesBadgeText, testWannameet, testWannameetBadge,
          testWannameetBadgeText, tutorialNo, tutorialOverlay, tutorialRootOverlay, tutorialYes);
    }
    // Turns the numeric id left by the failed lookup into its full resource name. For example, if
    // only game_preloader is missing, id is R.id.game_preloader and the message ends with
    // package:id/game_preloader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
