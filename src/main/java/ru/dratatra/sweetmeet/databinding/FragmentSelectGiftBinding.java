/*
 * Binds the gift-selection layout. bind finds the required RecyclerView and ProgressBar by id
 * under the inflated root and wraps them with the root in an immutable binding; if either is
 * absent it throws with that view's resource name. Both inflate overloads funnel into bind.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentSelectGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView giftGroups;

  @NonNull
  public final ProgressBar preloader;

  private FragmentSelectGiftBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView giftGroups, @NonNull ProgressBar preloader) {
    this.rootView = rootView;
    this.giftGroups = giftGroups;
    this.preloader = preloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_select_gift, parent, false);
    // Attaching needs a non-null parent; inflate was told not to attach so that bind receives the
    // layout root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its id; a missing view breaks out so that id can be reported.
    int id;
    missingId: {
      id = R.id.gift_groups;
      RecyclerView giftGroups = ViewBindings.findChildViewById(rootView, id);
      if (giftGroups == null) {
        break missingId;
      }

      id = R.id.preloader;
      ProgressBar preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentSelectGiftBinding((FrameLayout) rootView, giftGroups, preloader);
    }
    // If both views are missing, gift_groups is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
