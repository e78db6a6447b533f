/*
 * Binds the fragment_gallery_view_modern_my_profile layout, a RelativeLayout root holding two
 * ImageViews, one LinearLayout, one RecyclerView, two TextViews and an androidx ViewPager. All
 * creation funnels through bind, either directly with an existing root or from inflate after
 * inflating the layout. bind checks each of the seven required children in sequence and builds the
 * holder only once all are found. The first child it cannot find is reported in a
 * NullPointerException message.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ru.dratatra.sweetmeet.R;

public final class FragmentGalleryViewModernMyProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llMainPhoto;

  @NonNull
  public final RecyclerView rvGalleryPreview;

  @NonNull
  public final TextView tvMainPhoto;

  @NonNull
  public final TextView tvPhotoCount;

  @NonNull
  public final ViewPager vpMainPhoto;

  /**
   * Only bind calls this constructor, and only after every argument has been checked for null. The
   * fields therefore never hold null for a constructed binding.
   */
  private FragmentGalleryViewModernMyProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivDelete, @NonNull LinearLayout llMainPhoto,
      @NonNull RecyclerView rvGalleryPreview, @NonNull TextView tvMainPhoto,
      @NonNull TextView tvPhotoCount, @NonNull ViewPager vpMainPhoto) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.llMainPhoto = llMainPhoto;
    this.rvGalleryPreview = rvGalleryPreview;
    this.tvMainPhoto = tvMainPhoto;
    this.tvPhotoCount = tvPhotoCount;
    this.vpMainPhoto = vpMainPhoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryViewModernMyProfileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent given, the root is inflated without container layout params and returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryViewModernMyProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here. The parent, if any, only determines layout
    // params, and the root is added afterward when requested.
    View root = inflater.inflate(R.layout.fragment_gallery_view_modern_my_profile, parent, false);
    // attachToParent true needs a non-null parent, as addView runs on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryViewModernMyProfileBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in a fixed order, and any null jumps out of the block with id set to that
    // view. For example, if ivClose and ivDelete exist but llMainPhoto does not, the message names
    // llMainPhoto and the last four views are never searched.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.llMainPhoto;
      LinearLayout llMainPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llMainPhoto == null) {
        break missingId;
      }

      id = R.id.rvGalleryPreview;
      RecyclerView rvGalleryPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvGalleryPreview == null) {
        break missingId;
      }

      id = R.id.tvMainPhoto;
      TextView tvMainPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvMainPhoto == null) {
        break missingId;
      }

      id = R.id.tvPhotoCount;
      TextView tvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoCount == null) {
        break missingId;
      }

      id = R.id.vpMainPhoto;
      // This uses the androidx ViewPager type, so the view found under vpMainPhoto is handed back
      // as that class.
      ViewPager vpMainPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vpMainPhoto == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FragmentGalleryViewModernMyProfileBinding((RelativeLayout) rootView, ivClose,
          ivDelete, llMainPhoto, rvGalleryPreview, tvMainPhoto, tvPhotoCount, vpMainPhoto);
    }
    // The name comes from the id left by the failing step, so it always identifies the first view
    // the lookup missed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
