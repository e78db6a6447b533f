/*
 * Binds the dialog_get_photo_verified layout, whose root is a LinearLayout holding a continue
 * button and a later button. inflate builds the tree and calls bind. bind finds both buttons by id
 * and returns a new instance, or throws NullPointerException naming the first id not found.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class DialogGetPhotoVerifiedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnLater;

  private DialogGetPhotoVerifiedBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull Button btnLater) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnLater = btnLater;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGetPhotoVerifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGetPhotoVerifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the manual addView below attaches, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_get_photo_verified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGetPhotoVerifiedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // btn_continue is checked first, so when both buttons are absent the message names
      // btn_continue.
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_later;
      Button btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class throws ClassCastException.
      return new DialogGetPhotoVerifiedBinding((LinearLayout) rootView, btnContinue, btnLater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
