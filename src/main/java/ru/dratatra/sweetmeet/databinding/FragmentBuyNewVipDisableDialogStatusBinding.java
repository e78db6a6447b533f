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
 * Binding for fragment_buy_new_vip_disable_dialog_status. All eight views are required: if any id
 * is removed from that layout, bind throws rather than leaving a field null.
 */
public final class FragmentBuyNewVipDisableDialogStatusBinding implements ViewBinding {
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

  private FragmentBuyNewVipDisableDialogStatusBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentBuyNewVipDisableDialogStatusBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyNewVipDisableDialogStatusBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added below instead, so bind
    // always receives the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_buy_new_vip_disable_dialog_status, parent, false);
    // If parent is null while attachToParent is true, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyNewVipDisableDialogStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Break target. Each failed lookup jumps past the return with id set to the view that was not
    // found.
    missingId: {
      id = R.id.button_action;
      // The found view is cast to the declared widget type. A different class under this id throws
      // ClassCastException here rather than the missing-view error.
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

      // preloader is a FrameLayout here but a LinearLayout in the blacklist binding; each binding
      // follows its own layout's types.
      id = R.id.preloader;
      FrameLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.rebillText;
      TextView rebillText = ViewBindings.findChildViewById(rootView, id);
      if (rebillText == null) {
        break missingId;
      }

      id = R.id.vip_shadow;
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
      return new FragmentBuyNewVipDisableDialogStatusBinding((RelativeLayout) rootView, buttonAction,
          buttonActionWrap, closeBtn, newButtonAction, preloader, rebillText, vipShadow,
          vipStatusBuyVipRecyclerView);
    }
    // The message reads like "Missing required view with ID:
    // ru.dratatra.sweetmeet:id/close_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
