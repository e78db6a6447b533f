/*
 * Binds the modern want-more header from R.layout.list_header_want_more_modern. bind treats the
 * root itself as motivationForNonVip, then finds the title TextView and the VIP activation Button
 * by ID. Both must exist, or a NullPointerException names the first one missing. In the resulting
 * holder, getRoot() and motivationForNonVip point at the same LinearLayout, so hiding one hides
 * the whole header.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ListHeaderWantMoreModernBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout motivationForNonVip;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button vipActivationBtn;

  private ListHeaderWantMoreModernBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout motivationForNonVip, @NonNull TextView title,
      @NonNull Button vipActivationBtn) {
    this.rootView = rootView;
    this.motivationForNonVip = motivationForNonVip;
    this.title = title;
    this.vipActivationBtn = vipActivationBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderWantMoreModernBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderWantMoreModernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_header_want_more_modern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderWantMoreModernBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout itself is the motivation container.
      LinearLayout motivationForNonVip = (LinearLayout) rootView;

      // id is first set here, after the root cast, so a missing-view report can only name title or
      // vip_activation_btn.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vip_activation_btn;
      Button vipActivationBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipActivationBtn == null) {
        break missingId;
      }

      return new ListHeaderWantMoreModernBinding((LinearLayout) rootView, motivationForNonVip,
          title, vipActivationBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
