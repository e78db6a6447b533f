/*
 * Binds the input_message_layout layout, whose root is a RelativeLayout, to typed references for
 * its nine child views, among them the message EditText, a SimpleDraweeView avatar, and buttons
 * for attaching a photo and for gifts. Both inflate overloads create the root and pass it to bind,
 * which can also wrap a view inflated elsewhere. bind resolves the nine ids in a fixed order and
 * constructs the binding only if all of them are present. Otherwise it throws, naming the first
 * missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class InputMessageLayoutBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, held as a RelativeLayout so getRoot needs no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bubble;

  @NonNull
  public final ImageButton chatAttachPhotoButton;

  @NonNull
  public final RelativeLayout chatEntryFieldAvatarContainer;

  /**
   * A Fresco image view; the assignment in bind casts whatever view has this id to this type, so a
   * different view class fails with ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView chatEntryFieldAvatarImageView;

  @NonNull
  public final ImageView chatEntryFieldBubbleCornerView;

  @NonNull
  public final EditText chatEntryFieldEditText;

  @NonNull
  public final FrameLayout chatEntryFieldSendMessageProgressView;

  @NonNull
  public final ImageView chatEntryFieldSendView;

  @NonNull
  public final ImageButton chatGiftButton;

  /**
   * Private; bind is its only caller and passes only the non-null views it has looked up.
   */
  private InputMessageLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bubble,
      @NonNull ImageButton chatAttachPhotoButton,
      @NonNull RelativeLayout chatEntryFieldAvatarContainer,
      @NonNull SimpleDraweeView chatEntryFieldAvatarImageView,
      @NonNull ImageView chatEntryFieldBubbleCornerView,
      @NonNull EditText chatEntryFieldEditText,
      @NonNull FrameLayout chatEntryFieldSendMessageProgressView,
      @NonNull ImageView chatEntryFieldSendView, @NonNull ImageButton chatGiftButton) {
    this.rootView = rootView;
    this.bubble = bubble;
    this.chatAttachPhotoButton = chatAttachPhotoButton;
    this.chatEntryFieldAvatarContainer = chatEntryFieldAvatarContainer;
    this.chatEntryFieldAvatarImageView = chatEntryFieldAvatarImageView;
    this.chatEntryFieldBubbleCornerView = chatEntryFieldBubbleCornerView;
    this.chatEntryFieldEditText = chatEntryFieldEditText;
    this.chatEntryFieldSendMessageProgressView = chatEntryFieldSendMessageProgressView;
    this.chatEntryFieldSendView = chatEntryFieldSendView;
    this.chatGiftButton = chatGiftButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent; parent only
    // lends layout params here.
    View root = inflater.inflate(R.layout.input_message_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputMessageLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // Any null lookup breaks out of this block past the return, so the throw below runs with id
    // set to the view that was not found.
    missingId: {
      id = R.id.bubble;
      // The search covers views beneath rootView, not rootView itself; null means no such
      // descendant.
      RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.chat_attach_photo_button;
      ImageButton chatAttachPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (chatAttachPhotoButton == null) {
        break missingId;
      }

      id = R.id.chat_entry_field_avatar_container;
      RelativeLayout chatEntryFieldAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatEntryFieldAvatarContainer == null) {
        break missingId;
      }

      id = R.id.chat_entry_field_avatar_image_view;
      SimpleDraweeView chatEntryFieldAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatEntryFieldAvatarImageView == null) {
        break missingId;
      }

      id = R.id.chat_entry_field_bubble_corner_view;
      ImageView chatEntryFieldBubbleCornerView = ViewBindings.findChildViewById(rootView, id);
      if (chatEntryFieldBubbleCornerView == null) {
        break missingId;
      }

      id = R.id.chat_entry_field_edit_text;
      EditText chatEntryFieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (chatEntryFieldEditText == null) {
        break missingId;
      }

      id = R.id.chat_entry_field_send_message_progress_view;
      FrameLayout chatEntryFieldSendMessageProgressView = ViewBindings.findChildViewById(rootView, id);
      if (chatEntryFieldSendMessageProgressView == null) {
        break missingId;
      }

      id = R.id.chat_entry_field_send_view;
      ImageView chatEntryFieldSendView = ViewBindings.findChildViewById(rootView, id);
      if (chatEntryFieldSendView == null) {
        break missingId;
      }

      id = R.id.chat_gift_button;
      ImageButton chatGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (chatGiftButton == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; rootView must be a RelativeLayout for this cast.
      return new InputMessageLayoutBinding((RelativeLayout) rootView, bubble, chatAttachPhotoButton,
          chatEntryFieldAvatarContainer, chatEntryFieldAvatarImageView, chatEntryFieldBubbleCornerView,
          chatEntryFieldEditText, chatEntryFieldSendMessageProgressView, chatEntryFieldSendView,
          chatGiftButton);
    }
    // The error reads like "Missing required view with ID:
    // ru.dratatra.sweetmeet:id/chat_gift_button". It is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
