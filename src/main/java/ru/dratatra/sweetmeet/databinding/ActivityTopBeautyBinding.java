/*
 * Wraps one inflated activity_top_beauty view tree and hands out typed, non-null references to its
 * named views, so callers need no repeated lookups. Callers either use one of the two inflate
 * overloads, which end in bind, or pass an already inflated root straight to bind. bind checks
 * each required view and builds an instance only when all are present; otherwise it throws. The
 * root must itself be a HackyDrawerLayout, and that one object is both getRoot() and drawerLayout.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public final class ActivityTopBeautyBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Not looked up by id: bind stores the root view here, so this is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final View indicatorCountersInMenu;

  @NonNull
  public final FrameLayout inlineAdsContainer;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final FrameLayout tbProgressView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTopBeautyBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout contentFrame,
      @NonNull HackyDrawerLayout drawerLayout, @NonNull View indicatorCountersInMenu,
      @NonNull FrameLayout inlineAdsContainer, @NonNull RelativeLayout mainContent,
      @NonNull FrameLayout tbProgressView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.indicatorCountersInMenu = indicatorCountersInMenu;
    this.inlineAdsContainer = inlineAdsContainer;
    this.mainContent = mainContent;
    this.tbProgressView = tbProgressView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params suited to it. Attachment
    // stays false and is done by hand below, so bind receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_top_beauty, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopBeautyBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // Each lookup writes its id into id before searching, so a break out of this block leaves id
    // naming the view that was not found.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root itself is cast instead of searched. A root of any other class fails here with
      // ClassCastException, after the app bar and content frame lookups have already passed.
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

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.tb_progress_view;
      FrameLayout tbProgressView = ViewBindings.findChildViewById(rootView, id);
      if (tbProgressView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityTopBeautyBinding((HackyDrawerLayout) rootView, appBar, contentFrame,
          drawerLayout, indicatorCountersInMenu, inlineAdsContainer, mainContent, tbProgressView,
          toolbar);
    }
    // getResourceName turns the int id into a readable name; for example, a missing content_frame
    // is reported as "Missing required view with ID: <package>:id/content_frame".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
