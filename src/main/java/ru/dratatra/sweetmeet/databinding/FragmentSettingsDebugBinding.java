/*
 * Gives typed access to the twenty required views of the fragment_settings_debug layout, whose
 * root is a ScrollView: eight SwitchCompat toggles, eight Buttons and four TextViews. Inflation
 * and binding are split: the inflate overloads only build the view tree and delegate to bind. bind
 * looks up each view by id in a fixed order and returns a binding only when all of them exist. The
 * first view that cannot be found aborts the whole bind with a NullPointerException carrying that
 * view's resource name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentSettingsDebugBinding implements ViewBinding {
  /**
   * Private; callers get the root through getRoot, typed as ScrollView rather than View.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as TextView although named like a button; a Button at this id would also be accepted,
   * since Button extends TextView.
   */
  @NonNull
  public final TextView buttonExitTest;

  @NonNull
  public final Button debugClearCookie;

  @NonNull
  public final Button debugClearGetConfigFlag;

  @NonNull
  public final Button debugClearRl;

  @NonNull
  public final Button debugSendFirebase;

  @NonNull
  public final SwitchCompat debugSettingsAlwaysMutual;

  @NonNull
  public final SwitchCompat debugSettingsAlwaysWannaTalk;

  @NonNull
  public final SwitchCompat debugSettingsDebugCards;

  @NonNull
  public final SwitchCompat debugSettingsGameCardsShadow;

  @NonNull
  public final SwitchCompat debugSettingsGameCardsWhiteOverlay;

  @NonNull
  public final SwitchCompat debugSettingsRequestsDelay;

  @NonNull
  public final SwitchCompat debugSettingsRequestsFail;

  @NonNull
  public final SwitchCompat debugSettingsUnityAds;

  @NonNull
  public final TextView debugSettingsVideoCounter;

  @NonNull
  public final Button debugSettingsVideoCounterIncr;

  @NonNull
  public final Button debugSettingsVideoCounterReset;

  @NonNull
  public final Button debugShowLoader;

  @NonNull
  public final Button debugShowRl;

  @NonNull
  public final TextView instagramConnectPromo;

  @NonNull
  public final TextView rateAppSet;

  /**
   * Takes all twenty views in the same order that bind finds them; many arguments share a type, so
   * a reordering here that is not matched at the call in bind would still compile and bind views
   * to the wrong fields.
   */
  private FragmentSettingsDebugBinding(@NonNull ScrollView rootView,
      @NonNull TextView buttonExitTest, @NonNull Button debugClearCookie,
      @NonNull Button debugClearGetConfigFlag, @NonNull Button debugClearRl,
      @NonNull Button debugSendFirebase, @NonNull SwitchCompat debugSettingsAlwaysMutual,
      @NonNull SwitchCompat debugSettingsAlwaysWannaTalk,
      @NonNull SwitchCompat debugSettingsDebugCards,
      @NonNull SwitchCompat debugSettingsGameCardsShadow,
      @NonNull SwitchCompat debugSettingsGameCardsWhiteOverlay,
      @NonNull SwitchCompat debugSettingsRequestsDelay,
      @NonNull SwitchCompat debugSettingsRequestsFail, @NonNull SwitchCompat debugSettingsUnityAds,
      @NonNull TextView debugSettingsVideoCounter, @NonNull Button debugSettingsVideoCounterIncr,
      @NonNull Button debugSettingsVideoCounterReset, @NonNull Button debugShowLoader,
      @NonNull Button debugShowRl, @NonNull TextView instagramConnectPromo,
      @NonNull TextView rateAppSet) {
    this.rootView = rootView;
    this.buttonExitTest = buttonExitTest;
    this.debugClearCookie = debugClearCookie;
    this.debugClearGetConfigFlag = debugClearGetConfigFlag;
    this.debugClearRl = debugClearRl;
    this.debugSendFirebase = debugSendFirebase;
    this.debugSettingsAlwaysMutual = debugSettingsAlwaysMutual;
    this.debugSettingsAlwaysWannaTalk = debugSettingsAlwaysWannaTalk;
    this.debugSettingsDebugCards = debugSettingsDebugCards;
    this.debugSettingsGameCardsShadow = debugSettingsGameCardsShadow;
    this.debugSettingsGameCardsWhiteOverlay = debugSettingsGameCardsWhiteOverlay;
    this.debugSettingsRequestsDelay = debugSettingsRequestsDelay;
    this.debugSettingsRequestsFail = debugSettingsRequestsFail;
    this.debugSettingsUnityAds = debugSettingsUnityAds;
    this.debugSettingsVideoCounter = debugSettingsVideoCounter;
    this.debugSettingsVideoCounterIncr = debugSettingsVideoCounterIncr;
    this.debugSettingsVideoCounterReset = debugSettingsVideoCounterReset;
    this.debugShowLoader = debugShowLoader;
    this.debugShowRl = debugShowRl;
    this.instagramConnectPromo = instagramConnectPromo;
    this.rateAppSet = rateAppSet;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static FragmentSettingsDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; attaching through the
    // inflater is turned off and done by addView instead, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsDebugBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the current lookup, so breaking out of this block carries the
    // missing view's id to the error below. Lookups follow declaration order: if button_exit_test
    // is present but debug_clear_cookie is not, the remaining eighteen lookups are skipped and
    // only debug_clear_cookie is reported.
    missingId: {
      id = R.id.button_exit_test;
      TextView buttonExitTest = ViewBindings.findChildViewById(rootView, id);
      if (buttonExitTest == null) {
        break missingId;
      }

      id = R.id.debug_clear_cookie;
      Button debugClearCookie = ViewBindings.findChildViewById(rootView, id);
      if (debugClearCookie == null) {
        break missingId;
      }

      id = R.id.debug_clear_get_config_flag;
      Button debugClearGetConfigFlag = ViewBindings.findChildViewById(rootView, id);
      if (debugClearGetConfigFlag == null) {
        break missingId;
      }

      id = R.id.debug_clear_rl;
      Button debugClearRl = ViewBindings.findChildViewById(rootView, id);
      if (debugClearRl == null) {
        break missingId;
      }

      id = R.id.debug_send_firebase;
      Button debugSendFirebase = ViewBindings.findChildViewById(rootView, id);
      if (debugSendFirebase == null) {
        break missingId;
      }

      id = R.id.debug_settings_always_mutual;
      // findChildViewById returns a generic type, so if the view at this id is not a SwitchCompat
      // the assignment fails with a ClassCastException instead of yielding null.
      SwitchCompat debugSettingsAlwaysMutual = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsAlwaysMutual == null) {
        break missingId;
      }

      id = R.id.debug_settings_always_wanna_talk;
      SwitchCompat debugSettingsAlwaysWannaTalk = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsAlwaysWannaTalk == null) {
        break missingId;
      }

      id = R.id.debug_settings_debug_cards;
      SwitchCompat debugSettingsDebugCards = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsDebugCards == null) {
        break missingId;
      }

      id = R.id.debug_settings_game_cards_shadow;
      SwitchCompat debugSettingsGameCardsShadow = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsGameCardsShadow == null) {
        break missingId;
      }

      id = R.id.debug_settings_game_cards_white_overlay;
      SwitchCompat debugSettingsGameCardsWhiteOverlay = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsGameCardsWhiteOverlay == null) {
        break missingId;
      }

      id = R.id.debug_settings_requests_delay;
      SwitchCompat debugSettingsRequestsDelay = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsRequestsDelay == null) {
        break missingId;
      }

      id = R.id.debug_settings_requests_fail;
      SwitchCompat debugSettingsRequestsFail = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsRequestsFail == null) {
        break missingId;
      }

      id = R.id.debug_settings_unity_ads;
      SwitchCompat debugSettingsUnityAds = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsUnityAds == null) {
        break missingId;
      }

      id = R.id.debug_settings_video_counter;
      TextView debugSettingsVideoCounter = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsVideoCounter == null) {
        break missingId;
      }

      id = R.id.debug_settings_video_counter_incr;
      Button debugSettingsVideoCounterIncr = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsVideoCounterIncr == null) {
        break missingId;
      }

      id = R.id.debug_settings_video_counter_reset;
      Button debugSettingsVideoCounterReset = ViewBindings.findChildViewById(rootView, id);
      if (debugSettingsVideoCounterReset == null) {
        break missingId;
      }

      id = R.id.debug_show_loader;
      Button debugShowLoader = ViewBindings.findChildViewById(rootView, id);
      if (debugShowLoader == null) {
        break missingId;
      }

      id = R.id.debug_show_rl;
      Button debugShowRl = ViewBindings.findChildViewById(rootView, id);
      if (debugShowRl == null) {
        break missingId;
      }

      id = R.id.instagram_connect_promo;
      TextView instagramConnectPromo = ViewBindings.findChildViewById(rootView, id);
      if (instagramConnectPromo == null) {
        break missingId;
      }

      id = R.id.rate_app_set;
      TextView rateAppSet = ViewBindings.findChildViewById(rootView, id);
      if (rateAppSet == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after every child is found, so a wrong root type
      // surfaces as a ClassCastException, not as a missing-view error.
      return new FragmentSettingsDebugBinding((ScrollView) rootView, buttonExitTest, debugClearCookie,
          debugClearGetConfigFlag, debugClearRl, debugSendFirebase, debugSettingsAlwaysMutual,
          debugSettingsAlwaysWannaTalk, debugSettingsDebugCards, debugSettingsGameCardsShadow,
          debugSettingsGameCardsWhiteOverlay, debugSettingsRequestsDelay, debugSettingsRequestsFail,
          debugSettingsUnityAds, debugSettingsVideoCounter, debugSettingsVideoCounterIncr,
          debugSettingsVideoCounterReset, debugShowLoader, debugShowRl, instagramConnectPromo,
          rateAppSet);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, such as
    // package:id/debug_clear_cookie, for the message; an id unknown to these resources would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
