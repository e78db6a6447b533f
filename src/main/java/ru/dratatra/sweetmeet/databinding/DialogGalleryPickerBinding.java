/*
 * Binds the dialog_gallery_picker layout. inflate builds the tree and passes its root to bind.
 * bind finds the back arrow, the next button, the RecyclerView and the toolbar container by id,
 * and stores them with the RelativeLayout root in a new instance. If any lookup fails, bind throws
 * NullPointerException naming the first absent id instead of returning a partial binding.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class DialogGalleryPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RelativeLayout toolbarContainer;

  /**
   * Private, so the static factories are the only way to get an instance and each field is
   * non-null once built.
   */
  private DialogGalleryPickerBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backArrow,
      @NonNull Button btnNext, @NonNull RecyclerView rv, @NonNull RelativeLayout toolbarContainer) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnNext = btnNext;
    this.rv = rv;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGalleryPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGalleryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only to derive layout params; addView below does the attaching
    // and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.dialog_gallery_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGalleryPickerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Checked in this order: with back_arrow present and btn_next absent, the block exits with
      // id equal to R.id.btn_next and rv and toolbar_container are never looked up.
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      RelativeLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout fails here with ClassCastException, even
      // when every child exists.
      return new DialogGalleryPickerBinding((RelativeLayout) rootView, backArrow, btnNext, rv,
          toolbarContainer);
    }
    // The message carries the resource name of the id that failed, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
