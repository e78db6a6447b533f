/*
 * Gives typed access to the views of the fragment_vip_trial_onboarding_new_dialog layout,
 * including a ViewPager2 and a CircleIndicator3. Inflation through either inflate overload ends in
 * bind. bind finds each required child, throws on the first one absent, and otherwise passes all
 * of them to the private constructor. The binding only stores references: it does not connect the
 * indicator to the pager or set up any adapter, so callers must do that after binding.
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
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

import ru.dratatra.sweetmeet.R;

public final class FragmentVipTrialOnboardingNewDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final LinearLayout headerTextContainer;

  /**
   * Held next to profitPager but not linked to it anywhere in this class; any link must be made by
   * the code that uses the binding.
   */
  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final ViewPager2 profitPager;

  @NonNull
  public final TextView textGenderMotivator;

  @NonNull
  public final LinearLayout uploadVipBtn;

  @NonNull
  public final TextView uploadVipPrice;

  /**
   * Private, so bind is the only path to an instance, and every field is non-null once one exists.
   */
  private FragmentVipTrialOnboardingNewDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeBtn, @NonNull LinearLayout footerContainer,
      @NonNull ImageView headerImage, @NonNull LinearLayout headerTextContainer,
      @NonNull CircleIndicator3 indicator, @NonNull ViewPager2 profitPager,
      @NonNull TextView textGenderMotivator, @NonNull LinearLayout uploadVipBtn,
      @NonNull TextView uploadVipPrice) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.footerContainer = footerContainer;
    this.headerImage = headerImage;
    this.headerTextContainer = headerTextContainer;
    this.indicator = indicator;
    this.profitPager = profitPager;
    this.textGenderMotivator = textGenderMotivator;
    this.uploadVipBtn = uploadVipBtn;
    this.uploadVipPrice = uploadVipPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipTrialOnboardingNewDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is detached and built without a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipTrialOnboardingNewDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout's own root, which
    // bind and its RelativeLayout cast depend on; the optional attach is done separately by
    // addView.
    View root = inflater.inflate(R.layout.fragment_vip_trial_onboarding_new_dialog, parent, false);
    // Calling this with true and a null parent throws at addView, so attaching needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipTrialOnboardingNewDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in alphabetical order of the id names. With header_image and indicator both
      // absent, id holds R.id.header_image at the break, so only that name reaches the message.
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.footer_container;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.header_text_container;
      LinearLayout headerTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerTextContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.profit_pager;
      ViewPager2 profitPager = ViewBindings.findChildViewById(rootView, id);
      if (profitPager == null) {
        break missingId;
      }

      id = R.id.text_gender_motivator;
      TextView textGenderMotivator = ViewBindings.findChildViewById(rootView, id);
      if (textGenderMotivator == null) {
        break missingId;
      }

      id = R.id.upload_vip_btn;
      LinearLayout uploadVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipBtn == null) {
        break missingId;
      }

      id = R.id.upload_vip_price;
      TextView uploadVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (uploadVipPrice == null) {
        break missingId;
      }

      // Requires the layout root to be a RelativeLayout, otherwise this cast throws
      // ClassCastException even though every child was found.
      return new FragmentVipTrialOnboardingNewDialogBinding((RelativeLayout) rootView, closeBtn,
          footerContainer, headerImage, headerTextContainer, indicator, profitPager,
          textGenderMotivator, uploadVipBtn, uploadVipPrice);
    }
    // Runs only after a break, with id still set to the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
