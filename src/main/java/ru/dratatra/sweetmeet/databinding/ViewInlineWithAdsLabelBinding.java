/*
 * Gives typed access to the RelativeLayout ads container inside a ConstraintLayout root. Both
 * inflate overloads inflate the layout and hand the root to bind. bind looks up the container and
 * builds the binding, or throws an error naming the id when it is missing.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewInlineWithAdsLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adsContainer;

  private ViewInlineWithAdsLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adsContainer) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInlineWithAdsLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached, with no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInlineWithAdsLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The optional addView below does, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_inline_with_ads_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInlineWithAdsLabelBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by its resource name.
    int id;
    // ads_container is the only required child, so any failure names it.
    missingId: {
      id = R.id.ads_container;
      RelativeLayout adsContainer = ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      // The root must be an androidx ConstraintLayout. A root of another class fails the cast with
      // ClassCastException.
      return new ViewInlineWithAdsLabelBinding((ConstraintLayout) rootView, adsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
