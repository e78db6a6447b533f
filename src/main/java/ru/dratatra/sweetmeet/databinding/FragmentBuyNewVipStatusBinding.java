package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

/**
 * Binding for fragment_buy_new_vip_status. It needs four views, a subset of the ids bound by the
 * other new-VIP bindings, each required.
 */
public final class FragmentBuyNewVipStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final FrameLayout preloader;

  @NonNull
  public final RecyclerView vipStatusBuyVipRecyclerView;

  private FragmentBuyNewVipStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonAction, @NonNull ImageView closeBtn, @NonNull FrameLayout preloader,
      @NonNull RecyclerView vipStatusBuyVipRecyclerView) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.closeBtn = closeBtn;
    this.preloader = preloader;
    this.vipStatusBuyVipRecyclerView = vipStatusBuyVipRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyNewVipStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyNewVipStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so bind gets the layout root rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_buy_new_vip_status, parent, false);
    // parent must be non-null when attachToParent is true, or this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyNewVipStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first null in field order, and a view of the wrong class throws
      // ClassCastException instead.
      id = R.id.button_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.preloader;
      FrameLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.vip_status_buy_vip_recycler_view;
      RecyclerView vipStatusBuyVipRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusBuyVipRecyclerView == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout for this cast to succeed.
      return new FragmentBuyNewVipStatusBinding((RelativeLayout) rootView, buttonAction, closeBtn,
          preloader, vipStatusBuyVipRecyclerView);
    }
    // The message names the full resource, for example "Missing required view with ID:
    // ru.dratatra.sweetmeet:id/preloader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
