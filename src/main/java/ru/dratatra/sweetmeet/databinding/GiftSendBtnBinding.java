/*
 * Wraps the gift_send_btn layout, whose root is itself a Button. There are no child lookups: the
 * root view serves both as the binding's root and as its one exposed button.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.sweetmeet.R;

public final class GiftSendBtnBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button giftSendBtn;

  private GiftSendBtnBinding(@NonNull Button rootView, @NonNull Button giftSendBtn) {
    this.rootView = rootView;
    this.giftSendBtn = giftSendBtn;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSendBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftSendBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_send_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSendBtnBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and be stored. Here it fails at
    // once with a message naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // giftSendBtn and rootView are the same object. A root of any other view type throws
    // ClassCastException.
    Button giftSendBtn = (Button) rootView;

    return new GiftSendBtnBinding((Button) rootView, giftSendBtn);
  }
}
