/*
 * Binds the activity_vip_states_debug layout, rooted in a RelativeLayout, to an app bar, a toolbar
 * and seven buttons named after states such as active, hold and canceled. bind looks up each view
 * by id in field order and returns a binding only when all nine exist. inflate supplies bind with
 * a newly inflated tree.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;

public final class ActivityVipStatesDebugBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button active;

  @NonNull
  public final Button activeTrial;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button canceled;

  @NonNull
  public final Button hold;

  @NonNull
  public final Button pauseActive;

  @NonNull
  public final Button pauseInactive;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Button unavailable;

  /**
   * Private, so instances exist only after bind has found all nine views.
   */
  private ActivityVipStatesDebugBinding(@NonNull RelativeLayout rootView, @NonNull Button active,
      @NonNull Button activeTrial, @NonNull AppBarLayout appBar, @NonNull Button canceled,
      @NonNull Button hold, @NonNull Button pauseActive, @NonNull Button pauseInactive,
      @NonNull Toolbar toolbar, @NonNull Button unavailable) {
    this.rootView = rootView;
    this.active = active;
    this.activeTrial = activeTrial;
    this.appBar = appBar;
    this.canceled = canceled;
    this.hold = hold;
    this.pauseActive = pauseActive;
    this.pauseInactive = pauseInactive;
    this.toolbar = toolbar;
    this.unavailable = unavailable;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipStatesDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipStatesDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params, and attaching happens in the next step.
    // attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_vip_states_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipStatesDebugBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // A break leaves id on the first absent view and skips the rest. For example, if active,
    // active_trial, app_bar and canceled are found but hold is missing, the exception names hold.
    // The pause_active, pause_inactive, toolbar and unavailable lookups are never made.
    missingId: {
      id = R.id.active;
      Button active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      id = R.id.active_trial;
      Button activeTrial = ViewBindings.findChildViewById(rootView, id);
      if (activeTrial == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.canceled;
      Button canceled = ViewBindings.findChildViewById(rootView, id);
      if (canceled == null) {
        break missingId;
      }

      id = R.id.hold;
      Button hold = ViewBindings.findChildViewById(rootView, id);
      if (hold == null) {
        break missingId;
      }

      id = R.id.pause_active;
      Button pauseActive = ViewBindings.findChildViewById(rootView, id);
      if (pauseActive == null) {
        break missingId;
      }

      id = R.id.pause_inactive;
      Button pauseInactive = ViewBindings.findChildViewById(rootView, id);
      if (pauseInactive == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unavailable;
      Button unavailable = ViewBindings.findChildViewById(rootView, id);
      if (unavailable == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or it throws ClassCastException after every
      // lookup has succeeded.
      return new ActivityVipStatesDebugBinding((RelativeLayout) rootView, active, activeTrial,
          appBar, canceled, hold, pauseActive, pauseInactive, toolbar, unavailable);
    }
    // The id is converted to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
