/*
 * Binds the activity_my_profile layout, whose root is a HackyDrawerLayout. It resolves two toolbar
 * LinearLayout variants, coin and icon views, notification holders and content frames into public
 * fields. Both inflate overloads delegate to bind, which makes fourteen child lookups in
 * field-name order and creates the object only if every one succeeds. The root fills both rootView
 * and drawerLayout, and the first missing view ends binding with an exception that names its id.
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

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.prototypes.base.view.LocalNotificationView;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public final class ActivityMyProfileBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout baseNotificationContainer;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Taken from the root by a cast, so it is identical to what getRoot returns.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivAddCoins;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final LinearLayout llCoins;

  /**
   * Both llNewToolbar and llOldToolbar are required by bind, so a layout that contains only one of
   * them cannot be bound.
   */
  @NonNull
  public final LinearLayout llNewToolbar;

  @NonNull
  public final LinearLayout llOldToolbar;

  @NonNull
  public final LocalNotificationView localNotification;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final TextView myProfileToolbarTitleTextView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCoinsCount;

  @NonNull
  public final ImageView verify;

  private ActivityMyProfileBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout baseNotificationContainer,
      @NonNull FrameLayout contentFrame, @NonNull HackyDrawerLayout drawerLayout,
      @NonNull ImageView ivAddCoins, @NonNull ImageView ivSettings, @NonNull LinearLayout llCoins,
      @NonNull LinearLayout llNewToolbar, @NonNull LinearLayout llOldToolbar,
      @NonNull LocalNotificationView localNotification, @NonNull RelativeLayout mainContent,
      @NonNull TextView myProfileToolbarTitleTextView, @NonNull Toolbar toolbar,
      @NonNull TextView tvCoinsCount, @NonNull ImageView verify) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.baseNotificationContainer = baseNotificationContainer;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.ivAddCoins = ivAddCoins;
    this.ivSettings = ivSettings;
    this.llCoins = llCoins;
    this.llNewToolbar = llNewToolbar;
    this.llOldToolbar = llOldToolbar;
    this.localNotification = localNotification;
    this.mainContent = mainContent;
    this.myProfileToolbarTitleTextView = myProfileToolbarTitleTextView;
    this.toolbar = toolbar;
    this.tvCoinsCount = tvCoinsCount;
    this.verify = verify;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    // Returns the root typed as HackyDrawerLayout, narrowing ViewBinding's View return type.
    return rootView;
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller must add getRoot() to a
    // window or parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root rather than
    // parent. Parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_my_profile, parent, false);
    // Attachment is done by hand; attachToParent true with a null parent throws a
    // NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below can name the missing view.
    int id;
    // Each null result breaks out of this block with id naming that lookup, and reaching the
    // block's end means all lookups succeeded. With ivSettings and verify both missing, ivSettings
    // is reported because it is looked up first.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.base_notification_container;
      FrameLayout baseNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseNotificationContainer == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Uses a cast instead of a lookup because findChildViewById searches only beneath the root.
      // A root of a different type throws ClassCastException here, bypassing the missing-id
      // message.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.ivAddCoins;
      ImageView ivAddCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivAddCoins == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.llCoins;
      LinearLayout llCoins = ViewBindings.findChildViewById(rootView, id);
      if (llCoins == null) {
        break missingId;
      }

      id = R.id.llNewToolbar;
      LinearLayout llNewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llNewToolbar == null) {
        break missingId;
      }

      id = R.id.llOldToolbar;
      LinearLayout llOldToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llOldToolbar == null) {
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

      id = R.id.my_profile_toolbar_title_text_view;
      TextView myProfileToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCoinsCount;
      TextView tvCoinsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsCount == null) {
        break missingId;
      }

      id = R.id.verify;
      ImageView verify = ViewBindings.findChildViewById(rootView, id);
      if (verify == null) {
        break missingId;
      }

      // rootView and drawerLayout receive the same object.
      return new ActivityMyProfileBinding((HackyDrawerLayout) rootView, appBar,
          baseNotificationContainer, contentFrame, drawerLayout, ivAddCoins, ivSettings, llCoins,
          llNewToolbar, llOldToolbar, localNotification, mainContent, myProfileToolbarTitleTextView,
          toolbar, tvCoinsCount, verify);
    }
    // Resolves the failed id to its package:id/entry name so the message identifies the view; a
    // layout lacking tvCoinsCount yields a name ending in id/tvCoinsCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
