/*
 * Binds the profile_toolbar_view layout, a LinearLayout root with two text views and two image
 * views, to typed fields for the caller to fill. The inflate overloads inflate detached and defer
 * to bind. bind requires all four children and throws a NullPointerException naming the first
 * missing id, checked in the order last-online, name-age, online, verify.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ProfileToolbarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView profileToolbarLastOnlineTextView;

  @NonNull
  public final TextView profileToolbarNameAgeTextView;

  /**
   * Both this and verify are ImageViews; bind looks them up after the two text views, so a missing
   * text view is reported before either image.
   */
  @NonNull
  public final ImageView profileToolbarOnlineView;

  @NonNull
  public final ImageView verify;

  private ProfileToolbarViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView profileToolbarLastOnlineTextView,
      @NonNull TextView profileToolbarNameAgeTextView,
      @NonNull ImageView profileToolbarOnlineView, @NonNull ImageView verify) {
    this.rootView = rootView;
    this.profileToolbarLastOnlineTextView = profileToolbarLastOnlineTextView;
    this.profileToolbarNameAgeTextView = profileToolbarNameAgeTextView;
    this.profileToolbarOnlineView = profileToolbarOnlineView;
    this.verify = verify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root has no parent layout params
    // until it is added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileToolbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_toolbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileToolbarViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each local exists only inside this block, so the constructor call below can use all of them,
    // while the error path outside sees just id.
    missingId: {
      id = R.id.profile_toolbar_last_online_text_view;
      TextView profileToolbarLastOnlineTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileToolbarLastOnlineTextView == null) {
        break missingId;
      }

      id = R.id.profile_toolbar_name_age_text_view;
      TextView profileToolbarNameAgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileToolbarNameAgeTextView == null) {
        break missingId;
      }

      id = R.id.profile_toolbar_online_view;
      ImageView profileToolbarOnlineView = ViewBindings.findChildViewById(rootView, id);
      if (profileToolbarOnlineView == null) {
        break missingId;
      }

      id = R.id.verify;
      ImageView verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root cast requires a
      // LinearLayout.
      return new ProfileToolbarViewBinding((LinearLayout) rootView,
          profileToolbarLastOnlineTextView, profileToolbarNameAgeTextView,
          profileToolbarOnlineView, verify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
