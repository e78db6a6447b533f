/*
 * Inflates or wraps the view_vip_status_paused_not_active layout and holds typed references to its
 * RelativeLayout root and seven child views found by ID. Both inflate overloads funnel into bind,
 * which is the only caller of the private constructor. bind looks each child up in a fixed order
 * and stops at the first one absent from the hierarchy, so a binding never exists with a null
 * field. Callers then read the public final fields directly and hand getRoot() to whatever hosts
 * the view.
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

public final class ViewVipStatusPausedNotActiveBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the same object bind received, cast to
   * RelativeLayout.
   */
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

  /**
   * Private so that every instance passes through bind, which has already confirmed all seven
   * children are present.
   */
  private ViewVipStatusPausedNotActiveBinding(@NonNull RelativeLayout rootView,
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
  public static ViewVipStatusPausedNotActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the layout root gets no layout params generated from a parent,
    // and the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipStatusPausedNotActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than the
    // parent; the parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.view_vip_status_paused_not_active, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipStatusPausedNotActiveBinding bind(@NonNull View rootView) {
    // Resolves each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves the labelled block and skips the return, so id still holds the ID that was
    // just looked up; for example, if footer_controls is found but vip_status_btn is not, the
    // message names vip_status_btn.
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

      // The cast throws ClassCastException if the root is not a RelativeLayout, even after every
      // child was found.
      return new ViewVipStatusPausedNotActiveBinding((RelativeLayout) rootView, footerControls,
          vipStatusBtn, vipStatusFooter, vipStatusProfitsContainer, vipStatusState,
          vipStatusWarning, vipStatusWarningPausedTime);
    }
    // getResourceName turns the integer ID into its package:type/name form for a readable error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
