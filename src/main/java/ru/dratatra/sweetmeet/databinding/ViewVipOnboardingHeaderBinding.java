/*
 * Binds the VIP onboarding header layout: a RelativeLayout root with a description TextView, a
 * profit TextView and five SimpleDraweeView photo slots. Both inflate overloads inflate the layout
 * and hand its root to bind. bind checks the seven children in a fixed order, texts first and then
 * photos 1 to 5, and builds the holder only when every one is present. The holder stores only
 * these view references and the root.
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

public final class ViewVipOnboardingHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView uploadVipDesc;

  @NonNull
  public final TextView uploadVipProfit;

  /**
   * The five photo slots are separate fields rather than an array, so code that fills them must
   * address each one by name. Adding a sixth needs a new field, a new constructor parameter and a
   * new lookup in bind.
   */
  @NonNull
  public final SimpleDraweeView uploadVipUserPhoto1;

  @NonNull
  public final SimpleDraweeView uploadVipUserPhoto2;

  @NonNull
  public final SimpleDraweeView uploadVipUserPhoto3;

  @NonNull
  public final SimpleDraweeView uploadVipUserPhoto4;

  @NonNull
  public final SimpleDraweeView uploadVipUserPhoto5;

  private ViewVipOnboardingHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView uploadVipDesc, @NonNull TextView uploadVipProfit,
      @NonNull SimpleDraweeView uploadVipUserPhoto1, @NonNull SimpleDraweeView uploadVipUserPhoto2,
      @NonNull SimpleDraweeView uploadVipUserPhoto3, @NonNull SimpleDraweeView uploadVipUserPhoto4,
      @NonNull SimpleDraweeView uploadVipUserPhoto5) {
    this.rootView = rootView;
    this.uploadVipDesc = uploadVipDesc;
    this.uploadVipProfit = uploadVipProfit;
    this.uploadVipUserPhoto1 = uploadVipUserPhoto1;
    this.uploadVipUserPhoto2 = uploadVipUserPhoto2;
    this.uploadVipUserPhoto3 = uploadVipUserPhoto3;
    this.uploadVipUserPhoto4 = uploadVipUserPhoto4;
    this.uploadVipUserPhoto5 = uploadVipUserPhoto5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVipOnboardingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no LayoutParams are generated for the root from the XML at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVipOnboardingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the header root itself, which bind needs.
    // When attaching is requested, addView does it below.
    View root = inflater.inflate(R.layout.view_vip_onboarding_header, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVipOnboardingHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.upload_vip_desc;
      TextView uploadVipDesc = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipDesc == null) {
        break missingId;
      }

      id = R.id.upload_vip_profit;
      TextView uploadVipProfit = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipProfit == null) {
        break missingId;
      }

      id = R.id.upload_vip_user_photo1;
      // Each photo is assigned as a SimpleDraweeView, so a view with this id but of another class
      // throws ClassCastException rather than reaching the null check.
      SimpleDraweeView uploadVipUserPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipUserPhoto1 == null) {
        break missingId;
      }

      id = R.id.upload_vip_user_photo2;
      SimpleDraweeView uploadVipUserPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipUserPhoto2 == null) {
        break missingId;
      }

      id = R.id.upload_vip_user_photo3;
      SimpleDraweeView uploadVipUserPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipUserPhoto3 == null) {
        break missingId;
      }

      id = R.id.upload_vip_user_photo4;
      SimpleDraweeView uploadVipUserPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipUserPhoto4 == null) {
        break missingId;
      }

      id = R.id.upload_vip_user_photo5;
      SimpleDraweeView uploadVipUserPhoto5 = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipUserPhoto5 == null) {
        break missingId;
      }

      return new ViewVipOnboardingHeaderBinding((RelativeLayout) rootView, uploadVipDesc,
          uploadVipProfit, uploadVipUserPhoto1, uploadVipUserPhoto2, uploadVipUserPhoto3,
          uploadVipUserPhoto4, uploadVipUserPhoto5);
    }
    // id names the first missing child. For example, if photos 1 and 2 exist but
    // upload_vip_user_photo3 does not, the message reports photo3 and photos 4 and 5 are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
