/*
 * Binds the activity_modern_who_wanna_meet layout by resolving its views into fourteen public
 * typed fields in one pass. Both inflate overloads end in bind, which looks the views up one at a
 * time and builds the object only once every lookup has succeeded, so a partly filled binding
 * never exists. The root must be a HackyDrawerLayout, and it fills both rootView and drawerLayout.
 * A missing id stops binding with an exception that names that id.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.prototypes.base.view.LocalNotificationView;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public final class ActivityModernWhoWannaMeetBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout coinsBoxInToolbarHolder;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Filled by casting the root rather than by a child lookup, so it is the very object getRoot
   * returns.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  /**
   * Declared as a plain View, so any view type carrying this id in the layout binds without a type
   * mismatch.
   */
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
  public final TabLayout tablayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final FrameLayout wwmProgressView;

  private ActivityModernWhoWannaMeetBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout coinsBoxInToolbarHolder,
      @NonNull FrameLayout contentFrame, @NonNull HackyDrawerLayout drawerLayout,
      @NonNull View indicatorCountersInMenu, @NonNull FrameLayout inlineAdsContainer,
      @NonNull LocalNotificationView localNotification, @NonNull RelativeLayout mainContent,
      @NonNull FrameLayout notificationsContainer, @NonNull TabLayout tablayout,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull ViewPager viewpager,
      @NonNull FrameLayout wwmProgressView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coinsBoxInToolbarHolder = coinsBoxInToolbarHolder;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.indicatorCountersInMenu = indicatorCountersInMenu;
    this.inlineAdsContainer = inlineAdsContainer;
    this.localNotification = localNotification;
    this.mainContent = mainContent;
    this.notificationsContainer = notificationsContainer;
    this.tablayout = tablayout;
    this.title = title;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
    this.wwmProgressView = wwmProgressView;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModernWhoWannaMeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModernWhoWannaMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root instead of
    // parent; parent, when given, still supplies the layout params the root is built with.
    View root = inflater.inflate(R.layout.activity_modern_who_wanna_meet, parent, false);
    // Attachment happens here by hand, and passing true with a null parent makes this call throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModernWhoWannaMeetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below can name the missing view.
    int id;
    // Each lookup that finds its view falls through toward the return inside this block, and the
    // first one that finds nothing breaks out with id still on it. For example, if both title and
    // toolbar were missing, title's lookup runs first, so the exception names title.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.coins_box_in_toolbar_holder;
      FrameLayout coinsBoxInToolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (coinsBoxInToolbarHolder == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById only looks below the
      // root. A root of another type throws ClassCastException here instead of the missing-id
      // exception.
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

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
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

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.wwm_progress_view;
      FrameLayout wwmProgressView = ViewBindings.findChildViewById(rootView, id);
      if (wwmProgressView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is passed twice, once as
      // rootView and once as drawerLayout.
      return new ActivityModernWhoWannaMeetBinding((HackyDrawerLayout) rootView, appBar,
          coinsBoxInToolbarHolder, contentFrame, drawerLayout, indicatorCountersInMenu,
          inlineAdsContainer, localNotification, mainContent, notificationsContainer, tablayout,
          title, toolbar, viewpager, wwmProgressView);
    }
    // Converts the failed id to its full resource name in the form package:id/entry, so a missing
    // pager yields a name ending in id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a layout that lacks a required view, and nothing is returned
    // in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
