/*
 * Gives typed access to the views of the fragment_vip_trial_onboarding_dialog layout. Both inflate
 * overloads build the view tree and hand its root to bind, and bind can also take a root inflated
 * elsewhere. bind searches for each required child in turn and only then calls the private
 * constructor, which just stores the references. A binding therefore either holds every view or is
 * never created, and it keeps no other state.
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

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class FragmentVipTrialOnboardingDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout uploadVipBtn;

  @NonNull
  public final TextView uploadVipDesc;

  @NonNull
  public final RelativeLayout uploadVipHeaderContainer;

  @NonNull
  public final TextView uploadVipPrice;

  @NonNull
  public final TextView uploadVipProfit;

  /**
   * The three user photos are separate SimpleDraweeView fields with distinct ids, and bind
   * requires all three, so a layout lacking any one of them fails to bind.
   */
  @NonNull
  public final SimpleDraweeView uploadVipUserPhoto1;

  @NonNull
  public final SimpleDraweeView uploadVipUserPhoto2;

  @NonNull
  public final SimpleDraweeView uploadVipUserPhoto3;

  @NonNull
  public final TextView vipTrialFooterHint;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private FragmentVipTrialOnboardingDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeBtn, @NonNull LinearLayout uploadVipBtn,
      @NonNull TextView uploadVipDesc, @NonNull RelativeLayout uploadVipHeaderContainer,
      @NonNull TextView uploadVipPrice, @NonNull TextView uploadVipProfit,
      @NonNull SimpleDraweeView uploadVipUserPhoto1, @NonNull SimpleDraweeView uploadVipUserPhoto2,
      @NonNull SimpleDraweeView uploadVipUserPhoto3, @NonNull TextView vipTrialFooterHint) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.uploadVipBtn = uploadVipBtn;
    this.uploadVipDesc = uploadVipDesc;
    this.uploadVipHeaderContainer = uploadVipHeaderContainer;
    this.uploadVipPrice = uploadVipPrice;
    this.uploadVipProfit = uploadVipProfit;
    this.uploadVipUserPhoto1 = uploadVipUserPhoto1;
    this.uploadVipUserPhoto2 = uploadVipUserPhoto2;
    this.uploadVipUserPhoto3 = uploadVipUserPhoto3;
    this.vipTrialFooterHint = vipTrialFooterHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipTrialOnboardingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipTrialOnboardingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching is wanted, because with true inflate would return the
    // parent instead of the layout root. Attaching is left to addView below, so bind always gets
    // the layout's own root, while the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_vip_trial_onboarding_dialog, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipTrialOnboardingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the id names and stop at the first miss. For
      // example, if close_btn is found but upload_vip_btn is not, id still holds
      // R.id.upload_vip_btn when the block is left, so the exception names that view and the later
      // ones are never searched.
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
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

      id = R.id.upload_vip_profit;
      TextView uploadVipProfit = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipProfit == null) {
        break missingId;
      }

      id = R.id.upload_vip_user_photo1;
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

      id = R.id.vip_trial_footer_hint;
      TextView vipTrialFooterHint = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialFooterHint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException rather than the missing-view error.
      return new FragmentVipTrialOnboardingDialogBinding((RelativeLayout) rootView, closeBtn,
          uploadVipBtn, uploadVipDesc, uploadVipHeaderContainer, uploadVipPrice, uploadVipProfit,
          uploadVipUserPhoto1, uploadVipUserPhoto2, uploadVipUserPhoto3, vipTrialFooterHint);
    }
    // Reached only through a break; getResourceName expands the numeric id into its full resource
    // name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
