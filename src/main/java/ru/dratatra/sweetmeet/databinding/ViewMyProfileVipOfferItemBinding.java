/*
 * Binds the view_my_profile_vip_offer_item layout, a RelativeLayout root holding a buy button, a
 * CardView, a VipPager and a CirclePageIndicator, to typed fields. Inflating always ends in bind,
 * which looks up the four children in the order btnBuyVip, cv, vipPager, vipPagerIndicator. bind
 * either builds the binding or throws NullPointerException naming the first missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.viewpagerindicator.CirclePageIndicator;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.VipPager;

public final class ViewMyProfileVipOfferItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBuyVip;

  @NonNull
  public final CardView cv;

  @NonNull
  public final VipPager vipPager;

  @NonNull
  public final CirclePageIndicator vipPagerIndicator;

  private ViewMyProfileVipOfferItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnBuyVip, @NonNull CardView cv, @NonNull VipPager vipPager,
      @NonNull CirclePageIndicator vipPagerIndicator) {
    this.rootView = rootView;
    this.btnBuyVip = btnBuyVip;
    this.cv = cv;
    this.vipPager = vipPager;
    this.vipPagerIndicator = vipPagerIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root typed as RelativeLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static ViewMyProfileVipOfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileVipOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so that addView below is the only attach; attachToParent true
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.view_my_profile_vip_offer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyProfileVipOfferItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.btnBuyVip;
      Button btnBuyVip = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnBuyVip == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.vipPager;
      // These lookups cast to the exact VipPager and CirclePageIndicator types; a view with the id
      // but another class throws ClassCastException instead of reaching the break.
      VipPager vipPager = (VipPager) ViewBindings.findChildViewById(rootView, id);
      if (vipPager == null) {
        break missingId;
      }

      id = R.id.vipPagerIndicator;
      CirclePageIndicator vipPagerIndicator =
          (CirclePageIndicator) ViewBindings.findChildViewById(rootView, id);
      // Example: if only vipPagerIndicator is absent, the first three lookups succeed, id ends as
      // R.id.vipPagerIndicator and the return below is skipped.
      if (vipPagerIndicator == null) {
        break missingId;
      }

      return new ViewMyProfileVipOfferItemBinding((RelativeLayout) rootView, btnBuyVip, cv,
          vipPager, vipPagerIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
