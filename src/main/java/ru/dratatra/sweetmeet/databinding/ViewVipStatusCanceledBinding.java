/*
 * Binds the view_vip_status_canceled layout: a RelativeLayout root and seven required children,
 * among them footer controls, a warning container and a TextView for the expired time. Inflating
 * goes through inflate, which defers to bind. bind resolves the seven ids in a fixed order and
 * either returns a fully populated, immutable binding or throws a NullPointerException carrying
 * the resource name of the first absent id.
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
 * Instances exist only through bind, since the constructor is private, so every public field is
 * non-null once a caller can see it.
 */
public final class ViewVipStatusCanceledBinding implements ViewBinding {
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
  public final TextView vipStatusWarningExpiredTime;

  private ViewVipStatusCanceledBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout footerControls, @NonNull TextView vipStatusBtn,
      @NonNull TextView vipStatusFooter, @NonNull LinearLayout vipStatusProfitsContainer,
      @NonNull TextView vipStatusState, @NonNull LinearLayout vipStatusWarning,
      @NonNull TextView vipStatusWarningExpiredTime) {
    this.rootView = rootView;
    this.footerControls = footerControls;
    this.vipStatusBtn = vipStatusBtn;
    this.vipStatusFooter = vipStatusFooter;
    this.vipStatusProfitsContainer = vipStatusProfitsContainer;
    this.vipStatusState = vipStatusState;
    this.vipStatusWarning = vipStatusWarning;
    this.vipStatusWarningExpiredTime = vipStatusWarningExpiredTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipStatusCanceledBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for callers with no container; the root then carries no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipStatusCanceledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only for layout params, and attachment is left to the addView call. This
    // way bind always receives the inflated root itself rather than the parent the inflater would
    // return when attaching.
    View root = inflater.inflate(R.layout.view_vip_status_canceled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipStatusCanceledBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported.
    int id;
    // Lookups run in the order of the constructor's parameters, and the first null ends the block
    // without checking later ids. If both vip_status_btn and vip_status_warning are absent, only
    // vip_status_btn is reported.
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

      id = R.id.vip_status_warning_expired_time;
      TextView vipStatusWarningExpiredTime = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusWarningExpiredTime == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException even when every
      // child was found.
      return new ViewVipStatusCanceledBinding((RelativeLayout) rootView, footerControls,
          vipStatusBtn, vipStatusFooter, vipStatusProfitsContainer, vipStatusState,
          vipStatusWarning, vipStatusWarningExpiredTime);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
