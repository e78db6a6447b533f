/*
 * Binds the assistant card layout: a ConstraintLayout root holding a button text, a card, a close
 * image, a switch and two text views. A caller gets an instance from inflate or bind and then
 * reads the public final fields; there is no other state and nothing to release. bind checks six
 * IDs one after another and stops at the first missing one, so a partly filled binding is never
 * returned.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewAiAssistantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btn;

  @NonNull
  public final CardView cv;

  @NonNull
  public final ImageView ivClose;

  /**
   * A SwitchCompat rather than a plain Switch, so the view with ID swEnable must be a SwitchCompat
   * or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final SwitchCompat swEnable;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvTop;

  private ViewAiAssistantBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull CardView cv, @NonNull ImageView ivClose, @NonNull SwitchCompat swEnable,
      @NonNull TextView tvBottom, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.btn = btn;
    this.cv = cv;
    this.ivClose = ivClose;
    this.swEnable = swEnable;
    this.tvBottom = tvBottom;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached, and layout_ attributes on the layout's root element
    // are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ai_assistant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiAssistantBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.swEnable;
      // Each cast assumes that the view with this ID has the expected class. A mismatch throws
      // ClassCastException, not the missing-view error below.
      SwitchCompat swEnable = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (swEnable == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      TextView tvBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      return new ViewAiAssistantBinding((ConstraintLayout) rootView, btn, cv, ivClose, swEnable,
          tvBottom, tvTop);
    }
    // If swEnable is absent, the message ends in :id/swEnable, and tvBottom and tvTop are never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
