/*
 * Wraps the view_feed_photo_upload_motivator_tab_ver layout under a LinearLayout root. It holds an
 * emoji image, an action button, an add-photo image, title and description texts, a hint text and
 * a RelativeLayout photo container. Both inflate overloads inflate the layout and delegate to
 * bind. bind checks the seven children one by one and either builds the binding or throws, naming
 * the first absent id; getRoot hands back the root.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewFeedPhotoUploadMotivatorTabVerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emoji;

  @NonNull
  public final Button feedPhotoUploadMotivatorActionButton;

  @NonNull
  public final ImageView feedPhotoUploadMotivatorAddPhotoView;

  @NonNull
  public final TextView feedPhotoUploadMotivatorDescriptionTextView;

  @NonNull
  public final TextView feedPhotoUploadMotivatorTitleTextView;

  @NonNull
  public final TextView hint;

  /**
   * If the view with this id is of another class, the assignment in bind fails with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final RelativeLayout photoContainer;

  /**
   * Private; bind supplies all seven views after confirming that each one exists.
   */
  private ViewFeedPhotoUploadMotivatorTabVerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emoji, @NonNull Button feedPhotoUploadMotivatorActionButton,
      @NonNull ImageView feedPhotoUploadMotivatorAddPhotoView,
      @NonNull TextView feedPhotoUploadMotivatorDescriptionTextView,
      @NonNull TextView feedPhotoUploadMotivatorTitleTextView, @NonNull TextView hint,
      @NonNull RelativeLayout photoContainer) {
    this.rootView = rootView;
    this.emoji = emoji;
    this.feedPhotoUploadMotivatorActionButton = feedPhotoUploadMotivatorActionButton;
    this.feedPhotoUploadMotivatorAddPhotoView = feedPhotoUploadMotivatorAddPhotoView;
    this.feedPhotoUploadMotivatorDescriptionTextView = feedPhotoUploadMotivatorDescriptionTextView;
    this.feedPhotoUploadMotivatorTitleTextView = feedPhotoUploadMotivatorTitleTextView;
    this.hint = hint;
    this.photoContainer = photoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout instance that bind stored.
    return rootView;
  }

  @NonNull
  public static ViewFeedPhotoUploadMotivatorTabVerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedPhotoUploadMotivatorTabVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root matters: with attach set to true, the inflater would return the
    // parent instead, and bind could not cast that to LinearLayout. attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_feed_photo_upload_motivator_tab_ver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs all the child lookups; inflate adds nothing beyond creating the views.
    return bind(root);
  }

  @NonNull
  public static ViewFeedPhotoUploadMotivatorTabVerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if only hint is missing, the first five lookups succeed and id becomes the hint id.
    // The block then exits before photo_container is searched, and the message names hint.
    missingId: {
      id = R.id.emoji;
      ImageView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.feed_photo_upload_motivator_action_button;
      Button feedPhotoUploadMotivatorActionButton = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotoUploadMotivatorActionButton == null) {
        break missingId;
      }

      id = R.id.feed_photo_upload_motivator_add_photo_view;
      ImageView feedPhotoUploadMotivatorAddPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotoUploadMotivatorAddPhotoView == null) {
        break missingId;
      }

      id = R.id.feed_photo_upload_motivator_description_text_view;
      TextView feedPhotoUploadMotivatorDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotoUploadMotivatorDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.feed_photo_upload_motivator_title_text_view;
      TextView feedPhotoUploadMotivatorTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotoUploadMotivatorTitleTextView == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.photo_container;
      RelativeLayout photoContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoContainer == null) {
        break missingId;
      }

      // The root cast requires the layout's top view to be a LinearLayout.
      return new ViewFeedPhotoUploadMotivatorTabVerBinding((LinearLayout) rootView, emoji,
          feedPhotoUploadMotivatorActionButton, feedPhotoUploadMotivatorAddPhotoView,
          feedPhotoUploadMotivatorDescriptionTextView, feedPhotoUploadMotivatorTitleTextView, hint,
          photoContainer);
    }
    // id still holds the value assigned just before the failed lookup, so the message names the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
