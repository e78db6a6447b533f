/*
 * Wraps the views of the activity_modern_conversations layout in one object whose fields give
 * typed access to each required child. inflate builds the layout and hands its root to bind, which
 * finds each child by id in a fixed order and passes them all to the private constructor. bind can
 * also be called directly on a view that is already inflated. The root must be a
 * HackyDrawerLayout, and that one object serves as both the root and the drawerLayout field. A
 * missing child stops binding with an exception naming the first absent id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import ru.dratatra.sweetmeet.widget.DialogFocusPopup;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public final class ActivityModernConversationsBinding implements ViewBinding {
  /**
   * Holds the view given to bind, typed as HackyDrawerLayout; it stays private and is reached
   * through getRoot.
   */
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final DialogFocusPopup dialogFocusPopup;

  /**
   * Not found by id: bind puts the root view itself here, so drawerLayout and getRoot() return the
   * same instance.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final View indicatorCountersInMenu;

  @NonNull
  public final FrameLayout inlineAdsContainer;

  @NonNull
  public final LocalNotificationView localNotification;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final FrameLayout notificationsContainer;

  @NonNull
  public final FrameLayout preloader;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityModernConversationsBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout contentFrame,
      @NonNull DialogFocusPopup dialogFocusPopup, @NonNull HackyDrawerLayout drawerLayout,
      @NonNull View indicatorCountersInMenu, @NonNull FrameLayout inlineAdsContainer,
      @NonNull LocalNotificationView localNotification, @NonNull RelativeLayout mainContent,
      @NonNull FrameLayout notificationsContainer, @NonNull FrameLayout preloader,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.dialogFocusPopup = dialogFocusPopup;
    this.drawerLayout = drawerLayout;
    this.indicatorCountersInMenu = indicatorCountersInMenu;
    this.inlineAdsContainer = inlineAdsContainer;
    this.localNotification = localNotification;
    this.mainContent = mainContent;
    this.notificationsContainer = notificationsContainer;
    this.preloader = preloader;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModernConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModernConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and bind needs that root; a given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_modern_conversations, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModernConversationsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // The only normal exit is the return at the end of this block, so the lines after it run only
    // after a break, with id holding the first lookup that came back null.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches below rootView and yields null when no child carries the id.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.dialog_focus_popup;
      DialogFocusPopup dialogFocusPopup = ViewBindings.findChildViewById(rootView, id);
      if (dialogFocusPopup == null) {
        break missingId;
      }

      // The cast comes after the first three lookups, so a root of another type throws
      // ClassCastException only once app_bar, content_frame and dialog_focus_popup have all been
      // found.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.indicator_counters_in_menu;
      View indicatorCountersInMenu = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCountersInMenu == null) {
        break missingId;
      }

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

      id = R.id.notifications_container;
      FrameLayout notificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsContainer == null) {
        break missingId;
      }

      id = R.id.preloader;
      FrameLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityModernConversationsBinding((HackyDrawerLayout) rootView, appBar,
          contentFrame, dialogFocusPopup, drawerLayout, indicatorCountersInMenu, inlineAdsContainer,
          localNotification, mainContent, notificationsContainer, preloader, title, toolbar);
    }
    // For example, if content_frame is absent, id is R.id.content_frame here and the message ends
    // with a name of the form package:id/content_frame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
