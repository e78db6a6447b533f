/*
 * Wraps the header_custom_vip_variant layout, a LinearLayout with an ImageView and a TextView. The
 * inflate overloads produce the view tree and delegate to bind. bind finds the image first and the
 * title second, then wraps them with the root, or throws naming the first id it could not resolve.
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

public final class HeaderCustomVipVariantBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vipImage;

  @NonNull
  public final TextView vipTitle;

  private HeaderCustomVipVariantBinding(@NonNull LinearLayout rootView, @NonNull ImageView vipImage,
      @NonNull TextView vipTitle) {
    this.rootView = rootView;
    this.vipImage = vipImage;
    this.vipTitle = vipTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderCustomVipVariantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderCustomVipVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root, so bind searches the layout's own
    // children and not the parent's.
    View root = inflater.inflate(R.layout.header_custom_vip_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderCustomVipVariantBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Example: a layout that has vip_title but lacks vip_image leaves id at R.id.vip_image, and
    // the title is never looked up.
    missingId: {
      id = R.id.vip_image;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      id = R.id.vip_title;
      TextView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new HeaderCustomVipVariantBinding((LinearLayout) rootView, vipImage, vipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
