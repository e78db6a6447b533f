/*
 * Wraps the view_first_message_hint layout: a ConstraintLayout root containing an inner
 * ConstraintLayout clBtn, a Guideline, two images ivBg and ivTap, and two texts tvTap and tvText.
 * inflate creates the view tree, and bind finds the six children in sequence. bind returns a
 * binding only when all of them exist and otherwise throws with the first missing id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewFirstMessageHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBtn;

  /**
   * Guideline is a ConstraintLayout helper view, found by id like the others, so it must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivTap;

  @NonNull
  public final TextView tvTap;

  @NonNull
  public final TextView tvText;

  /**
   * Private; bind is the sole creator, and only after all lookups succeed.
   */
  private ViewFirstMessageHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBtn, @NonNull Guideline guideline, @NonNull ImageView ivBg,
      @NonNull ImageView ivTap, @NonNull TextView tvTap, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.clBtn = clBtn;
    this.guideline = guideline;
    this.ivBg = ivBg;
    this.ivTap = ivTap;
    this.tvTap = tvTap;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFirstMessageHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, no container layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFirstMessageHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView below keeps the returned view as the layout root, which bind casts
    // to ConstraintLayout.
    View root = inflater.inflate(R.layout.view_first_message_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFirstMessageHintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if clBtn and guideline exist but ivBg does not, id is the ivBg id at exit, and
    // ivTap, tvTap and tvText are not searched.
    missingId: {
      id = R.id.clBtn;
      ConstraintLayout clBtn = ViewBindings.findChildViewById(rootView, id);
      if (clBtn == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivTap;
      ImageView ivTap = ViewBindings.findChildViewById(rootView, id);
      if (ivTap == null) {
        break missingId;
      }

      id = R.id.tvTap;
      TextView tvTap = ViewBindings.findChildViewById(rootView, id);
      if (tvTap == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout, matching the return type of getRoot.
      return new ViewFirstMessageHintBinding((ConstraintLayout) rootView, clBtn, guideline, ivBg,
          ivTap, tvTap, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
