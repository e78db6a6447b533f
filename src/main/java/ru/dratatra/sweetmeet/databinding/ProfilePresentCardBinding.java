/*
 * Binds the profile_present_card layout to typed fields: a FrameLayout root with two text views, a
 * Fresco gift image, a FrameLayout container and a button. inflate inflates detached and calls
 * bind, which looks up all five children in declaration order. The holder is built only when every
 * one exists. A missing child aborts with a NullPointerException naming the first absent id, so
 * callers get either a complete binding or none.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class ProfilePresentCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView presentCardDescriptionTextView;

  @NonNull
  public final SimpleDraweeView presentCardGiftImageView;

  /**
   * This is a FrameLayout, not a progress widget: callers receive the container, and nothing
   * inside it is bound here.
   */
  @NonNull
  public final FrameLayout presentCardProgressView;

  /**
   * Exposed as a plain Button; no click handling is set up in this class.
   */
  @NonNull
  public final Button presentCardSentGiftButton;

  @NonNull
  public final TextView presentCardSentGiftDescTextView;

  private ProfilePresentCardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView presentCardDescriptionTextView,
      @NonNull SimpleDraweeView presentCardGiftImageView,
      @NonNull FrameLayout presentCardProgressView, @NonNull Button presentCardSentGiftButton,
      @NonNull TextView presentCardSentGiftDescTextView) {
    this.rootView = rootView;
    this.presentCardDescriptionTextView = presentCardDescriptionTextView;
    this.presentCardGiftImageView = presentCardGiftImageView;
    this.presentCardProgressView = presentCardProgressView;
    this.presentCardSentGiftButton = presentCardSentGiftButton;
    this.presentCardSentGiftDescTextView = presentCardSentGiftDescTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePresentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePresentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false applies the parent's layout params to the root, while
    // the returned view stays the card root itself.
    View root = inflater.inflate(R.layout.profile_present_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePresentCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the failing one. For
    // example, if only the button is missing, the first three lookups pass and the message names
    // present_card_sent_gift_button.
    missingId: {
      id = R.id.present_card_description_text_view;
      TextView presentCardDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (presentCardDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.present_card_gift_image_view;
      SimpleDraweeView presentCardGiftImageView = ViewBindings.findChildViewById(rootView, id);
      if (presentCardGiftImageView == null) {
        break missingId;
      }

      id = R.id.present_card_progress_view;
      FrameLayout presentCardProgressView = ViewBindings.findChildViewById(rootView, id);
      if (presentCardProgressView == null) {
        break missingId;
      }

      id = R.id.present_card_sent_gift_button;
      Button presentCardSentGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (presentCardSentGiftButton == null) {
        break missingId;
      }

      id = R.id.present_card_sent_gift_desc_text_view;
      TextView presentCardSentGiftDescTextView = ViewBindings.findChildViewById(rootView, id);
      if (presentCardSentGiftDescTextView == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; the same object is what getRoot later returns.
      return new ProfilePresentCardBinding((FrameLayout) rootView,
          presentCardDescriptionTextView, presentCardGiftImageView, presentCardProgressView,
          presentCardSentGiftButton, presentCardSentGiftDescTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
