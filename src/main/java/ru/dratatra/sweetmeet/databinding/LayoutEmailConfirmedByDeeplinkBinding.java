/*
 * Binds the layout_email_confirmed_by_deeplink layout to its root, a helperWrapper alias of that
 * root, one icon and one text view. inflate creates the tree and hands its root to bind. bind
 * casts the root first, then looks up ivIcon1 and tvText by ID and constructs the binding only
 * when both are found. Otherwise it throws a NullPointerException that names the missing resource.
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

public final class LayoutEmailConfirmedByDeeplinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; both are set from the root passed to bind.
   */
  @NonNull
  public final ConstraintLayout helperWrapper;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final TextView tvText;

  private LayoutEmailConfirmedByDeeplinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout helperWrapper, @NonNull ImageView ivIcon1,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.helperWrapper = helperWrapper;
    this.ivIcon1 = ivIcon1;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmailConfirmedByDeeplinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmailConfirmedByDeeplinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself for bind. The parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_email_confirmed_by_deeplink, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmailConfirmedByDeeplinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Taken straight from the root, so this field never causes the missing-view error; only the
      // cast can fail here.
      ConstraintLayout helperWrapper = (ConstraintLayout) rootView;

      id = R.id.ivIcon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      // Looked up after ivIcon1, so when both views are missing the error names ivIcon1.
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new LayoutEmailConfirmedByDeeplinkBinding((ConstraintLayout) rootView, helperWrapper,
          ivIcon1, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
