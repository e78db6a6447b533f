/*
 * Binds the feed photo-upload motivator layout to typed fields, so callers reach its four views
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which finish in bind, or pass an already inflated root straight to bind. bind looks up
 * the children in a fixed order and calls the private constructor only after all of them are
 * found, so every public field of a returned binding is non-null. A layout that lacks any of these
 * IDs makes bind throw instead of returning a partial binding.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FeedPhotoUploadMotivatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button feedPhotoUploadMotivatorActionButton;

  @NonNull
  public final FrameLayout feedPhotoUploadMotivatorAddPhotoView;

  @NonNull
  public final TextView feedPhotoUploadMotivatorDescriptionTextView;

  @NonNull
  public final TextView feedPhotoUploadMotivatorTitleTextView;

  private FeedPhotoUploadMotivatorBinding(@NonNull LinearLayout rootView,
      @NonNull Button feedPhotoUploadMotivatorActionButton,
      @NonNull FrameLayout feedPhotoUploadMotivatorAddPhotoView,
      @NonNull TextView feedPhotoUploadMotivatorDescriptionTextView,
      @NonNull TextView feedPhotoUploadMotivatorTitleTextView) {
    this.rootView = rootView;
    this.feedPhotoUploadMotivatorActionButton = feedPhotoUploadMotivatorActionButton;
    this.feedPhotoUploadMotivatorAddPhotoView = feedPhotoUploadMotivatorAddPhotoView;
    this.feedPhotoUploadMotivatorDescriptionTextView = feedPhotoUploadMotivatorDescriptionTextView;
    this.feedPhotoUploadMotivatorTitleTextView = feedPhotoUploadMotivatorTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPhotoUploadMotivatorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedPhotoUploadMotivatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, which keeps the parent's layout params on root
    // and leaves attaching to the flag below; when attachToParent is true the parent must not be
    // null, because addView is called on it.
    View root = inflater.inflate(R.layout.feed_photo_upload_motivator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPhotoUploadMotivatorBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.feed_photo_upload_motivator_action_button;
      // The lookup searches the root's descendants and casts to the field's type at assignment, so
      // a view of another type under this ID throws ClassCastException rather than returning null.
      Button feedPhotoUploadMotivatorActionButton = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotoUploadMotivatorActionButton == null) {
        break missingId;
      }

      id = R.id.feed_photo_upload_motivator_add_photo_view;
      FrameLayout feedPhotoUploadMotivatorAddPhotoView = ViewBindings.findChildViewById(rootView, id);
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

      return new FeedPhotoUploadMotivatorBinding((LinearLayout) rootView,
          feedPhotoUploadMotivatorActionButton, feedPhotoUploadMotivatorAddPhotoView,
          feedPhotoUploadMotivatorDescriptionTextView, feedPhotoUploadMotivatorTitleTextView);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if the
    // description view is absent, the title is never looked up and the message carries the
    // description's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
