package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.ShadowLayout;

import ru.dratatra.sweetmeet.R;

/**
 * This declares the same eight views and types as FragmentBuyNewVipDisableDialogStatusBinding but
 * is tied to fragment_buy_new_vip_onboarding_status. A type change in one layout does not carry
 * over to the other.
 */
public final class FragmentBuyNewVipOnboardingStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final LinearLayout buttonActionWrap;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final Button newButtonAction;

  @NonNull
  public final FrameLayout preloader;

  @NonNull
  public final TextView rebillText;

  @NonNull
  public final ShadowLayout vipShadow;

  @NonNull
  public final RecyclerView vipStatusBuyVipRecyclerView;

  private FragmentBuyNewVipOnboardingStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAction, @NonNull LinearLayout buttonActionWrap,
      @NonNull ImageView closeBtn, @NonNull Button newButtonAction, @NonNull FrameLayout preloader,
      @NonNull TextView rebillText, @NonNull ShadowLayout vipShadow,
      @NonNull RecyclerView vipStatusBuyVipRecyclerView) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonActionWrap = buttonActionWrap;
    this.closeBtn = closeBtn;
    this.newButtonAction = newButtonAction;
    this.preloader = preloader;
    this.rebillText = rebillText;
    this.vipShadow = vipShadow;
    this.vipStatusBuyVipRecyclerView = vipStatusBuyVipRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyNewVipOnboardingStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyNewVipOnboardingStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Any attaching happens below, so the view handed to bind is
    // always the inflated root.
    View root = inflater.inflate(R.layout.fragment_buy_new_vip_onboarding_status, parent, false);
    // Passing true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyNewVipOnboardingStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each null lookup breaks out here with id still naming the view that was missing, skipping
    // the constructor call.
    missingId: {
      id = R.id.button_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_action_wrap;
      LinearLayout buttonActionWrap = ViewBindings.findChildViewById(rootView, id);
      if (buttonActionWrap == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.new_button_action;
      Button newButtonAction = ViewBindings.findChildViewById(rootView, id);
      if (newButtonAction == null) {
        break missingId;
      }

      id = R.id.preloader;
      FrameLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.rebillText;
      // The id rebillText is camelCase, unlike its neighbours, and must match the layout exactly
      // for the lookup to succeed.
      TextView rebillText = ViewBindings.findChildViewById(rootView, id);
      if (rebillText == null) {
        break missingId;
      }

      id = R.id.vip_shadow;
      // ShadowLayout comes from the com.dd library, so the layout must use that exact class or the
      // assignment throws ClassCastException.
      ShadowLayout vipShadow = ViewBindings.findChildViewById(rootView, id);
      if (vipShadow == null) {
        break missingId;
      }

      id = R.id.vip_status_buy_vip_recycler_view;
      RecyclerView vipStatusBuyVipRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusBuyVipRecyclerView == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentBuyNewVipOnboardingStatusBinding((RelativeLayout) rootView, buttonAction,
          buttonActionWrap, closeBtn, newButtonAction, preloader, rebillText, vipShadow,
          vipStatusBuyVipRecyclerView);
    }
    // Only the first missing id is reported; fixing it may expose the next missing one on the
    // following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
