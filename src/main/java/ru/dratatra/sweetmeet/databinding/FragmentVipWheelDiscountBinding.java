/*
 * Gives typed access to the twelve required views of the fragment_vip_wheel_discount layout, all
 * under a RelativeLayout root. Both inflate overloads inflate the layout and pass its root to
 * bind, which can also take a root inflated elsewhere. bind looks up every child in alphabetical
 * order of the id names and builds the binding only if all are present. Otherwise it throws,
 * naming the first absent one. The fields are final and hold nothing but view references.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentVipWheelDiscountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout benefits;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout discountContainer;

  @NonNull
  public final TextView remainDiscountTime;

  @NonNull
  public final LinearLayout uploadVipBtn;

  @NonNull
  public final TextView uploadVipDesc;

  @NonNull
  public final RelativeLayout uploadVipHeaderContainer;

  /**
   * uploadVipPrice and uploadVipPriceOld are two separate TextViews with distinct ids. bind fails
   * if either is absent, so both must exist in the layout even if a caller keeps one hidden.
   */
  @NonNull
  public final TextView uploadVipPrice;

  @NonNull
  public final TextView uploadVipPriceOld;

  /**
   * A plain ImageView, unlike the SimpleDraweeView photo slots bound for the trial onboarding
   * dialog, so it offers only standard ImageView methods.
   */
  @NonNull
  public final ImageView uploadVipUserPhoto;

  @NonNull
  public final TextView vipDiscountLabel;

  @NonNull
  public final TextView vipTrialFooterHint;

  /**
   * Private; reached only from bind once all twelve lookups have succeeded.
   */
  private FragmentVipWheelDiscountBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout benefits, @NonNull ImageView closeBtn,
      @NonNull LinearLayout discountContainer, @NonNull TextView remainDiscountTime,
      @NonNull LinearLayout uploadVipBtn, @NonNull TextView uploadVipDesc,
      @NonNull RelativeLayout uploadVipHeaderContainer, @NonNull TextView uploadVipPrice,
      @NonNull TextView uploadVipPriceOld, @NonNull ImageView uploadVipUserPhoto,
      @NonNull TextView vipDiscountLabel, @NonNull TextView vipTrialFooterHint) {
    this.rootView = rootView;
    this.benefits = benefits;
    this.closeBtn = closeBtn;
    this.discountContainer = discountContainer;
    this.remainDiscountTime = remainDiscountTime;
    this.uploadVipBtn = uploadVipBtn;
    this.uploadVipDesc = uploadVipDesc;
    this.uploadVipHeaderContainer = uploadVipHeaderContainer;
    this.uploadVipPrice = uploadVipPrice;
    this.uploadVipPriceOld = uploadVipPriceOld;
    this.uploadVipUserPhoto = uploadVipUserPhoto;
    this.vipDiscountLabel = vipDiscountLabel;
    this.vipTrialFooterHint = vipTrialFooterHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipWheelDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipWheelDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout root itself. With true, the inflater
    // would return the parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_vip_wheel_discount, parent, false);
    // Attaching is done by hand here, which requires a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipWheelDiscountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // benefits is checked first, so a root missing both benefits and close_btn reports benefits.
      // Each later assignment to id happens only after every earlier view was found.
      id = R.id.benefits;
      LinearLayout benefits = ViewBindings.findChildViewById(rootView, id);
      if (benefits == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.discount_container;
      LinearLayout discountContainer = ViewBindings.findChildViewById(rootView, id);
      if (discountContainer == null) {
        break missingId;
      }

      id = R.id.remain_discount_time;
      TextView remainDiscountTime = ViewBindings.findChildViewById(rootView, id);
      if (remainDiscountTime == null) {
        break missingId;
      }

      id = R.id.upload_vip_btn;
      LinearLayout uploadVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipBtn == null) {
        break missingId;
      }

      id = R.id.upload_vip_desc;
      TextView uploadVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipDesc == null) {
        break missingId;
      }

      id = R.id.upload_vip_header_container;
      RelativeLayout uploadVipHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipHeaderContainer == null) {
        break missingId;
      }

      id = R.id.upload_vip_price;
      TextView uploadVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipPrice == null) {
        break missingId;
      }

      id = R.id.upload_vip_price_old;
      TextView uploadVipPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipPriceOld == null) {
        break missingId;
      }

      id = R.id.upload_vip_user_photo;
      ImageView uploadVipUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipUserPhoto == null) {
        break missingId;
      }

      id = R.id.vip_discount_label;
      TextView vipDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (vipDiscountLabel == null) {
        break missingId;
      }

      id = R.id.vip_trial_footer_hint;
      TextView vipTrialFooterHint = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialFooterHint == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, which fails with ClassCastException if the layout root
      // is another type, even though every child was found.
      return new FragmentVipWheelDiscountBinding((RelativeLayout) rootView, benefits, closeBtn,
          discountContainer, remainDiscountTime, uploadVipBtn, uploadVipDesc,
          uploadVipHeaderContainer, uploadVipPrice, uploadVipPriceOld, uploadVipUserPhoto,
          vipDiscountLabel, vipTrialFooterHint);
    }
    // Reached only by a break; id still holds the first missing view's id, and getResourceName
    // turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so the @NonNull return type always holds for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
