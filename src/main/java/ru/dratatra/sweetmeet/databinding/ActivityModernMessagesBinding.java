/*
 * Maps the views of the activity_modern_messages layout onto typed fields, with a
 * HackyDrawerLayout as the root. inflate builds the view tree and hands it to bind. bind checks
 * each child id in turn, takes the drawer from the root by cast instead of by id, and only then
 * calls the private constructor. The drawerLayout field and the value from getRoot are the same
 * object. A missing child id ends bind with a NullPointerException that names the first id not
 * found, so a partly filled binding is never returned.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.prototypes.base.view.LocalNotificationView;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;
import ru.dratatra.sweetmeet.widget.TypingView;

/**
 * Each public field is final and points at a view inside the tree returned by getRoot.
 */
public final class ActivityModernMessagesBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Filled by casting the root rather than by lookup, so it is the root view itself.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout inlineAdsContainer;

  @NonNull
  public final LocalNotificationView localNotification;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RoundedImageView toolbarAvatar;

  @NonNull
  public final RelativeLayout toolbarAvatarContainer;

  @NonNull
  public final RoundedImageView toolbarOnline;

  @NonNull
  public final TextView toolbarOnlineStatusText;

  @NonNull
  public final LinearLayout toolbarUserInfoContainer;

  @NonNull
  public final TextView toolbarUsername;

  @NonNull
  public final ImageView toolbarVerify;

  @NonNull
  public final ImageView toolbarVip;

  @NonNull
  public final TextView tvCounter;

  /**
   * Custom view type; bind fails with ClassCastException if the layout puts a different class
   * under the typing id.
   */
  @NonNull
  public final TypingView typing;

  /**
   * Kept as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewActiveDialog;

  /**
   * Private, so bind is the only way in; arguments are stored as given, with null checks left to
   * bind.
   */
  private ActivityModernMessagesBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout contentFrame,
      @NonNull HackyDrawerLayout drawerLayout, @NonNull FrameLayout inlineAdsContainer,
      @NonNull LocalNotificationView localNotification, @NonNull RelativeLayout mainContent,
      @NonNull Toolbar toolbar, @NonNull RoundedImageView toolbarAvatar,
      @NonNull RelativeLayout toolbarAvatarContainer, @NonNull RoundedImageView toolbarOnline,
      @NonNull TextView toolbarOnlineStatusText,
      @NonNull LinearLayout toolbarUserInfoContainer, @NonNull TextView toolbarUsername,
      @NonNull ImageView toolbarVerify, @NonNull ImageView toolbarVip, @NonNull TextView tvCounter,
      @NonNull TypingView typing, @NonNull View viewActiveDialog) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.inlineAdsContainer = inlineAdsContainer;
    this.localNotification = localNotification;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
    this.toolbarAvatar = toolbarAvatar;
    this.toolbarAvatarContainer = toolbarAvatarContainer;
    this.toolbarOnline = toolbarOnline;
    this.toolbarOnlineStatusText = toolbarOnlineStatusText;
    this.toolbarUserInfoContainer = toolbarUserInfoContainer;
    this.toolbarUsername = toolbarUsername;
    this.toolbarVerify = toolbarVerify;
    this.toolbarVip = toolbarVip;
    this.tvCounter = tvCounter;
    this.typing = typing;
    this.viewActiveDialog = viewActiveDialog;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModernMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach: the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModernMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout params without adding the view; the
    // addView below does the attach.
    View root = inflater.inflate(R.layout.activity_modern_messages, parent, false);
    // A null parent with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached at this point, so a failure in bind leaves it inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityModernMessagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each missing view breaks to the throw after this block with id set to the id that failed;
    // for example, if toolbar is absent, the lookups of app_bar through main_content pass and the
    // message names the toolbar id.
    missingId: {
      id = R.id.app_bar;
      // The search covers the root's descendants only, and the result is cast to AppBarLayout on
      // assignment.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // A root that is not a HackyDrawerLayout throws ClassCastException here, before the later
      // ids are checked.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.inline_ads_container;
      FrameLayout inlineAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (inlineAdsContainer == null) {
        break missingId;
      }

      id = R.id.local_notification;
      LocalNotificationView localNotification = ViewBindings.findChildViewById(rootView, id);
      if (localNotification == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_avatar;
      RoundedImageView toolbarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAvatar == null) {
        break missingId;
      }

      id = R.id.toolbar_avatar_container;
      RelativeLayout toolbarAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAvatarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_online;
      RoundedImageView toolbarOnline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOnline == null) {
        break missingId;
      }

      id = R.id.toolbar_online_status_text;
      TextView toolbarOnlineStatusText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOnlineStatusText == null) {
        break missingId;
      }

      id = R.id.toolbar_user_info_container;
      LinearLayout toolbarUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_username;
      TextView toolbarUsername = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUsername == null) {
        break missingId;
      }

      id = R.id.toolbar_verify;
      ImageView toolbarVerify = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVerify == null) {
        break missingId;
      }

      id = R.id.toolbar_vip;
      ImageView toolbarVip = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVip == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.typing;
      TypingView typing = ViewBindings.findChildViewById(rootView, id);
      if (typing == null) {
        break missingId;
      }

      id = R.id.viewActiveDialog;
      View viewActiveDialog = ViewBindings.findChildViewById(rootView, id);
      if (viewActiveDialog == null) {
        break missingId;
      }

      // The root is cast again, yielding the same object as drawerLayout.
      return new ActivityModernMessagesBinding((HackyDrawerLayout) rootView, appBar, contentFrame,
          drawerLayout, inlineAdsContainer, localNotification, mainContent, toolbar, toolbarAvatar,
          toolbarAvatarContainer, toolbarOnline, toolbarOnlineStatusText, toolbarUserInfoContainer,
          toolbarUsername, toolbarVerify, toolbarVip, tvCounter, typing, viewActiveDialog);
    }
    // Only reachable through a break, so id holds the first id that was not found; getResourceName
    // expands it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
