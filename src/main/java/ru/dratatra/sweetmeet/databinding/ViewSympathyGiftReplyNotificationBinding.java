/*
 * Wraps the gift-reply notification layout, whose root is a RelativeLayout, and holds references
 * to an action container, a button, a title, a heart image and the notification container. Both
 * inflate overloads pass the inflated root to bind, which resolves four children by id in a fixed
 * order. The container field is not looked up: it is the root view itself. Any missing child stops
 * binding with an exception naming its id.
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

import ru.dratatra.sweetmeet.R;

public final class ViewSympathyGiftReplyNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout actionCrushContainer;

  @NonNull
  public final Button crushNotificationBtn;

  @NonNull
  public final RelativeLayout crushNotificationContainer;

  @NonNull
  public final TextView crushNotificationTitle;

  @NonNull
  public final ImageView halfHeart;

  private ViewSympathyGiftReplyNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionCrushContainer, @NonNull Button crushNotificationBtn,
      @NonNull RelativeLayout crushNotificationContainer, @NonNull TextView crushNotificationTitle,
      @NonNull ImageView halfHeart) {
    this.rootView = rootView;
    this.actionCrushContainer = actionCrushContainer;
    this.crushNotificationBtn = crushNotificationBtn;
    this.crushNotificationContainer = crushNotificationContainer;
    this.crushNotificationTitle = crushNotificationTitle;
    this.halfHeart = halfHeart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSympathyGiftReplyNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSympathyGiftReplyNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_sympathy_gift_reply_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSympathyGiftReplyNotificationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, used in the error message when a view is missing.
    int id;
    missingId: {
      id = R.id.action_crush_container;
      // Lookups stop at the first miss. If action_crush_container is found but
      // crush_notification_btn is not, the message names crush_notification_btn and the title and
      // heart are never searched.
      RelativeLayout actionCrushContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionCrushContainer == null) {
        break missingId;
      }

      id = R.id.crush_notification_btn;
      Button crushNotificationBtn = ViewBindings.findChildViewById(rootView, id);
      if (crushNotificationBtn == null) {
        break missingId;
      }

      // The notification container is the root itself, so no lookup happens and id still holds
      // crush_notification_btn at this point. crushNotificationContainer and getRoot() therefore
      // return the same object. A root that is not a RelativeLayout throws ClassCastException
      // here, before the remaining lookups.
      RelativeLayout crushNotificationContainer = (RelativeLayout) rootView;

      id = R.id.crush_notification_title;
      TextView crushNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (crushNotificationTitle == null) {
        break missingId;
      }

      id = R.id.half_heart;
      ImageView halfHeart = ViewBindings.findChildViewById(rootView, id);
      if (halfHeart == null) {
        break missingId;
      }

      // Reached only when all four looked-up children exist. The root is passed twice, as rootView
      // and as the container.
      return new ViewSympathyGiftReplyNotificationBinding((RelativeLayout) rootView,
          actionCrushContainer, crushNotificationBtn, crushNotificationContainer,
          crushNotificationTitle, halfHeart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
