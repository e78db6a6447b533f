/*
 * Wraps the inflated result-boost item layout, whose root is a RelativeLayout, and holds direct
 * references to its avatar, count text and overlay frame. Both inflate overloads end in bind,
 * which finds each child by id once and builds the instance through the private constructor.
 * Callers that inflated the layout themselves can call bind directly. Later reads of the public
 * fields then need no view search.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class ViewResultBoostUserOneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SimpleDraweeView boostAvatar;

  @NonNull
  public final TextView boostCount;

  @NonNull
  public final FrameLayout boostOverlay;

  private ViewResultBoostUserOneItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SimpleDraweeView boostAvatar, @NonNull TextView boostCount,
      @NonNull FrameLayout boostOverlay) {
    this.rootView = rootView;
    this.boostAvatar = boostAvatar;
    this.boostCount = boostCount;
    this.boostOverlay = boostOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewResultBoostUserOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewResultBoostUserOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and the view
    // is attached separately below. When attachToParent is true the parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_result_boost_user_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewResultBoostUserOneItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, used in the error message when a view is missing.
    int id;
    missingId: {
      id = R.id.boost_avatar;
      // The children are checked in this order, and the first missing one ends the search. If
      // boost_avatar is found but boost_count is not, id stays at boost_count, boost_overlay is
      // never looked up, and the exception names boost_count.
      SimpleDraweeView boostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (boostAvatar == null) {
        break missingId;
      }

      id = R.id.boost_count;
      TextView boostCount = ViewBindings.findChildViewById(rootView, id);
      if (boostCount == null) {
        break missingId;
      }

      id = R.id.boost_overlay;
      FrameLayout boostOverlay = ViewBindings.findChildViewById(rootView, id);
      if (boostOverlay == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ViewResultBoostUserOneItemBinding((RelativeLayout) rootView, boostAvatar,
          boostCount, boostOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
