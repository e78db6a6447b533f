/*
 * Holds typed references to the four child views of the view_vip_status_active layout and to its
 * RelativeLayout root. Both inflate methods end in bind, which looks up each child by id inside
 * the root and throws a NullPointerException naming the first id it cannot find. The private
 * constructor runs only when all four are found, and the fields are final, so a binding never
 * changes after bind returns.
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

public final class ViewVipStatusActiveBinding implements ViewBinding {
  /**
   * Same object as the View passed to bind, cast to RelativeLayout, and the value getRoot hands
   * back.
   */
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

  private ViewVipStatusActiveBinding(@NonNull RelativeLayout rootView,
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
  public static ViewVipStatusActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipStatusActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from that
    // parent without adding it. The addView below attaches it only on request, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_vip_status_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipStatusActiveBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported.
    int id;
    // A failed lookup breaks out of this block to the throw below with id still holding the
    // failing value. For example, a missing vip_status_header leaves id at R.id.vip_status_header.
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

      return new ViewVipStatusActiveBinding((RelativeLayout) rootView, vipStatusFooter,
          vipStatusHeader, vipStatusProfitsContainer, vipStatusState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
