/*
 * Binds the personal data alert layout, whose root is a ConstraintLayout holding a Barrier, two
 * ImageViews, and title and description TextViews. inflate builds the tree and passes it to bind,
 * which requires all five children and either returns the holder or throws naming the first
 * missing ID. The Barrier is bound like any other child, so a layout without it fails bind even
 * though a Barrier draws nothing itself.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewPersonalDataAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier bbarrier;

  @NonNull
  public final ImageView ivBubbles;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvPersonalDataDescription;

  @NonNull
  public final TextView tvPersonalDataTitle;

  private ViewPersonalDataAlertBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bbarrier, @NonNull ImageView ivBubbles, @NonNull ImageView ivIcon,
      @NonNull TextView tvPersonalDataDescription, @NonNull TextView tvPersonalDataTitle) {
    this.rootView = rootView;
    this.bbarrier = bbarrier;
    this.ivBubbles = ivBubbles;
    this.ivIcon = ivIcon;
    this.tvPersonalDataDescription = tvPersonalDataDescription;
    this.tvPersonalDataTitle = tvPersonalDataTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalDataAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience path: no parent and no attaching, so the caller places getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalDataAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the alert's own root is returned. attachToParent true
    // then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_personal_data_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalDataAlertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run bbarrier, ivBubbles, ivIcon, description, then title, and the first null exits
    // with id on that view. A missing ivIcon is therefore reported even when the title is missing
    // too.
    missingId: {
      id = R.id.bbarrier;
      Barrier bbarrier = ViewBindings.findChildViewById(rootView, id);
      if (bbarrier == null) {
        break missingId;
      }

      id = R.id.ivBubbles;
      ImageView ivBubbles = ViewBindings.findChildViewById(rootView, id);
      if (ivBubbles == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvPersonalDataDescription;
      TextView tvPersonalDataDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalDataDescription == null) {
        break missingId;
      }

      id = R.id.tvPersonalDataTitle;
      TextView tvPersonalDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalDataTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; other types throw ClassCastException.
      return new ViewPersonalDataAlertBinding((ConstraintLayout) rootView, bbarrier, ivBubbles,
          ivIcon, tvPersonalDataDescription, tvPersonalDataTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
