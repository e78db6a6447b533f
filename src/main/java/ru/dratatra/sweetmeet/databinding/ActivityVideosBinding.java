/*
 * Binds the activity_videos layout, rooted in a HackyDrawerLayout, to ten typed fields. They cover
 * the app bar, toolbar, like and dislike buttons, sound button, pager and other children. bind
 * fetches nine children by id in field order and uses the root itself for drawerLayout, returning
 * a binding only when every lookup succeeds. inflate feeds bind a freshly inflated tree.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

/**
 * getRoot() and drawerLayout refer to the same object, so a change made through either one affects
 * that single view.
 */
public final class ActivityVideosBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final ImageView actionFirstDislike;

  @NonNull
  public final ImageView actionFirstLike;

  @NonNull
  public final LinearLayout actionPanelFirst;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final HackyDrawerLayout drawerLayout;

  /**
   * Typed as a plain View, so whatever widget carries indicator_counters_in_menu is accepted
   * without a narrower cast.
   */
  @NonNull
  public final View indicatorCountersInMenu;

  @NonNull
  public final ImageView playerControlSoundBtn;

  /**
   * This FrameLayout child is found by R.id.root and is a different view from getRoot(), which
   * returns the drawer layout.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 videoViewpager;

  private ActivityVideosBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull ImageView actionFirstDislike, @NonNull ImageView actionFirstLike,
      @NonNull LinearLayout actionPanelFirst, @NonNull AppBarLayout appBar,
      @NonNull HackyDrawerLayout drawerLayout, @NonNull View indicatorCountersInMenu,
      @NonNull ImageView playerControlSoundBtn, @NonNull FrameLayout root, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 videoViewpager) {
    this.rootView = rootView;
    this.actionFirstDislike = actionFirstDislike;
    this.actionFirstLike = actionFirstLike;
    this.actionPanelFirst = actionPanelFirst;
    this.appBar = appBar;
    this.drawerLayout = drawerLayout;
    this.indicatorCountersInMenu = indicatorCountersInMenu;
    this.playerControlSoundBtn = playerControlSoundBtn;
    this.root = root;
    this.toolbar = toolbar;
    this.videoViewpager = videoViewpager;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideosBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id reported in the exception.
    int id;
    // Lookups stop at the first null. For example, with app_bar missing, id is R.id.app_bar at the
    // break, so the message names app_bar. The drawer-layout cast and the five lookups after it
    // never run.
    missingId: {
      id = R.id.action_first_dislike;
      ImageView actionFirstDislike = ViewBindings.findChildViewById(rootView, id);
      if (actionFirstDislike == null) {
        break missingId;
      }

      id = R.id.action_first_like;
      ImageView actionFirstLike = ViewBindings.findChildViewById(rootView, id);
      if (actionFirstLike == null) {
        break missingId;
      }

      id = R.id.action_panel_first;
      LinearLayout actionPanelFirst = ViewBindings.findChildViewById(rootView, id);
      if (actionPanelFirst == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only beneath it. A root of
      // another type throws ClassCastException.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.indicator_counters_in_menu;
      View indicatorCountersInMenu = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCountersInMenu == null) {
        break missingId;
      }

      id = R.id.player_control_sound_btn;
      ImageView playerControlSoundBtn = ViewBindings.findChildViewById(rootView, id);
      if (playerControlSoundBtn == null) {
        break missingId;
      }

      id = R.id.root;
      FrameLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.video_viewpager;
      ViewPager2 videoViewpager = ViewBindings.findChildViewById(rootView, id);
      if (videoViewpager == null) {
        break missingId;
      }

      return new ActivityVideosBinding((HackyDrawerLayout) rootView, actionFirstDislike,
          actionFirstLike, actionPanelFirst, appBar, drawerLayout, indicatorCountersInMenu,
          playerControlSoundBtn, root, toolbar, videoViewpager);
    }
    // The id is resolved to its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
