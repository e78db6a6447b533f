/*
 * Connects the dialog_fullscreen_request_photo layout to typed view fields. inflate builds the
 * view tree from the layout resource, optionally attaches it to a parent, and hands the root to
 * bind. bind looks up the seven required children by id in a fixed order. It either wraps them
 * with the RelativeLayout root in a new instance or throws NullPointerException naming the first
 * id it could not find. Every field is final, so an instance keeps pointing at the same views for
 * as long as it is held.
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

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class DialogFullscreenRequestPhotoBinding implements ViewBinding {
  /**
   * Kept private and returned unchanged by getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final ImageView popupDivider;

  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final TextView rulesTextView;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button uploadPhotoBtn;

  private DialogFullscreenRequestPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView desc, @NonNull RoundedImageView ivAvatar, @NonNull ImageView popupDivider,
      @NonNull RelativeLayout progressContainer, @NonNull TextView rulesTextView,
      @NonNull TextView title, @NonNull Button uploadPhotoBtn) {
    this.rootView = rootView;
    this.desc = desc;
    this.ivAvatar = ivAvatar;
    this.popupDivider = popupDivider;
    this.progressContainer = progressContainer;
    this.rulesTextView = rulesTextView;
    this.title = title;
    this.uploadPhotoBtn = uploadPhotoBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params generated from a container, and nothing is
   * attached.
   */
  @NonNull
  public static DialogFullscreenRequestPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullscreenRequestPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it; attaching is done
    // by the next step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fullscreen_request_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing every id below, each of the declared class; a
   * view of another class with a matching id throws ClassCastException at its assignment.
   */
  @NonNull
  public static DialogFullscreenRequestPhotoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups stop at the first absent view. If desc exists but ivAvatar does not, id still
      // holds R.id.ivAvatar when the error is built.
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundedImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.popup_divider;
      ImageView popupDivider = ViewBindings.findChildViewById(rootView, id);
      if (popupDivider == null) {
        break missingId;
      }

      id = R.id.progress_container;
      RelativeLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.rules_text_view;
      TextView rulesTextView = ViewBindings.findChildViewById(rootView, id);
      if (rulesTextView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.upload_photo_btn;
      Button uploadPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoBtn == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new DialogFullscreenRequestPhotoBinding((RelativeLayout) rootView, desc, ivAvatar,
          popupDivider, progressContainer, rulesTextView, title, uploadPhotoBtn);
    }
    // Turns the numeric id into its resource name so the message names the view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
