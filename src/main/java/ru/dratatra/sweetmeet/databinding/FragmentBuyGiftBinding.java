package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

/**
 * The root is typed as a plain View and passed through uncast, so this binding does not depend on
 * the root class of fragment_buy_gift.
 */
public final class FragmentBuyGiftBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button buttonAction;

  @NonNull
  public final FrameLayout buttonActionWrap;

  @NonNull
  public final ProgressBar buyGiftBuyProgressView;

  @NonNull
  public final ListView productList;

  private FragmentBuyGiftBinding(@NonNull View rootView, @NonNull Button buttonAction,
      @NonNull FrameLayout buttonActionWrap, @NonNull ProgressBar buyGiftBuyProgressView,
      @NonNull ListView productList) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonActionWrap = buttonActionWrap;
    this.buyGiftBuyProgressView = buyGiftBuyProgressView;
    this.productList = productList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_buy_gift, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. Once a view is missing, the later
      // ones are never looked up.
      id = R.id.button_action;
      Button buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_action_wrap;
      // buttonActionWrap is a FrameLayout here but a LinearLayout in the other bindings that use
      // this id. The type follows this layout alone.
      FrameLayout buttonActionWrap = ViewBindings.findChildViewById(rootView, id);
      if (buttonActionWrap == null) {
        break missingId;
      }

      id = R.id.buy_gift_buy_progress_view;
      ProgressBar buyGiftBuyProgressView = ViewBindings.findChildViewById(rootView, id);
      if (buyGiftBuyProgressView == null) {
        break missingId;
      }

      id = R.id.productList;
      ListView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      return new FragmentBuyGiftBinding(rootView, buttonAction, buttonActionWrap,
          buyGiftBuyProgressView, productList);
    }
    // The failure surfaces as a NullPointerException carrying the full resource name, for example
    // "Missing required view with ID: ru.dratatra.sweetmeet:id/productList".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
