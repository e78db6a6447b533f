/*
 * Holds typed references to the views of the activity_send_fift_first_message layout, so code
 * reaches the arrows, gift pager, avatar, send button, close icon, sender text and title without
 * doing its own lookups. Both inflate overloads build the layout and pass its root to bind, which
 * is the only path to the private constructor. bind checks the ten children one by one and throws
 * a NullPointerException naming the first absent id, so a returned binding never holds a null
 * field.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.GiftPager;

public final class ActivitySendFiftFirstMessageBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, so callers get the concrete type without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final GiftPager gifts;

  @NonNull
  public final Button sendActivate;

  @NonNull
  public final SimpleDraweeView sendAvatar;

  @NonNull
  public final View sendAvatarBackgroundView;

  @NonNull
  public final ImageView sendClose;

  @NonNull
  public final FrameLayout sendFragmentGiftPager;

  @NonNull
  public final TextView sendSenderText;

  @NonNull
  public final TextView title;

  /**
   * Private: instances come only from bind, after every argument has been found non-null.
   */
  private ActivitySendFiftFirstMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowLeft, @NonNull ImageView arrowRight, @NonNull GiftPager gifts,
      @NonNull Button sendActivate, @NonNull SimpleDraweeView sendAvatar,
      @NonNull View sendAvatarBackgroundView, @NonNull ImageView sendClose,
      @NonNull FrameLayout sendFragmentGiftPager, @NonNull TextView sendSenderText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.gifts = gifts;
    this.sendActivate = sendActivate;
    this.sendAvatar = sendAvatar;
    this.sendAvatarBackgroundView = sendAvatarBackgroundView;
    this.sendClose = sendClose;
    this.sendFragmentGiftPager = sendFragmentGiftPager;
    this.sendSenderText = sendSenderText;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendFiftFirstMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendFiftFirstMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so inflate returns the layout root itself
    // rather than the parent, and bind sees the view it expects; a non-null parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.activity_send_fift_first_message, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendFiftFirstMessageBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // id is set before each lookup, so after a break it still names the view that failed; e.g.
    // with both arrows found but no gifts child, id is R.id.gifts and the later lookups never run.
    missingId: {
      id = R.id.arrowLeft;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrowRight;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.gifts;
      GiftPager gifts = ViewBindings.findChildViewById(rootView, id);
      if (gifts == null) {
        break missingId;
      }

      id = R.id.send_activate;
      Button sendActivate = ViewBindings.findChildViewById(rootView, id);
      if (sendActivate == null) {
        break missingId;
      }

      id = R.id.send_avatar;
      SimpleDraweeView sendAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sendAvatar == null) {
        break missingId;
      }

      id = R.id.send_avatar_background_view;
      View sendAvatarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (sendAvatarBackgroundView == null) {
        break missingId;
      }

      id = R.id.send_close;
      ImageView sendClose = ViewBindings.findChildViewById(rootView, id);
      if (sendClose == null) {
        break missingId;
      }

      id = R.id.send_fragment_gift_pager;
      FrameLayout sendFragmentGiftPager = ViewBindings.findChildViewById(rootView, id);
      if (sendFragmentGiftPager == null) {
        break missingId;
      }

      id = R.id.send_sender_text;
      TextView sendSenderText = ViewBindings.findChildViewById(rootView, id);
      if (sendSenderText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast still throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ActivitySendFiftFirstMessageBinding((RelativeLayout) rootView, arrowLeft,
          arrowRight, gifts, sendActivate, sendAvatar, sendAvatarBackgroundView, sendClose,
          sendFragmentGiftPager, sendSenderText, title);
    }
    // getResourceName turns the int id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
