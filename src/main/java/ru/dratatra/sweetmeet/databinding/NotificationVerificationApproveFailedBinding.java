/*
 * Binds the views of the notification_verification_approve_failed layout to typed fields, so
 * callers reach the avatar, close and retry controls without their own lookups. Callers either
 * call inflate, which builds the layout and hands it to bind, or call bind on a view they already
 * inflated. Both paths end in the private constructor. bind checks five child ids in a fixed order
 * and throws at the first one it cannot find, naming that id. The root must be a ConstraintLayout,
 * since bind casts it.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class NotificationVerificationApproveFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final Button retryBtn;

  @NonNull
  public final LinearLayout textContainer;

  private NotificationVerificationApproveFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar, @NonNull FrameLayout avatarContainer,
      @NonNull ImageView closeBtn, @NonNull Button retryBtn, @NonNull LinearLayout textContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.closeBtn = closeBtn;
    this.retryBtn = retryBtn;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationVerificationApproveFailedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the view gets no layout params from a parent and comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationVerificationApproveFailedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. If attachToParent is true, parent must not be null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.notification_verification_approve_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationVerificationApproveFailedBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out to the throw below, and only a full set of five views reaches
    // the return. For example, if avatar and avatar_container exist but close_btn does not, id is
    // R.id.close_btn when the block exits.
    missingId: {
      id = R.id.avatar;
      RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      Button retryBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryBtn == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new NotificationVerificationApproveFailedBinding((ConstraintLayout) rootView, avatar,
          avatarContainer, closeBtn, retryBtn, textContainer);
    }
    // getResourceName gives the full name in package:id/entry form, so the message names the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
