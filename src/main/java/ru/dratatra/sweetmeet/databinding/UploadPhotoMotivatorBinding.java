/*
 * Binds the upload_photo_motivator layout: a LinearLayout root holding an add-photo button, two
 * avatar image views, the container around the avatars and counter, and three text views. Both
 * inflate overloads pass the new root to bind, and bind resolves the seven children in a fixed
 * order. It returns the holder only when every lookup succeeds. Otherwise it throws, naming the
 * first id it could not find, so no field of a returned instance is ever null.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class UploadPhotoMotivatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button photoMotivatorAddPhotoButton;

  /**
   * Typed as Fresco's SimpleDraweeView, so callers set the image through that view's own API
   * rather than as a plain ImageView.
   */
  @NonNull
  public final SimpleDraweeView photoMotivatorAvatarAndCounterFirstAvatarImageView;

  @NonNull
  public final SimpleDraweeView photoMotivatorAvatarAndCounterSecondAvatarImageView;

  @NonNull
  public final RelativeLayout photoMotivatorAvatarsAndCounterContainer;

  @NonNull
  public final TextView photoMotivatorCounterTextView;

  @NonNull
  public final TextView photoMotivatorDescriptionTextView;

  @NonNull
  public final TextView photoMotivatorTitleTextView;

  private UploadPhotoMotivatorBinding(@NonNull LinearLayout rootView,
      @NonNull Button photoMotivatorAddPhotoButton,
      @NonNull SimpleDraweeView photoMotivatorAvatarAndCounterFirstAvatarImageView,
      @NonNull SimpleDraweeView photoMotivatorAvatarAndCounterSecondAvatarImageView,
      @NonNull RelativeLayout photoMotivatorAvatarsAndCounterContainer,
      @NonNull TextView photoMotivatorCounterTextView,
      @NonNull TextView photoMotivatorDescriptionTextView,
      @NonNull TextView photoMotivatorTitleTextView) {
    this.rootView = rootView;
    this.photoMotivatorAddPhotoButton = photoMotivatorAddPhotoButton;
    this.photoMotivatorAvatarAndCounterFirstAvatarImageView = photoMotivatorAvatarAndCounterFirstAvatarImageView;
    this.photoMotivatorAvatarAndCounterSecondAvatarImageView = photoMotivatorAvatarAndCounterSecondAvatarImageView;
    this.photoMotivatorAvatarsAndCounterContainer = photoMotivatorAvatarsAndCounterContainer;
    this.photoMotivatorCounterTextView = photoMotivatorCounterTextView;
    this.photoMotivatorDescriptionTextView = photoMotivatorDescriptionTextView;
    this.photoMotivatorTitleTextView = photoMotivatorTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadPhotoMotivatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadPhotoMotivatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView runs afterwards; the inflater call itself never
    // attaches, so a null parent is allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.upload_photo_motivator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadPhotoMotivatorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one reported when missing.
    int id;
    missingId: {
      // Lookups run in field order: button, first avatar, second avatar, container, counter,
      // description, title. If the first avatar and the title were both absent, only the first
      // avatar's id would appear in the exception.
      id = R.id.photo_motivator_add_photo_button;
      Button photoMotivatorAddPhotoButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (photoMotivatorAddPhotoButton == null) {
        break missingId;
      }

      id = R.id.photo_motivator_avatar_and_counter_first_avatar_image_view;
      // A view found under this id but of another class fails this cast with ClassCastException,
      // not with the missing-view NullPointerException.
      SimpleDraweeView photoMotivatorAvatarAndCounterFirstAvatarImageView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (photoMotivatorAvatarAndCounterFirstAvatarImageView == null) {
        break missingId;
      }

      id = R.id.photo_motivator_avatar_and_counter_second_avatar_image_view;
      SimpleDraweeView photoMotivatorAvatarAndCounterSecondAvatarImageView = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (photoMotivatorAvatarAndCounterSecondAvatarImageView == null) {
        break missingId;
      }

      // The container is looked up and kept as its own field even though it may enclose the
      // avatars, so callers can show or hide the group as a whole.
      id = R.id.photo_motivator_avatars_and_counter_container;
      RelativeLayout photoMotivatorAvatarsAndCounterContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (photoMotivatorAvatarsAndCounterContainer == null) {
        break missingId;
      }

      id = R.id.photo_motivator_counter_text_view;
      TextView photoMotivatorCounterTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoMotivatorCounterTextView == null) {
        break missingId;
      }

      id = R.id.photo_motivator_description_text_view;
      TextView photoMotivatorDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoMotivatorDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.photo_motivator_title_text_view;
      TextView photoMotivatorTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoMotivatorTitleTextView == null) {
        break missingId;
      }

      // Built only after all seven lookups pass; the LinearLayout cast ties this binding to a
      // layout whose top element has that type.
      return new UploadPhotoMotivatorBinding((LinearLayout) rootView,
          photoMotivatorAddPhotoButton, photoMotivatorAvatarAndCounterFirstAvatarImageView,
          photoMotivatorAvatarAndCounterSecondAvatarImageView,
          photoMotivatorAvatarsAndCounterContainer, photoMotivatorCounterTextView,
          photoMotivatorDescriptionTextView, photoMotivatorTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing child ends here with a NullPointerException whose message carries the full
    // resource name of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
