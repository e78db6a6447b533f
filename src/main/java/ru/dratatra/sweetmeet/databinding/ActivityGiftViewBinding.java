/*
 * Binds R.layout.activity_gift_view, whose root is a FrameLayout, to fourteen typed final fields:
 * an app bar, a toolbar, several containers, two drawee image views, a progress bar and several
 * text views. inflate builds the tree and passes its root to bind. bind looks up each id in a
 * fixed order and throws a NullPointerException naming the first one not found, so a built
 * instance never holds a null view. Callers read the public fields directly; the class itself sets
 * no text, images or listeners.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;

public final class ActivityGiftViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout giftContent;

  @NonNull
  public final LinearLayout giftViewActionButtonsContainer;

  /**
   * Typed as SimpleDraweeView from the Fresco drawee library, as is giftViewUserAvatarImageView.
   */
  @NonNull
  public final SimpleDraweeView giftViewIconImageView;

  @NonNull
  public final ProgressBar giftViewProgressBar;

  @NonNull
  public final RelativeLayout giftViewRootContainer;

  /**
   * Both send controls are typed as TextView, so callers attach any click handling to these
   * fields.
   */
  @NonNull
  public final TextView giftViewSendGiftButton;

  @NonNull
  public final TextView giftViewSendMessageButton;

  @NonNull
  public final TextView giftViewTimeTextView;

  @NonNull
  public final LinearLayout giftViewTitlesContainer;

  @NonNull
  public final SimpleDraweeView giftViewUserAvatarImageView;

  @NonNull
  public final LinearLayout giftViewUserInfoContainer;

  @NonNull
  public final TextView giftViewUserNameTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, because bind is the only way in, and bind calls it only after all fourteen lookups
   * returned non-null.
   */
  private ActivityGiftViewBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout giftContent, @NonNull LinearLayout giftViewActionButtonsContainer,
      @NonNull SimpleDraweeView giftViewIconImageView, @NonNull ProgressBar giftViewProgressBar,
      @NonNull RelativeLayout giftViewRootContainer, @NonNull TextView giftViewSendGiftButton,
      @NonNull TextView giftViewSendMessageButton, @NonNull TextView giftViewTimeTextView,
      @NonNull LinearLayout giftViewTitlesContainer,
      @NonNull SimpleDraweeView giftViewUserAvatarImageView,
      @NonNull LinearLayout giftViewUserInfoContainer, @NonNull TextView giftViewUserNameTextView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.giftContent = giftContent;
    this.giftViewActionButtonsContainer = giftViewActionButtonsContainer;
    this.giftViewIconImageView = giftViewIconImageView;
    this.giftViewProgressBar = giftViewProgressBar;
    this.giftViewRootContainer = giftViewRootContainer;
    this.giftViewSendGiftButton = giftViewSendGiftButton;
    this.giftViewSendMessageButton = giftViewSendMessageButton;
    this.giftViewTimeTextView = giftViewTimeTextView;
    this.giftViewTitlesContainer = giftViewTitlesContainer;
    this.giftViewUserAvatarImageView = giftViewUserAvatarImageView;
    this.giftViewUserInfoContainer = giftViewUserInfoContainer;
    this.giftViewUserNameTextView = giftViewUserNameTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, inflation does not apply the root's layout_ attributes, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a parent only provides layout params; when attachToParent is
    // true the root is added below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_gift_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before every lookup so that a break leaves it pointing at the missing view; when
      // several are absent, only the first in this order, starting with app_bar, is reported.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.gift_content;
      RelativeLayout giftContent = ViewBindings.findChildViewById(rootView, id);
      if (giftContent == null) {
        break missingId;
      }

      id = R.id.gift_view_action_buttons_container;
      LinearLayout giftViewActionButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftViewActionButtonsContainer == null) {
        break missingId;
      }

      id = R.id.gift_view_icon_image_view;
      // The generic lookup casts to the declared type, so a view with this id but a class other
      // than SimpleDraweeView throws ClassCastException here instead of the missing-view error.
      SimpleDraweeView giftViewIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (giftViewIconImageView == null) {
        break missingId;
      }

      id = R.id.gift_view_progress_bar;
      ProgressBar giftViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (giftViewProgressBar == null) {
        break missingId;
      }

      id = R.id.gift_view_root_container;
      // Despite its name, this is a descendant found by id; the binding's root is the FrameLayout
      // passed in.
      RelativeLayout giftViewRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftViewRootContainer == null) {
        break missingId;
      }

      id = R.id.gift_view_send_gift_button;
      TextView giftViewSendGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (giftViewSendGiftButton == null) {
        break missingId;
      }

      id = R.id.gift_view_send_message_button;
      TextView giftViewSendMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (giftViewSendMessageButton == null) {
        break missingId;
      }

      id = R.id.gift_view_time_text_view;
      TextView giftViewTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (giftViewTimeTextView == null) {
        break missingId;
      }

      id = R.id.gift_view_titles_container;
      LinearLayout giftViewTitlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftViewTitlesContainer == null) {
        break missingId;
      }

      id = R.id.gift_view_user_avatar_image_view;
      SimpleDraweeView giftViewUserAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (giftViewUserAvatarImageView == null) {
        break missingId;
      }

      id = R.id.gift_view_user_info_container;
      LinearLayout giftViewUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (giftViewUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.gift_view_user_name_text_view;
      TextView giftViewUserNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (giftViewUserNameTextView == null) {
        break missingId;
      }

      // toolbar is checked last, so the error names it only when every earlier view was found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast without a lookup; a layout whose root is not a FrameLayout throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityGiftViewBinding((FrameLayout) rootView, appBar, giftContent,
          giftViewActionButtonsContainer, giftViewIconImageView, giftViewProgressBar,
          giftViewRootContainer, giftViewSendGiftButton, giftViewSendMessageButton,
          giftViewTimeTextView, giftViewTitlesContainer, giftViewUserAvatarImageView,
          giftViewUserInfoContainer, giftViewUserNameTextView, toolbar);
    }
    // Reached only through a break; getResourceName gives the full package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
