/*
 * Wraps the list_item_modern_chat_compatibility_test_result layout: a ConstraintLayout root
 * holding a nested ConstraintLayout, an ImageView and four TextViews. Both inflate overloads end
 * in bind. bind looks up the six children in a fixed order and stops at the first missing one,
 * reporting its resource name. A returned binding therefore always has all six views.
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

public final class ListItemModernChatCompatibilityTestResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A descendant, distinct from rootView, because findChildViewById does not match the view the
   * search starts from.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private ListItemModernChatCompatibilityTestResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull ImageView ivBg, @NonNull TextView tvDescription,
      @NonNull TextView tvResult, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ivBg = ivBg;
    this.tvDescription = tvDescription;
    this.tvResult = tvResult;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemModernChatCompatibilityTestResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemModernChatCompatibilityTestResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. Attachment is decided by
    // attachToParent below, not by the inflater.
    View root = inflater.inflate(R.layout.list_item_modern_chat_compatibility_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemModernChatCompatibilityTestResultBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup. When a lookup returns null, the value left in id is
    // what the error reports.
    int id;
    missingId: {
      // Order here fixes which view is blamed when several are absent. For example, if tvResult
      // and tvTitle2 are both missing, tvResult is reported.
      id = R.id.clBg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed. A wrong root type is therefore seen
      // only when no child is missing.
      return new ListItemModernChatCompatibilityTestResultBinding((ConstraintLayout) rootView,
          clBg, ivBg, tvDescription, tvResult, tvTitle1, tvTitle2);
    }
    // getResourceName yields package:type/entry, for example package:id/tvTitle1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
