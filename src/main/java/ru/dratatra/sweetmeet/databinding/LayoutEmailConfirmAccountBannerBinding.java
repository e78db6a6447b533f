/*
 * Binds the layout_email_confirm_account_banner layout, exposing its root under two fields plus
 * two icons and a text view. bind first casts the root to ConstraintLayout for helperWrapper. It
 * then finds ivIcon1, ivIcon2 and tvText by ID and builds the instance only when all three exist.
 * A missing child produces a NullPointerException naming its resource.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class LayoutEmailConfirmAccountBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout helperWrapper;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final TextView tvText;

  private LayoutEmailConfirmAccountBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout helperWrapper, @NonNull ImageView ivIcon1,
      @NonNull ImageView ivIcon2, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.helperWrapper = helperWrapper;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmailConfirmAccountBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmailConfirmAccountBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_email_confirm_account_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmailConfirmAccountBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // helperWrapper is the root itself, not a child, so it needs no lookup and can never be
      // reported missing. A root that is not a ConstraintLayout throws ClassCastException here,
      // before any child is searched.
      ConstraintLayout helperWrapper = (ConstraintLayout) rootView;

      // id is first assigned here, after the root cast, so every break below carries a real child
      // ID.
      id = R.id.ivIcon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.ivIcon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new LayoutEmailConfirmAccountBannerBinding((ConstraintLayout) rootView, helperWrapper,
          ivIcon1, ivIcon2, tvText);
    }
    // Example: if ivIcon1 is present but ivIcon2 is not, id still holds R.id.ivIcon2 and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
