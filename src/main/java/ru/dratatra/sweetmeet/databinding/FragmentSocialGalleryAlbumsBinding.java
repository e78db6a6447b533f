/*
 * Gives typed access to the fragment_social_gallery_albums layout: a FrameLayout root holding a
 * ProgressBar and a GridView. Both inflate overloads lead to bind, which finds each child by id
 * and throws if either is absent. So an instance always holds both views.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentSocialGalleryAlbumsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar preloader;

  @NonNull
  public final GridView socialPhotos;

  private FragmentSocialGalleryAlbumsBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar preloader, @NonNull GridView socialPhotos) {
    this.rootView = rootView;
    this.preloader = preloader;
    this.socialPhotos = socialPhotos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSocialGalleryAlbumsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root's layout params unresolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSocialGalleryAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false, and the view is added below only
    // on request. attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_social_gallery_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialGalleryAlbumsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // preloader is checked before social_photos, so if both are missing the exception names
      // preloader.
      id = R.id.preloader;
      ProgressBar preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.social_photos;
      GridView socialPhotos = ViewBindings.findChildViewById(rootView, id);
      if (socialPhotos == null) {
        break missingId;
      }

      // Casting a root that is not a FrameLayout throws ClassCastException, but only after both
      // children were found.
      return new FragmentSocialGalleryAlbumsBinding((FrameLayout) rootView, preloader, socialPhotos);
    }
    // Example: with preloader present and social_photos absent, id is R.id.social_photos and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
