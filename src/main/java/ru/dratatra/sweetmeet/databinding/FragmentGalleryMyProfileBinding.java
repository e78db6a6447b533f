/*
 * Maps the fragment_gallery_my_profile layout onto six typed fields under a FrameLayout root:
 * three FrameLayout containers, two TextViews and one HackyViewPager. Callers either inflate
 * through this class or pass an already inflated root to bind. Both routes converge on bind, which
 * resolves every required child by id before constructing the holder. The holder is immutable, and
 * a missing child stops construction with a NullPointerException carrying that child's resource
 * name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyViewPager;

public final class FragmentGalleryMyProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout galleryMyProfileBottomViewContainer;

  @NonNull
  public final TextView galleryMyProfileMakeAvatarTextView;

  @NonNull
  public final TextView galleryMyProfileOnModerationTextView;

  @NonNull
  public final FrameLayout galleryMyProfileProgressView;

  @NonNull
  public final FrameLayout galleryMyProfileTopViewContainer;

  @NonNull
  public final HackyViewPager galleryProfilePhotoViewPager;

  /**
   * Stores references only, and every field is final, so a binding keeps pointing at the same six
   * views for its lifetime.
   */
  private FragmentGalleryMyProfileBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout galleryMyProfileBottomViewContainer,
      @NonNull TextView galleryMyProfileMakeAvatarTextView,
      @NonNull TextView galleryMyProfileOnModerationTextView,
      @NonNull FrameLayout galleryMyProfileProgressView,
      @NonNull FrameLayout galleryMyProfileTopViewContainer,
      @NonNull HackyViewPager galleryProfilePhotoViewPager) {
    this.rootView = rootView;
    this.galleryMyProfileBottomViewContainer = galleryMyProfileBottomViewContainer;
    this.galleryMyProfileMakeAvatarTextView = galleryMyProfileMakeAvatarTextView;
    this.galleryMyProfileOnModerationTextView = galleryMyProfileOnModerationTextView;
    this.galleryMyProfileProgressView = galleryMyProfileProgressView;
    this.galleryMyProfileTopViewContainer = galleryMyProfileTopViewContainer;
    this.galleryProfilePhotoViewPager = galleryProfilePhotoViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the caller receives a detached root to
    // add itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching the root. The parent is used only for
    // layout params, and the explicit addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.fragment_gallery_my_profile, parent, false);
    // Attaching requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryMyProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor to the error path with id
    // still set. The lookup order matters: if both the avatar text view and the progress view are
    // missing, the one checked first, gallery_my_profile_make_avatar_text_view, is the one
    // reported.
    missingId: {
      id = R.id.gallery_my_profile_bottom_view_container;
      FrameLayout galleryMyProfileBottomViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryMyProfileBottomViewContainer == null) {
        break missingId;
      }

      id = R.id.gallery_my_profile_make_avatar_text_view;
      TextView galleryMyProfileMakeAvatarTextView = ViewBindings.findChildViewById(rootView, id);
      if (galleryMyProfileMakeAvatarTextView == null) {
        break missingId;
      }

      id = R.id.gallery_my_profile_on_moderation_text_view;
      TextView galleryMyProfileOnModerationTextView = ViewBindings.findChildViewById(rootView, id);
      if (galleryMyProfileOnModerationTextView == null) {
        break missingId;
      }

      id = R.id.gallery_my_profile_progress_view;
      FrameLayout galleryMyProfileProgressView = ViewBindings.findChildViewById(rootView, id);
      if (galleryMyProfileProgressView == null) {
        break missingId;
      }

      id = R.id.gallery_my_profile_top_view_container;
      FrameLayout galleryMyProfileTopViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (galleryMyProfileTopViewContainer == null) {
        break missingId;
      }

      id = R.id.gallery_profile_photo_view_pager;
      HackyViewPager galleryProfilePhotoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (galleryProfilePhotoViewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; a different root type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentGalleryMyProfileBinding((FrameLayout) rootView,
          galleryMyProfileBottomViewContainer, galleryMyProfileMakeAvatarTextView,
          galleryMyProfileOnModerationTextView, galleryMyProfileProgressView,
          galleryMyProfileTopViewContainer, galleryProfilePhotoViewPager);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message is
    // readable. It throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
