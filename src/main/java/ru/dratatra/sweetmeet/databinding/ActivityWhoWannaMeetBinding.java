/*
 * Wraps the activity_who_wanna_meet layout, whose root is a HackyDrawerLayout, in one object
 * holding eleven typed views: app bar, toolbar, tab layout, view pager and several frames and
 * containers. inflate builds the tree and calls bind. bind resolves ten of the views by ID in
 * field order, stopping at the first one that is missing and throwing with its resource name. The
 * drawer field is not looked up: it is the root view itself, cast to HackyDrawerLayout. A binding
 * exists only when every lookup succeeded.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public final class ActivityWhoWannaMeetBinding implements ViewBinding {
  /**
   * Refers to the same object as drawerLayout; getRoot returns it through this field.
   */
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout coinsBoxInToolbarHolder;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final HackyDrawerLayout drawerLayout;

  /**
   * Typed as plain View, so callers get no subtype-specific API here and must cast if they need
   * one.
   */
  @NonNull
  public final View indicatorCountersInMenu;

  @NonNull
  public final FrameLayout inlineAdsContainer;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final FrameLayout wwmProgressView;

  private ActivityWhoWannaMeetBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout coinsBoxInToolbarHolder,
      @NonNull FrameLayout contentFrame, @NonNull HackyDrawerLayout drawerLayout,
      @NonNull View indicatorCountersInMenu, @NonNull FrameLayout inlineAdsContainer,
      @NonNull RelativeLayout mainContent, @NonNull TabLayout tablayout, @NonNull Toolbar toolbar,
      @NonNull ViewPager viewpager, @NonNull FrameLayout wwmProgressView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coinsBoxInToolbarHolder = coinsBoxInToolbarHolder;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.indicatorCountersInMenu = indicatorCountersInMenu;
    this.inlineAdsContainer = inlineAdsContainer;
    this.mainContent = mainContent;
    this.tablayout = tablayout;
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
  public static ActivityWhoWannaMeetBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given layout params from a parent; the caller must add it
    // to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhoWannaMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use the parent for layout params
    // without adding the view. Attaching happens below only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_who_wanna_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhoWannaMeetBinding bind(@NonNull View rootView) {
    int id;
    // Each block writes id before its lookup. A null result breaks out with id naming the view not
    // found, so the error message reports the first missing view in this order.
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

      // The drawer is the root itself. ViewBindings.findChildViewById searches only below
      // rootView, never rootView itself, so the drawer is taken by cast rather than looked up. No
      // check is needed, and id keeps the content_frame value through this step.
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
      // The main content is typed RelativeLayout; if the view with this ID is another type, the
      // assignment from the generic lookup throws ClassCastException rather than breaking out.
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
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

      // rootView is cast twice to the same type, once for the private root field and once, above,
      // for drawerLayout, so both fields hold one object.
      return new ActivityWhoWannaMeetBinding((HackyDrawerLayout) rootView, appBar,
          coinsBoxInToolbarHolder, contentFrame, drawerLayout, indicatorCountersInMenu,
          inlineAdsContainer, mainContent, tablayout, toolbar, viewpager, wwmProgressView);
    }
    // Only reached through a break. id then holds a valid layout ID, so getResourceName can name
    // it, e.g. ":id/viewpager" when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
