/*
 * Connects the views of the activity_modern_game_with_invisible_mode layout to typed fields, so
 * callers need no id lookups of their own. Both inflate overloads end in bind, which looks up
 * every child id in a fixed order, wraps the confirme_by_deeplink view in its own binding and
 * takes the drawer from the root by cast. Only after every lookup succeeds does it call the
 * private constructor. getRoot and the drawerLayout field hold the same object. If an id is
 * absent, bind throws a NullPointerException naming the first missing id, so a caller gets a
 * complete binding or none.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;
import ru.dratatra.sweetmeet.widget.InvisibleModeOptionLayout;

/**
 * All view fields are final and set once in the constructor, so a binding keeps pointing at the
 * same views for its whole life.
 */
public final class ActivityModernGameWithInvisibleModeBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final FrameLayout coinsBoxInToolbarHolder;

  /**
   * Holds the binding for the included layout, not the raw view; bind creates it from the view
   * found under confirme_by_deeplink.
   */
  @NonNull
  public final LayoutEmailConfirmedByDeeplinkBinding confirmeByDeeplink;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Not found by id: bind fills it by casting the root, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final ImageView eventsBtn;

  @NonNull
  public final TextView eventsCounter;

  @NonNull
  public final ImageView filterBtn;

  @NonNull
  public final ProgressBar gameCoinsProgress;

  @NonNull
  public final ImageView gameCoinsRewardIcon;

  @NonNull
  public final FrameLayout gameHelperContainer;

  @NonNull
  public final FrameLayout gameHelperContainer2;

  @NonNull
  public final FrameLayout gameNotificationContainer;

  @NonNull
  public final LinearLayout gameProgressCoinsContainer;

  @NonNull
  public final TextView gameToolbarTitleTextView;

  /**
   * Typed only as View, so callers must cast it to reach anything beyond plain View methods.
   */
  @NonNull
  public final View indicatorCountersInMenu;

  @NonNull
  public final InvisibleModeOptionLayout invisibleModeOptionsController;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final ImageView messageBtn;

  @NonNull
  public final TextView messageCounter;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout verificationContainer;

  /**
   * Private, so instances come only from bind; it stores each argument without checks and relies
   * on bind having already rejected any missing view.
   */
  private ActivityModernGameWithInvisibleModeBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull FrameLayout coinsBoxInToolbarHolder,
      @NonNull LayoutEmailConfirmedByDeeplinkBinding confirmeByDeeplink,
      @NonNull FrameLayout contentFrame, @NonNull HackyDrawerLayout drawerLayout,
      @NonNull ImageView eventsBtn, @NonNull TextView eventsCounter, @NonNull ImageView filterBtn,
      @NonNull ProgressBar gameCoinsProgress, @NonNull ImageView gameCoinsRewardIcon,
      @NonNull FrameLayout gameHelperContainer, @NonNull FrameLayout gameHelperContainer2,
      @NonNull FrameLayout gameNotificationContainer,
      @NonNull LinearLayout gameProgressCoinsContainer, @NonNull TextView gameToolbarTitleTextView,
      @NonNull View indicatorCountersInMenu,
      @NonNull InvisibleModeOptionLayout invisibleModeOptionsController,
      @NonNull RelativeLayout mainContent, @NonNull ImageView messageBtn,
      @NonNull TextView messageCounter, @NonNull Toolbar toolbar,
      @NonNull FrameLayout verificationContainer) {
    this.rootView = rootView;
    this.coinsBoxInToolbarHolder = coinsBoxInToolbarHolder;
    this.confirmeByDeeplink = confirmeByDeeplink;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.eventsBtn = eventsBtn;
    this.eventsCounter = eventsCounter;
    this.filterBtn = filterBtn;
    this.gameCoinsProgress = gameCoinsProgress;
    this.gameCoinsRewardIcon = gameCoinsRewardIcon;
    this.gameHelperContainer = gameHelperContainer;
    this.gameHelperContainer2 = gameHelperContainer2;
    this.gameNotificationContainer = gameNotificationContainer;
    this.gameProgressCoinsContainer = gameProgressCoinsContainer;
    this.gameToolbarTitleTextView = gameToolbarTitleTextView;
    this.indicatorCountersInMenu = indicatorCountersInMenu;
    this.invisibleModeOptionsController = invisibleModeOptionsController;
    this.mainContent = mainContent;
    this.messageBtn = messageBtn;
    this.messageCounter = messageCounter;
    this.toolbar = toolbar;
    this.verificationContainer = verificationContainer;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModernGameWithInvisibleModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModernGameWithInvisibleModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, so the parent here only supplies
    // layout params; the real attach is the addView below.
    View root = inflater.inflate(R.layout.activity_modern_game_with_invisible_mode, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityModernGameWithInvisibleModeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding the id
    // that failed; reaching the return inside means every view was found. Example: if
    // content_frame is missing, the first two lookups succeed, id becomes R.id.content_frame, and
    // the message names that resource.
    missingId: {
      id = R.id.coins_box_in_toolbar_holder;
      // findChildViewById searches below the root, never the root itself; the result is cast to
      // the declared type on assignment, so a view of another class under this id throws
      // ClassCastException instead of breaking.
      FrameLayout coinsBoxInToolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (coinsBoxInToolbarHolder == null) {
        break missingId;
      }

      id = R.id.confirme_by_deeplink;
      View confirmeByDeeplink = ViewBindings.findChildViewById(rootView, id);
      if (confirmeByDeeplink == null) {
        break missingId;
      }
      // The nested bind runs here, before any of the later ids are checked.
      LayoutEmailConfirmedByDeeplinkBinding binding_confirmeByDeeplink = LayoutEmailConfirmedByDeeplinkBinding.bind(confirmeByDeeplink);

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The root itself is the drawer, so there is no lookup; this cast throws ClassCastException
      // if the layout's root is some other type.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.eventsBtn;
      ImageView eventsBtn = ViewBindings.findChildViewById(rootView, id);
      if (eventsBtn == null) {
        break missingId;
      }

      id = R.id.eventsCounter;
      TextView eventsCounter = ViewBindings.findChildViewById(rootView, id);
      if (eventsCounter == null) {
        break missingId;
      }

      id = R.id.filterBtn;
      ImageView filterBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterBtn == null) {
        break missingId;
      }

      id = R.id.game_coins_progress;
      ProgressBar gameCoinsProgress = ViewBindings.findChildViewById(rootView, id);
      if (gameCoinsProgress == null) {
        break missingId;
      }

      id = R.id.game_coins_reward_icon;
      ImageView gameCoinsRewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameCoinsRewardIcon == null) {
        break missingId;
      }

      id = R.id.game_helper_container;
      FrameLayout gameHelperContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameHelperContainer == null) {
        break missingId;
      }

      id = R.id.game_helper_container2;
      FrameLayout gameHelperContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (gameHelperContainer2 == null) {
        break missingId;
      }

      id = R.id.game_notification_container;
      FrameLayout gameNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameNotificationContainer == null) {
        break missingId;
      }

      id = R.id.game_progress_coins_container;
      LinearLayout gameProgressCoinsContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameProgressCoinsContainer == null) {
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

      id = R.id.invisibleModeOptionsController;
      // The custom widget type must match the view in the layout, or the assignment fails with
      // ClassCastException.
      InvisibleModeOptionLayout invisibleModeOptionsController = ViewBindings.findChildViewById(rootView, id);
      if (invisibleModeOptionsController == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.messageBtn;
      ImageView messageBtn = ViewBindings.findChildViewById(rootView, id);
      if (messageBtn == null) {
        break missingId;
      }

      id = R.id.messageCounter;
      TextView messageCounter = ViewBindings.findChildViewById(rootView, id);
      if (messageCounter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verification_container;
      FrameLayout verificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (verificationContainer == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object already passed as drawerLayout.
      return new ActivityModernGameWithInvisibleModeBinding((HackyDrawerLayout) rootView,
          coinsBoxInToolbarHolder, binding_confirmeByDeeplink, contentFrame, drawerLayout, eventsBtn,
          eventsCounter, filterBtn, gameCoinsProgress, gameCoinsRewardIcon, gameHelperContainer,
          gameHelperContainer2, gameNotificationContainer, gameProgressCoinsContainer,
          gameToolbarTitleTextView, indicatorCountersInMenu, invisibleModeOptionsController,
          mainContent, messageBtn, messageCounter, toolbar, verificationContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the lookups after it never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
