/*
 * Binds the trusted_online_view layout, giving callers its ConstraintLayout root, a status view
 * and a text view as fields. inflate hands the new root to bind. bind looks up status and then
 * textView, and it builds the holder only when both are found; otherwise it throws.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class TrustedOnlineViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View status;

  @NonNull
  public final TextView textView;

  private TrustedOnlineViewBinding(@NonNull ConstraintLayout rootView, @NonNull View status,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.status = status;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrustedOnlineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrustedOnlineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trusted_online_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrustedOnlineViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one reported when missing.
    int id;
    missingId: {
      id = R.id.status;
      // No cast here, so any View subclass with the status id is accepted; textView, by contrast,
      // must be a TextView or the cast below throws.
      View status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is stored as ConstraintLayout, so this binding only fits a layout whose top
      // element is of that type.
      return new TrustedOnlineViewBinding((ConstraintLayout) rootView, status, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
