/*
 * Turns the photo-with-count item layout into typed view references. Both inflate overloads build
 * the view tree and pass its root to bind. bind finds each required child by id and throws on the
 * first one that is absent. The result holds the root plus imgPhoto and tvPhotoCount, so callers
 * skip repeated lookups.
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

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewPersonalAssistantMyProfileSubMorePhotosItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the public fields are views found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imgPhoto;

  @NonNull
  public final TextView tvPhotoCount;

  private ViewPersonalAssistantMyProfileSubMorePhotosItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imgPhoto, @NonNull TextView tvPhotoCount) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
    this.tvPhotoCount = tvPhotoCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalAssistantMyProfileSubMorePhotosItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalAssistantMyProfileSubMorePhotosItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent with false so it can derive layout params without attaching.
    // Attaching happens below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_personal_assistant_my_profile_sub_more_photos_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalAssistantMyProfileSubMorePhotosItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.imgPhoto;
      RoundedImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      // Checks run in order: if imgPhoto is found but this lookup fails, id stays
      // R.id.tvPhotoCount and the error names that view.
      id = R.id.tvPhotoCount;
      TextView tvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoCount == null) {
        break missingId;
      }

      return new ViewPersonalAssistantMyProfileSubMorePhotosItemBinding((LinearLayout) rootView,
          imgPhoto, tvPhotoCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
