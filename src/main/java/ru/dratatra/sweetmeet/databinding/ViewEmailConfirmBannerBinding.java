/*
 * Wraps the view_email_confirm_banner layout so callers reach its two icons and its text view
 * through typed fields. Both inflate overloads end in bind. bind looks up each required child
 * under the root and either builds the binding or throws, naming the first id it could not find.
 * getRoot returns that same root for the caller to show.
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

public final class ViewEmailConfirmBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ViewEmailConfirmBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2, @NonNull TextView tvText) {
    this.rootView = rootView;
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
  public static ViewEmailConfirmBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmailConfirmBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, while parent
    // still supplies layout params. Attaching is done below, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_email_confirm_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmailConfirmBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if ivIcon1 is found but ivIcon2 is not, id holds the ivIcon2 id when the block
    // exits.
    missingId: {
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

      return new ViewEmailConfirmBannerBinding((ConstraintLayout) rootView, ivIcon1, ivIcon2, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
