/*
 * Holds typed references to the seven named child views of the activity_swipe_motivation_unlocked
 * layout and to its ConstraintLayout root. Both inflate overloads lead into bind, which finds each
 * id under the root in turn and passes the views to the private constructor. At the first id it
 * cannot find, bind throws a NullPointerException naming that id instead of returning a binding.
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

public final class ActivitySwipeMotivationUnlockedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView border;

  @NonNull
  public final ImageView btnOpenProfile;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView line;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView upBackArrow;

  /**
   * Called only from bind once every lookup succeeded, so no field is ever null.
   */
  private ActivitySwipeMotivationUnlockedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView border, @NonNull ImageView btnOpenProfile, @NonNull ImageView ivAvatar,
      @NonNull ImageView line, @NonNull TextView tvDescription, @NonNull TextView tvName,
      @NonNull ImageView upBackArrow) {
    this.rootView = rootView;
    this.border = border;
    this.btnOpenProfile = btnOpenProfile;
    this.ivAvatar = ivAvatar;
    this.line = line;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.upBackArrow = upBackArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwipeMotivationUnlockedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes stay unresolved until the caller places
    // it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwipeMotivationUnlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards so that the returned view, not parent,
    // reaches bind. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_swipe_motivation_unlocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwipeMotivationUnlockedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break leaves id set to the first view that was not found; if border is missing, lookups
    // stop before btnOpenProfile is searched.
    missingId: {
      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.btnOpenProfile;
      ImageView btnOpenProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenProfile == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.up_back_arrow;
      ImageView upBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (upBackArrow == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown here rather than the missing-view error.
      return new ActivitySwipeMotivationUnlockedBinding((ConstraintLayout) rootView, border,
          btnOpenProfile, ivAvatar, line, tvDescription, tvName, upBackArrow);
    }
    // Converts the stored integer id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
