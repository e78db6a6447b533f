/*
 * Binds a header row that pairs a CirclePageIndicator with a VipPager under a LinearLayout root.
 * inflate creates the view from its layout and hands it to bind. bind looks up the indicator first
 * and the pager second, and throws naming the first of them that is missing. Nothing here links
 * the indicator to the pager.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.viewpagerindicator.CirclePageIndicator;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.VipPager;

public final class ListItemVipHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CirclePageIndicator pagerIndicator;

  @NonNull
  public final VipPager vipStatusBuyHeaderPager;

  private ListItemVipHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CirclePageIndicator pagerIndicator, @NonNull VipPager vipStatusBuyHeaderPager) {
    this.rootView = rootView;
    this.pagerIndicator = pagerIndicator;
    this.vipStatusBuyHeaderPager = vipStatusBuyHeaderPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemVipHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemVipHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here, so parent only supplies layout params; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_vip_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemVipHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // Lookup order decides the error: if both views are missing, the message names
      // pager_indicator, because the block is left at the first null.
      id = R.id.pager_indicator;
      CirclePageIndicator pagerIndicator =
          (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.vip_status_buy_header_pager;
      VipPager vipStatusBuyHeaderPager = (VipPager) ViewBindings.findChildViewById(rootView, id);
      if (vipStatusBuyHeaderPager == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout.
      return new ListItemVipHeaderBinding((LinearLayout) rootView, pagerIndicator,
          vipStatusBuyHeaderPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
