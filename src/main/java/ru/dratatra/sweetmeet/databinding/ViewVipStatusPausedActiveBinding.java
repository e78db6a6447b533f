/*
 * Binds the view_vip_status_paused_active layout, giving typed access to its RelativeLayout root
 * and seven required children. These are footer controls, vipStatusBtn, footer and state texts, a
 * profits container, a warning container and a paused-time TextView. The inflate overloads produce
 * the tree, bind verifies every id and constructs the binding, and getRoot returns the root for
 * placing it in a container.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

/**
 * The fields mirror the canceled-state binding one for one, except that the last TextView uses
 * vip_status_warning_paused_time instead of the expired-time id. A canceled-state tree therefore
 * fails this bind at that last lookup.
 */
public final class ViewVipStatusPausedActiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout footerControls;

  @NonNull
  public final TextView vipStatusBtn;

  @NonNull
  public final TextView vipStatusFooter;

  @NonNull
  public final LinearLayout vipStatusProfitsContainer;

  @NonNull
  public final TextView vipStatusState;

  @NonNull
  public final LinearLayout vipStatusWarning;

  @NonNull
  public final TextView vipStatusWarningPausedTime;

  private ViewVipStatusPausedActiveBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout footerControls, @NonNull TextView vipStatusBtn,
      @NonNull TextView vipStatusFooter, @NonNull LinearLayout vipStatusProfitsContainer,
      @NonNull TextView vipStatusState, @NonNull LinearLayout vipStatusWarning,
      @NonNull TextView vipStatusWarningPausedTime) {
    this.rootView = rootView;
    this.footerControls = footerControls;
    this.vipStatusBtn = vipStatusBtn;
    this.vipStatusFooter = vipStatusFooter;
    this.vipStatusProfitsContainer = vipStatusProfitsContainer;
    this.vipStatusState = vipStatusState;
    this.vipStatusWarning = vipStatusWarning;
    this.vipStatusWarningPausedTime = vipStatusWarningPausedTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipStatusPausedActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipStatusPausedActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind requires;
    // inflating with true would return parent instead.
    View root = inflater.inflate(R.layout.view_vip_status_paused_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipStatusPausedActiveBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported.
    int id;
    // The seven lookups run in constructor order, and a break leaves id at the failing value. For
    // example, if vip_status_state is missing, footer_controls through
    // vip_status_profits_container were found and vip_status_state is the one reported.
    missingId: {
      id = R.id.footer_controls;
      LinearLayout footerControls = ViewBindings.findChildViewById(rootView, id);
      if (footerControls == null) {
        break missingId;
      }

      id = R.id.vip_status_btn;
      TextView vipStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusBtn == null) {
        break missingId;
      }

      id = R.id.vip_status_footer;
      TextView vipStatusFooter = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusFooter == null) {
        break missingId;
      }

      id = R.id.vip_status_profits_container;
      LinearLayout vipStatusProfitsContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusProfitsContainer == null) {
        break missingId;
      }

      id = R.id.vip_status_state;
      TextView vipStatusState = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusState == null) {
        break missingId;
      }

      id = R.id.vip_status_warning;
      LinearLayout vipStatusWarning = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusWarning == null) {
        break missingId;
      }

      id = R.id.vip_status_warning_paused_time;
      TextView vipStatusWarningPausedTime = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusWarningPausedTime == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views; the cast still fails if the
      // root is another ViewGroup type.
      return new ViewVipStatusPausedActiveBinding((RelativeLayout) rootView, footerControls,
          vipStatusBtn, vipStatusFooter, vipStatusProfitsContainer, vipStatusState,
          vipStatusWarning, vipStatusWarningPausedTime);
    }
    // The name is resolved through the root's resources, so the message shows a readable id rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
