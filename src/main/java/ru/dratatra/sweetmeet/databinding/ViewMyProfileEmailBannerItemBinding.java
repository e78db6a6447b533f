/*
 * Binds the email banner layout to typed fields: a title, an inner llRelation group, and bgItem.
 * bgItem is the root itself, taken by cast rather than by id, so bgItem and getRoot return the
 * same LinearLayout. bind looks up the two children and builds the instance only when both exist;
 * both inflate overloads delegate to it.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewMyProfileEmailBannerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, so anything set on it applies to the whole banner's root.
   */
  @NonNull
  public final LinearLayout bgItem;

  @NonNull
  public final LinearLayout llRelation;

  @NonNull
  public final TextView tvTitle;

  private ViewMyProfileEmailBannerItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bgItem, @NonNull LinearLayout llRelation, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgItem = bgItem;
    this.llRelation = llRelation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileEmailBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileEmailBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_my_profile_email_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyProfileEmailBannerItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than the missing-view error.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.llRelation;
      LinearLayout llRelation = ViewBindings.findChildViewById(rootView, id);
      if (llRelation == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewMyProfileEmailBannerItemBinding((LinearLayout) rootView, rootView2, llRelation,
          tvTitle);
    }
    // Only llRelation or tvTitle can be reported here, since bgItem never goes through a lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
