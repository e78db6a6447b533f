/*
 * Gives typed access to the required views of the activity_modern_events layout, including a
 * RecyclerView list and a SwipeRefreshLayout wrapped around content. The inflate methods build the
 * layout and pass its root to bind, which looks up eleven children by id in a fixed order and
 * builds the object through the private constructor. The root must be a HackyDrawerLayout, and it
 * also fills the drawerLayout field. If a required child is absent, bind throws and names the
 * first id that was not found, and no object is created.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public final class ActivityModernEventsBinding implements ViewBinding {
  /**
   * Private copy of the root; getRoot returns it already typed as HackyDrawerLayout, so callers
   * need no cast.
   */
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds the same instance as rootView, since bind takes it from the root rather than from an id
   * lookup.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final View indicatorCountersInMenu;

  @NonNull
  public final FrameLayout inlineAdsContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final FrameLayout motivatorContainer;

  @NonNull
  public final FrameLayout notificationsContainer;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private ActivityModernEventsBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull HackyDrawerLayout drawerLayout,
      @NonNull View indicatorCountersInMenu, @NonNull FrameLayout inlineAdsContainer,
      @NonNull RecyclerView list, @NonNull RelativeLayout mainContent,
      @NonNull FrameLayout motivatorContainer, @NonNull FrameLayout notificationsContainer,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.drawerLayout = drawerLayout;
    this.indicatorCountersInMenu = indicatorCountersInMenu;
    this.inlineAdsContainer = inlineAdsContainer;
    this.list = list;
    this.mainContent = mainContent;
    this.motivatorContainer = motivatorContainer;
    this.notificationsContainer = notificationsContainer;
    this.swipeToRefresh = swipeToRefresh;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModernEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModernEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when a parent is given, which
    // bind relies on.
    View root = inflater.inflate(R.layout.activity_modern_events, parent, false);
    // parent must not be null here when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModernEventsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Reaching the lines after this block means a break happened; a full set of views leaves
    // through the return inside.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Cast right after app_bar is found, so a root of the wrong type raises ClassCastException
      // only after that first lookup succeeds.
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

      id = R.id.list;
      // The lookup result is cast to the declared type on assignment, so a view with this id but
      // of another class throws ClassCastException instead of breaking out.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.motivator_container;
      FrameLayout motivatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (motivatorContainer == null) {
        break missingId;
      }

      id = R.id.notifications_container;
      FrameLayout notificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationsContainer == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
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

      // rootView is cast a second time here; it is the same object already held in drawerLayout.
      return new ActivityModernEventsBinding((HackyDrawerLayout) rootView, appBar, drawerLayout,
          indicatorCountersInMenu, inlineAdsContainer, list, mainContent, motivatorContainer,
          notificationsContainer, swipeToRefresh, title, toolbar);
    }
    // id still holds the lookup that failed, for example R.id.swipe_to_refresh, and its resource
    // name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
