/*
 * Connects a debug settings screen's layout to its fragment. The constructor looks up each
 * required view in source, stores typed references in the fragment's fields, and attaches click
 * handlers that call the matching fragment method. Views that are clicked are also kept in this
 * object's own view fields, so that unbind can later clear every fragment field, detach every
 * click listener and drop the fragment reference. The constructor must run first, and unbind may
 * run only once.
 */
package ru.dratatra.sweetmeet.fragment.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

/**
 * One instance serves one bound view tree. The target field is non-null from construction until
 * unbind, and unbind uses it as its "already cleared" flag.
 */
public class DebugSettingsFragment_ViewBinding implements Unbinder {
  private DebugSettingsFragment target;

  /**
   * Each of these view fields holds a clicked view only so that unbind can remove its listener.
   * The click handlers capture the final target parameter, so a view that kept its listener would
   * keep the fragment reachable.
   */
  private View view7f0a04a8;

  private View view7f0a04b9;

  private View view7f0a04ba;

  private View view7f0a04aa;

  private View view7f0a04a9;

  private View view7f0a02d1;

  private View view7f0a04b8;

  private View view7f0a04b7;

  private View view7f0a04ad;

  private View view7f0a0d49;

  private View view7f0a0767;

  /**
   * Runs on the UI thread because it touches views. Each lookup throws if the id is missing from
   * source, and each cast throws if the view is not of the expected class. The quoted string names
   * the field or method, so the error says which binding failed.
   */
  @UiThread
  public DebugSettingsFragment_ViewBinding(final DebugSettingsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.debug_clear_cookie, "field 'mDebugClearCookie' and method 'onClearCookie'");
    target.mDebugClearCookie = Utils.castView(view, R.id.debug_clear_cookie, "field 'mDebugClearCookie'", Button.class);
    view7f0a04a8 = view;
    // DebouncingOnClickListener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap reaches onClearCookie once. The same holds for every handler below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearCookie();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_show_loader, "field 'mDebugShowloader' and method 'onClickShowLoader'");
    target.mDebugShowloader = Utils.castView(view, R.id.debug_show_loader, "field 'mDebugShowloader'", Button.class);
    view7f0a04b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShowLoader();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_show_rl, "field 'mDebugShowRL' and method 'onShowRL'");
    target.mDebugShowRL = Utils.castView(view, R.id.debug_show_rl, "field 'mDebugShowRL'", Button.class);
    view7f0a04ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowRL();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_clear_rl, "field 'mDebugClearRL' and method 'onClearRL'");
    target.mDebugClearRL = Utils.castView(view, R.id.debug_clear_rl, "field 'mDebugClearRL'", Button.class);
    view7f0a04aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearRL();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_clear_get_config_flag, "field 'mDebugClearGetConfigFlag' and method 'onClearGetConfigFlag'");
    target.mDebugClearGetConfigFlag = Utils.castView(view, R.id.debug_clear_get_config_flag, "field 'mDebugClearGetConfigFlag'", Button.class);
    view7f0a04a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearGetConfigFlag();
      }
    });
    // The switches and the counter text are only assigned to fields and get no listener here, so
    // the fragment itself must set up any reaction to them.
    target.mDebugCardsView = Utils.findRequiredViewAsType(source, R.id.debug_settings_debug_cards, "field 'mDebugCardsView'", SwitchCompat.class);
    target.mUnityAdsView = Utils.findRequiredViewAsType(source, R.id.debug_settings_unity_ads, "field 'mUnityAdsView'", SwitchCompat.class);
    target.mAlwaysMutualView = Utils.findRequiredViewAsType(source, R.id.debug_settings_always_mutual, "field 'mAlwaysMutualView'", SwitchCompat.class);
    target.mAlwaysWannaTalkView = Utils.findRequiredViewAsType(source, R.id.debug_settings_always_wanna_talk, "field 'mAlwaysWannaTalkView'", SwitchCompat.class);
    target.mRequestsDelayView = Utils.findRequiredViewAsType(source, R.id.debug_settings_requests_delay, "field 'mRequestsDelayView'", SwitchCompat.class);
    target.mRequestsFailView = Utils.findRequiredViewAsType(source, R.id.debug_settings_requests_fail, "field 'mRequestsFailView'", SwitchCompat.class);
    target.mGameCardsShadowyView = Utils.findRequiredViewAsType(source, R.id.debug_settings_game_cards_shadow, "field 'mGameCardsShadowyView'", SwitchCompat.class);
    target.mGameCardsWhiteOverlayView = Utils.findRequiredViewAsType(source, R.id.debug_settings_game_cards_white_overlay, "field 'mGameCardsWhiteOverlayView'", SwitchCompat.class);
    target.mVideoCounter = Utils.findRequiredViewAsType(source, R.id.debug_settings_video_counter, "field 'mVideoCounter'", TextView.class);
    // From here on, views are bound for clicks only. No fragment field receives them, so the local
    // view fields are their only stored reference.
    view = Utils.findRequiredView(source, R.id.button_exit_test, "method 'onTextExitClick'");
    view7f0a02d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextExitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_settings_video_counter_reset, "method 'onVideoCounterResetClick'");
    view7f0a04b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoCounterResetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_settings_video_counter_incr, "method 'onVideoCounterIncrClick'");
    view7f0a04b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoCounterIncrClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.debug_send_firebase, "method 'onSendFirebase'");
    view7f0a04ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendFirebase();
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_app_set, "method 'onRateAppClick'");
    view7f0a0d49 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateAppClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.instagram_connect_promo, "method 'onInstagramConnectPromoClick'");
    view7f0a0767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstagramConnectPromoClick();
      }
    });
  }

  /**
   * CallSuper means an overriding subclass must still call this method. The first call nulls
   * target, and a second call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    DebugSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its hold on the old view tree, so any later access from
    // the fragment sees null.
    target.mDebugClearCookie = null;
    target.mDebugShowloader = null;
    target.mDebugShowRL = null;
    target.mDebugClearRL = null;
    target.mDebugClearGetConfigFlag = null;
    target.mDebugCardsView = null;
    target.mUnityAdsView = null;
    target.mAlwaysMutualView = null;
    target.mAlwaysWannaTalkView = null;
    target.mRequestsDelayView = null;
    target.mRequestsFailView = null;
    target.mGameCardsShadowyView = null;
    target.mGameCardsWhiteOverlayView = null;
    target.mVideoCounter = null;

    // The constructor assigns every stored view, so none is null here. Each view has its listener
    // detached before the field is cleared.
    view7f0a04a8.setOnClickListener(null);
    view7f0a04a8 = null;
    view7f0a04b9.setOnClickListener(null);
    view7f0a04b9 = null;
    view7f0a04ba.setOnClickListener(null);
    view7f0a04ba = null;
    view7f0a04aa.setOnClickListener(null);
    view7f0a04aa = null;
    view7f0a04a9.setOnClickListener(null);
    view7f0a04a9 = null;
    view7f0a02d1.setOnClickListener(null);
    view7f0a02d1 = null;
    view7f0a04b8.setOnClickListener(null);
    view7f0a04b8 = null;
    view7f0a04b7.setOnClickListener(null);
    view7f0a04b7 = null;
    view7f0a04ad.setOnClickListener(null);
    view7f0a04ad = null;
    view7f0a0d49.setOnClickListener(null);
    view7f0a0d49 = null;
    view7f0a0767.setOnClickListener(null);
    view7f0a0767 = null;
  }
}
