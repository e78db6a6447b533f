/*
 * Binds the dialog_send_not_custom_message_view layout to one final, typed field per required
 * child view, so callers can reach those views without looking them up again. Both inflate
 * overloads create the layout and pass its root to bind. bind finds all seven children by ID and
 * builds the instance only when every one is present. If any is absent it throws instead of
 * returning a partial binding. The fields are set once in the private constructor, so a binding
 * always points at a single fixed view tree.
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

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class DialogSendNotCustomMessageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final SimpleDraweeView sendMessageViewAvatar;

  @NonNull
  public final TextView sendMessageViewNameAndAgeText;

  @NonNull
  public final View status;

  @NonNull
  public final TextView sub;

  @NonNull
  public final RelativeLayout uploadPhotoRv;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that no
   * argument is null.
   */
  private DialogSendNotCustomMessageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeBtn, @NonNull Button sendBtn,
      @NonNull SimpleDraweeView sendMessageViewAvatar,
      @NonNull TextView sendMessageViewNameAndAgeText, @NonNull View status, @NonNull TextView sub,
      @NonNull RelativeLayout uploadPhotoRv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.sendBtn = sendBtn;
    this.sendMessageViewAvatar = sendMessageViewAvatar;
    this.sendMessageViewNameAndAgeText = sendMessageViewNameAndAgeText;
    this.status = status;
    this.sub = sub;
    this.uploadPhotoRv = uploadPhotoRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendNotCustomMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendNotCustomMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflate would otherwise return parent rather
    // than the layout's own root, and bind needs that root; parent still supplies the layout
    // parameters.
    View root = inflater.inflate(R.layout.dialog_send_not_custom_message_view, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendNotCustomMessageViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.closeBtn;
      // findChildViewById searches below rootView and gives null when the ID is absent; the fixed
      // order of checks decides which ID is reported, e.g. with both closeBtn and sub absent the
      // message names closeBtn.
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.sendBtn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.send_message_view_avatar;
      SimpleDraweeView sendMessageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageViewAvatar == null) {
        break missingId;
      }

      id = R.id.send_message_view_name_and_age_text;
      TextView sendMessageViewNameAndAgeText = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageViewNameAndAgeText == null) {
        break missingId;
      }

      id = R.id.status;
      View status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.sub;
      TextView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.upload_photo_rv;
      RelativeLayout uploadPhotoRv = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoRv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException even after all
      // children were found.
      return new DialogSendNotCustomMessageViewBinding((RelativeLayout) rootView, closeBtn, sendBtn,
          sendMessageViewAvatar, sendMessageViewNameAndAgeText, status, sub, uploadPhotoRv);
    }
    // getResourceName returns the full "package:type/entry" form, e.g.
    // "ru.dratatra.sweetmeet:id/sendBtn" when sendBtn is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
