/*
 * Wraps the view_compatibility_in_chat_banner layout in typed, final references to its eight child
 * views. Both inflate overloads end in bind, which looks up each child by id under the root and
 * hands them to the private constructor, so every instance is complete. The binding keeps no other
 * state and reflects only the view tree it was built from.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.dratatra.sweetmeet.R;

public final class ViewCompatibilityInChatBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvIcon;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvOverallPercentage;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, where each argument was found under the same root.
   */
  private ViewCompatibilityInChatBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvIcon, @NonNull ImageView ivArrow, @NonNull ImageView ivIcon,
      @NonNull CircularProgressIndicator progress, @NonNull TextView tvDescription,
      @NonNull TextView tvOverallPercentage, @NonNull TextView tvProgress,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvIcon = cvIcon;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.progress = progress;
    this.tvDescription = tvDescription;
    this.tvOverallPercentage = tvOverallPercentage;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompatibilityInChatBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build the root's layout params; attaching
   * is left to the explicit addView below, which needs a non-null parent whenever attachToParent
   * is true.
   */
  @NonNull
  public static ViewCompatibilityInChatBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_compatibility_in_chat_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the addView, so if a child is missing the root stays attached to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ViewCompatibilityInChatBannerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is reported in the exception.
    int id;
    // Lookups run in alphabetical order of the id names, and id is set before each one, so a break
    // leaves the failing id in it; with ivArrow and tvTitle both absent, the message names ivArrow
    // and tvTitle is never searched.
    missingId: {
      id = R.id.cvIcon;
      CardView cvIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvIcon == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvOverallPercentage;
      TextView tvOverallPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallPercentage == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ViewCompatibilityInChatBannerBinding((ConstraintLayout) rootView, cvIcon, ivArrow,
          ivIcon, progress, tvDescription, tvOverallPercentage, tvProgress, tvTitle);
    }
    // getResourceName gives the id in package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
