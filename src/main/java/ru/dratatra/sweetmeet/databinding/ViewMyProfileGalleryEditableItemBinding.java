/*
 * Binds the editable gallery layout, a RelativeLayout root with a title, an add-photo button, a
 * photo RecyclerView and a nested RelativeLayout, to typed fields. inflate creates the tree and
 * passes it to bind. bind resolves the four children in declaration order and constructs only when
 * all are present, otherwise it reports the first absent id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewMyProfileGalleryEditableItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddPhoto;

  @NonNull
  public final RelativeLayout rlVipBackground;

  /**
   * Handed over bare: no adapter or layout manager is set here, so the list shows nothing until
   * the caller supplies both.
   */
  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final TextView tvTitle;

  private ViewMyProfileGalleryEditableItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddPhoto, @NonNull RelativeLayout rlVipBackground,
      @NonNull RecyclerView rvPhotos, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddPhoto = btnAddPhoto;
    this.rlVipBackground = rlVipBackground;
    this.rvPhotos = rvPhotos;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileGalleryEditableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileGalleryEditableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only consulted for layout params during inflation; with attachToParent true it
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_my_profile_gallery_editable_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyProfileGalleryEditableItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this fixed order, so with btnAddPhoto and rvPhotos both missing the error
      // names btnAddPhoto.
      id = R.id.btnAddPhoto;
      Button btnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPhoto == null) {
        break missingId;
      }

      id = R.id.rlVipBackground;
      RelativeLayout rlVipBackground = ViewBindings.findChildViewById(rootView, id);
      if (rlVipBackground == null) {
        break missingId;
      }

      id = R.id.rvPhotos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four views are found; the root cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      return new ViewMyProfileGalleryEditableItemBinding((RelativeLayout) rootView, btnAddPhoto,
          rlVipBackground, rvPhotos, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
