/*
 * Binds the views of the activity_ai_assistant layout, whose root is a ConstraintLayout. The
 * binding holds an enable button, a close view, three numbered condition views with matching
 * texts, and a top and bottom text. inflate loads the layout and hands its root to bind. bind
 * checks each required id in turn and returns an instance only when all ten children exist.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityAiAssistantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEnable;

  /**
   * Typed as plain View, like the three ivCondition fields, so callers get only View methods
   * unless they cast.
   */
  @NonNull
  public final View close;

  @NonNull
  public final View ivCondition1;

  @NonNull
  public final View ivCondition2;

  @NonNull
  public final View ivCondition3;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvCondition1;

  @NonNull
  public final TextView tvCondition2;

  @NonNull
  public final TextView tvCondition3;

  @NonNull
  public final TextView tvTop;

  /**
   * Private constructor: bind is its only caller, so every field is non-null once built.
   */
  private ActivityAiAssistantBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEnable,
      @NonNull View close, @NonNull View ivCondition1, @NonNull View ivCondition2,
      @NonNull View ivCondition3, @NonNull TextView tvBottom, @NonNull TextView tvCondition1,
      @NonNull TextView tvCondition2, @NonNull TextView tvCondition3, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.close = close;
    this.ivCondition1 = ivCondition1;
    this.ivCondition2 = ivCondition2;
    this.ivCondition3 = ivCondition3;
    this.tvBottom = tvBottom;
    this.tvCondition1 = tvCondition1;
    this.tvCondition2 = tvCondition2;
    this.tvCondition3 = tvCondition3;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A non-null parent only supplies layout params, and attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.activity_ai_assistant, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiAssistantBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked in order, and the first null breaks out, so only the earliest missing id reaches
      // the error path.
      id = R.id.btnEnable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.close;
      // Looked up as View, so this succeeds whatever widget class the layout uses for this id.
      View close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ivCondition1;
      View ivCondition1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCondition1 == null) {
        break missingId;
      }

      id = R.id.ivCondition2;
      View ivCondition2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCondition2 == null) {
        break missingId;
      }

      id = R.id.ivCondition3;
      View ivCondition3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCondition3 == null) {
        break missingId;
      }

      id = R.id.tvBottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tvCondition1;
      TextView tvCondition1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition1 == null) {
        break missingId;
      }

      id = R.id.tvCondition2;
      TextView tvCondition2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition2 == null) {
        break missingId;
      }

      id = R.id.tvCondition3;
      TextView tvCondition3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCondition3 == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ActivityAiAssistantBinding((ConstraintLayout) rootView, btnEnable, close,
          ivCondition1, ivCondition2, ivCondition3, tvBottom, tvCondition1, tvCondition2,
          tvCondition3, tvTop);
    }
    // id still holds the value that failed, and getResourceName gives its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
