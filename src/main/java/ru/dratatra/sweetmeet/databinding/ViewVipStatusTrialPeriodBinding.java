/*
 * Wraps the view_vip_status_trial_period layout in a typed holder for its RelativeLayout root and
 * four children found by ID. Both inflate overloads end in bind, and bind alone calls the private
 * constructor. It checks the children in declaration order and throws on the first absent one. A
 * returned binding therefore has every field filled.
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

public final class ViewVipStatusTrialPeriodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView vipStatusFooter;

  @NonNull
  public final FrameLayout vipStatusHeader;

  @NonNull
  public final LinearLayout vipStatusProfitsContainer;

  @NonNull
  public final TextView vipStatusState;

  /**
   * Reachable only from bind, after all four lookups have returned non-null views.
   */
  private ViewVipStatusTrialPeriodBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView vipStatusFooter, @NonNull FrameLayout vipStatusHeader,
      @NonNull LinearLayout vipStatusProfitsContainer, @NonNull TextView vipStatusState) {
    this.rootView = rootView;
    this.vipStatusFooter = vipStatusFooter;
    this.vipStatusHeader = vipStatusHeader;
    this.vipStatusProfitsContainer = vipStatusProfitsContainer;
    this.vipStatusState = vipStatusState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipStatusTrialPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and receives no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipStatusTrialPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the return value is the layout root itself;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.view_vip_status_trial_period, parent, false);
    // Needs a non-null parent when true; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipStatusTrialPeriodBinding bind(@NonNull View rootView) {
    // Resolves each required child view in turn; the first missing one is reported by its ID.
    int id;
    // A break here means the lookup for the current id returned null; control falls to the throw
    // with that id. For example, a missing vip_status_header stops the search before
    // vip_status_profits_container is ever tried.
    missingId: {
      id = R.id.vip_status_footer;
      TextView vipStatusFooter = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusFooter == null) {
        break missingId;
      }

      id = R.id.vip_status_header;
      FrameLayout vipStatusHeader = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusHeader == null) {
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

      // rootView must be a RelativeLayout or this cast throws ClassCastException.
      return new ViewVipStatusTrialPeriodBinding((RelativeLayout) rootView, vipStatusFooter,
          vipStatusHeader, vipStatusProfitsContainer, vipStatusState);
    }
    // The numeric ID is converted to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
