/*
 * Wraps the fragment_gallery_grid_modern_my_profile layout in a holder of typed references: the
 * RelativeLayout root plus one Button, one ImageView, one LinearLayout and one RecyclerView. Both
 * inflate methods end in bind, so every instance comes from the same lookup path. bind checks the
 * four required views in a fixed order and builds the holder only when all of them exist. If one
 * is missing, it throws a NullPointerException naming the first missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentGalleryGridModernMyProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddPhoto;

  @NonNull
  public final ImageView ivBackArrow;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final RecyclerView rvGallery;

  private FragmentGalleryGridModernMyProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddPhoto, @NonNull ImageView ivBackArrow,
      @NonNull LinearLayout llToolbar, @NonNull RecyclerView rvGallery) {
    this.rootView = rootView;
    this.btnAddPhoto = btnAddPhoto;
    this.ivBackArrow = ivBackArrow;
    this.llToolbar = llToolbar;
    this.rvGallery = rvGallery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryGridModernMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryGridModernMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so a given parent only supplies layout params. Attaching
    // happens on the next lines, which means attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_gallery_grid_modern_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryGridModernMyProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before the lookup, so a break leaves id holding the first missing
    // view. For example, if btnAddPhoto is found and ivBackArrow is absent, the message names
    // ivBackArrow and llToolbar is never searched.
    missingId: {
      id = R.id.btnAddPhoto;
      Button btnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhoto == null) {
        break missingId;
      }

      id = R.id.ivBackArrow;
      ImageView ivBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBackArrow == null) {
        break missingId;
      }

      id = R.id.llToolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.rvGallery;
      RecyclerView rvGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvGallery == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentGalleryGridModernMyProfileBinding((RelativeLayout) rootView, btnAddPhoto,
          ivBackArrow, llToolbar, rvGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
