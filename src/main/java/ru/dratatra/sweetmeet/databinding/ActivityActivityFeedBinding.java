/*
 * Binds the activity_activity_feed layout to typed fields so activity code can reach the feed's
 * views without repeated lookups. Callers either use an inflate overload, which passes the new
 * root to bind, or call bind directly on a root that is already inflated. bind looks up each
 * required child by id in a fixed order and builds the immutable holder only when every lookup
 * succeeds. Otherwise it throws and names the first id that is missing. The root must be a
 * HackyDrawerLayout, and it is exposed both through getRoot and through drawerLayout.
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
import ru.dratatra.sweetmeet.prototypes.base.view.LocalNotificationView;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public final class ActivityActivityFeedBinding implements ViewBinding {
  /**
   * Same object as drawerLayout, because bind passes the cast root for both.
   */
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final HackyDrawerLayout drawerLayout;

  /**
   * Holds a nested binding for the included error block, not the raw view, so the block's own
   * children are reached through this object.
   */
  @NonNull
  public final RequestErrorBlockBinding err;

  /**
   * Typed as a plain View, so callers must cast to use any widget-specific method.
   */
  @NonNull
  public final View indicatorCountersInMenu;

  @NonNull
  public final FrameLayout inlineAdsContainer;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LocalNotificationView localNotification;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final FrameLayout messagesEmpty;

  @NonNull
  public final FrameLayout messagesEmptyNoPhoto;

  @NonNull
  public final TextView newItems;

  @NonNull
  public final FrameLayout notificationsContainer;

  @NonNull
  public final FrameLayout preloader;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found; the fields are final and are never reassigned after this.
   */
  private ActivityActivityFeedBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull HackyDrawerLayout drawerLayout,
      @NonNull RequestErrorBlockBinding err, @NonNull View indicatorCountersInMenu,
      @NonNull FrameLayout inlineAdsContainer, @NonNull RecyclerView list,
      @NonNull LocalNotificationView localNotification, @NonNull RelativeLayout mainContent,
      @NonNull FrameLayout messagesEmpty, @NonNull FrameLayout messagesEmptyNoPhoto,
      @NonNull TextView newItems, @NonNull FrameLayout notificationsContainer,
      @NonNull FrameLayout preloader, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.drawerLayout = drawerLayout;
    this.err = err;
    this.indicatorCountersInMenu = indicatorCountersInMenu;
    this.inlineAdsContainer = inlineAdsContainer;
    this.list = list;
    this.localNotification = localNotification;
    this.mainContent = mainContent;
    this.messagesEmpty = messagesEmpty;
    this.messagesEmptyNoPhoto = messagesEmptyNoPhoto;
    this.newItems = newItems;
    this.notificationsContainer = notificationsContainer;
    this.preloader = preloader;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must attach it, for example through setContentView.
   */
  @NonNull
  public static ActivityActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it.
   */
  @NonNull
  public static ActivityActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent only supplies layout params during inflation
    // and inflate returns the inflated root rather than the parent; the explicit addView below
    // then does the attaching.
    View root = inflater.inflate(R.layout.activity_activity_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first failure; for example, if both list and
   * toolbar are absent, the exception names list and never reports toolbar.
   */
  @NonNull
  public static ActivityActivityFeedBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // A labeled block rather than nested ifs: each failed lookup breaks out while id still holds
    // the failing id, and leaving the block this way is the only path to the throw.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Casts the root itself instead of searching for it, because the drawer is the root; a root
      // of another type fails here with ClassCastException rather than the missing-view error.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.err;
      View err = ViewBindings.findChildViewById(rootView, id);
      if (err == null) {
        break missingId;
      }
      // The nested binding is built only after the root of the include is confirmed present.
      RequestErrorBlockBinding binding_err = RequestErrorBlockBinding.bind(err);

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
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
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

      id = R.id.messages_empty;
      FrameLayout messagesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (messagesEmpty == null) {
        break missingId;
      }

      id = R.id.messages_empty_no_photo;
      FrameLayout messagesEmptyNoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (messagesEmptyNoPhoto == null) {
        break missingId;
      }

      id = R.id.new_items;
      TextView newItems = ViewBindings.findChildViewById(rootView, id);
      if (newItems == null) {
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

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what the NonNull
      // annotations on the fields depend on.
      return new ActivityActivityFeedBinding((HackyDrawerLayout) rootView, appBar, drawerLayout,
          binding_err, indicatorCountersInMenu, inlineAdsContainer, list, localNotification,
          mainContent, messagesEmpty, messagesEmptyNoPhoto, newItems, notificationsContainer,
          preloader, swipeToRefresh, toolbar);
    }
    // Turns the numeric id into its package-qualified resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
