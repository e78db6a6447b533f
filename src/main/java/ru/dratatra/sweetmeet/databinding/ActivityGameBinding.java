/*
 * Gives typed access to the views of R.layout.activity_game. inflate builds the view tree and
 * hands its root to bind, which looks up each required child by id and stores it in a final field.
 * The root must be a HackyDrawerLayout, and getRoot and drawerLayout both return that same object.
 * Lookups run in a fixed order, and the first id not found stops binding with a
 * NullPointerException that names it, so a constructed instance never holds a null view.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public final class ActivityGameBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final FrameLayout coinsBoxInToolbarHolder;

  /**
   * Holds the nested binding of the included layout, not the raw view; bind creates it from the
   * view found under R.id.confirme_by_deeplink.
   */
  @NonNull
  public final LayoutEmailConfirmedByDeeplinkBinding confirmeByDeeplink;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Same object as rootView, exposed under its layout id; bind does no lookup for it.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final ImageView filterBtn;

  @NonNull
  public final FrameLayout gameHelperContainer;

  @NonNull
  public final FrameLayout gameNotificationContainer;

  @NonNull
  public final TextView gameToolbarTitleTextView;

  /**
   * Typed only as a plain View, so callers must cast it before using any subclass behaviour.
   */
  @NonNull
  public final View indicatorCountersInMenu;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances only come from bind after every view has been checked non-null.
   */
  private ActivityGameBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull FrameLayout coinsBoxInToolbarHolder,
      @NonNull LayoutEmailConfirmedByDeeplinkBinding confirmeByDeeplink,
      @NonNull FrameLayout contentFrame, @NonNull HackyDrawerLayout drawerLayout,
      @NonNull ImageView filterBtn, @NonNull FrameLayout gameHelperContainer,
      @NonNull FrameLayout gameNotificationContainer, @NonNull TextView gameToolbarTitleTextView,
      @NonNull View indicatorCountersInMenu, @NonNull RelativeLayout mainContent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.coinsBoxInToolbarHolder = coinsBoxInToolbarHolder;
    this.confirmeByDeeplink = confirmeByDeeplink;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.filterBtn = filterBtn;
    this.gameHelperContainer = gameHelperContainer;
    this.gameNotificationContainer = gameNotificationContainer;
    this.gameToolbarTitleTextView = gameToolbarTitleTextView;
    this.indicatorCountersInMenu = indicatorCountersInMenu;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself here; parent only lets the root's layout params be built
    // for that container, and attaching is done by hand below. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is assigned before its lookup so that after a break the variable still names the
      // view that was not found; if several are missing, only the first in this order is reported.
      id = R.id.coins_box_in_toolbar_holder;
      FrameLayout coinsBoxInToolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (coinsBoxInToolbarHolder == null) {
        break missingId;
      }

      id = R.id.confirme_by_deeplink;
      View confirmeByDeeplink = ViewBindings.findChildViewById(rootView, id);
      if (confirmeByDeeplink == null) {
        break missingId;
      }
      // Runs only after the included root was found, so a missing include is reported under its
      // own id before the nested bind runs.
      LayoutEmailConfirmedByDeeplinkBinding binding_confirmeByDeeplink = LayoutEmailConfirmedByDeeplinkBinding.bind(confirmeByDeeplink);

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Casts the root itself; if the inflated layout's root is another type, this throws
      // ClassCastException instead of the missing-view error.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.filterBtn;
      ImageView filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.game_helper_container;
      FrameLayout gameHelperContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameHelperContainer == null) {
        break missingId;
      }

      id = R.id.game_notification_container;
      FrameLayout gameNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameNotificationContainer == null) {
        break missingId;
      }

      id = R.id.game_toolbar_title_text_view;
      TextView gameToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (gameToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.indicator_counters_in_menu;
      View indicatorCountersInMenu = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCountersInMenu == null) {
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

      return new ActivityGameBinding((HackyDrawerLayout) rootView, coinsBoxInToolbarHolder,
          binding_confirmeByDeeplink, contentFrame, drawerLayout, filterBtn,
          gameHelperContainer, gameNotificationContainer, gameToolbarTitleTextView,
          indicatorCountersInMenu, mainContent, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name, for example
    // package:id/toolbar when toolbar was the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
