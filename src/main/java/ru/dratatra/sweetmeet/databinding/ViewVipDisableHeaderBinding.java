/*
 * Binds the vip_disable_header layout: a RelativeLayout root containing an inner container, a
 * profit TextView and a SimpleDraweeView photo. The inflate overloads inflate the layout and pass
 * its root to bind. bind requires all three children and throws, naming the first one it cannot
 * find.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class ViewVipDisableHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A descendant with its own id, separate from rootView. bind searches for it, so it is not the
   * root even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout vipDisabledHeaderContainer;

  @NonNull
  public final TextView vipDisabledProfit;

  /**
   * SimpleDraweeView is Fresco's image view. The layout must use that class for this id, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView vipDisabledUserPhoto;

  private ViewVipDisableHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vipDisabledHeaderContainer, @NonNull TextView vipDisabledProfit,
      @NonNull SimpleDraweeView vipDisabledUserPhoto) {
    this.rootView = rootView;
    this.vipDisabledHeaderContainer = vipDisabledHeaderContainer;
    this.vipDisabledProfit = vipDisabledProfit;
    this.vipDisabledUserPhoto = vipDisabledUserPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipDisableHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes yield no LayoutParams at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipDisableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_vip_disable_header, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipDisableHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.vip_disabled_header_container;
      RelativeLayout vipDisabledHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipDisabledHeaderContainer == null) {
        break missingId;
      }

      id = R.id.vip_disabled_profit;
      TextView vipDisabledProfit = ViewBindings.findChildViewById(rootView, id);
      if (vipDisabledProfit == null) {
        break missingId;
      }

      id = R.id.vip_disabled_user_photo;
      SimpleDraweeView vipDisabledUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vipDisabledUserPhoto == null) {
        break missingId;
      }

      return new ViewVipDisableHeaderBinding((RelativeLayout) rootView, vipDisabledHeaderContainer,
          vipDisabledProfit, vipDisabledUserPhoto);
    }
    // For example, if the container and profit text are found but the user photo is missing, id is
    // left at vip_disabled_user_photo, which the message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
