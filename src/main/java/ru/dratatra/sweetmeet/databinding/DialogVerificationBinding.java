/*
 * Connects the dialog_verification layout to ten typed final fields, among them three nested
 * RelativeLayout containers, a button, three text views and three image views. inflate creates the
 * layout, optionally adds it to a parent, and then delegates to bind. bind resolves each child by
 * ID in a fixed order and either builds the binding with all ten views or throws a
 * NullPointerException naming the first ID it could not find. Instances never change after
 * construction.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class DialogVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView descUpload;

  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout uploadContaner;

  @NonNull
  public final RelativeLayout uploadPhotoRv;

  @NonNull
  public final RelativeLayout verificationContaner;

  /**
   * Only bind calls this, after confirming every view is non-null, so each public field can be
   * relied on as non-null.
   */
  private DialogVerificationBinding(@NonNull RelativeLayout rootView, @NonNull Button btn,
      @NonNull ImageView close, @NonNull TextView desc, @NonNull TextView descUpload,
      @NonNull ImageView divider, @NonNull ImageView photo, @NonNull TextView title,
      @NonNull RelativeLayout uploadContaner, @NonNull RelativeLayout uploadPhotoRv,
      @NonNull RelativeLayout verificationContaner) {
    this.rootView = rootView;
    this.btn = btn;
    this.close = close;
    this.desc = desc;
    this.descUpload = descUpload;
    this.divider = divider;
    this.photo = photo;
    this.title = title;
    this.uploadContaner = uploadContaner;
    this.uploadPhotoRv = uploadPhotoRv;
    this.verificationContaner = verificationContaner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the returned root unattached
    // and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout's root instead of
    // parent; attaching, when requested, happens through addView below.
    View root = inflater.inflate(R.layout.dialog_verification, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.btn;
      // The lookup gives null when no descendant of rootView has this ID, and each null jumps
      // straight to the throw with id still holding this lookup's ID.
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.desc_upload;
      TextView descUpload = ViewBindings.findChildViewById(rootView, id);
      if (descUpload == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upload_contaner;
      RelativeLayout uploadContaner = ViewBindings.findChildViewById(rootView, id);
      if (uploadContaner == null) {
        break missingId;
      }

      id = R.id.upload_photo_rv;
      RelativeLayout uploadPhotoRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoRv == null) {
        break missingId;
      }

      // Last lookup, so when only verificationContaner is missing the exception names
      // verification_contaner after all nine earlier checks passed.
      id = R.id.verification_contaner;
      RelativeLayout verificationContaner = ViewBindings.findChildViewById(rootView, id);
      if (verificationContaner == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the cast requires the root to be a
      // RelativeLayout.
      return new DialogVerificationBinding((RelativeLayout) rootView, btn, close, desc, descUpload,
          divider, photo, title, uploadContaner, uploadPhotoRv, verificationContaner);
    }
    // id still holds the ID from the failed check, and its resource name becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
