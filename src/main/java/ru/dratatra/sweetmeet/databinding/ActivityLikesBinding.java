/*
 * Binds the activity_likes layout, whose root is a HackyDrawerLayout, to typed fields for its app
 * bar, toolbar, likes list, empty-state and progress views, ad container, notification view and
 * content frames. The inflate overloads create the view tree and pass its root to bind. bind finds
 * each child by ID in a fixed order and throws with the first missing ID's resource name. Unlike
 * the other lookups, the drawer field is the root itself, taken by casting rather than by
 * searching.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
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

public final class ActivityLikesBinding implements ViewBinding {
  /**
   * getRoot returns this field, whose declared type is the custom HackyDrawerLayout rather than a
   * plain ViewGroup.
   */
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * This is the same object as rootView, so getRoot and drawerLayout both return the root of the
   * layout.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  /**
   * Declared as a plain View, so any view class under this ID passes the lookup.
   */
  @NonNull
  public final View indicatorCountersInMenu;

  @NonNull
  public final FrameLayout inlineAdsContainer;

  @NonNull
  public final Button likesBtnGame;

  @NonNull
  public final ListView likesList;

  @NonNull
  public final LinearLayout likesListEmpty;

  /**
   * This text view is looked up from rootView, not from likesListEmpty, so bind does not require
   * it to sit inside that container.
   */
  @NonNull
  public final TextView likesListEmptyText;

  @NonNull
  public final RelativeLayout likesProgressView;

  /**
   * The view with ID local_notification must be a LocalNotificationView or a subclass of it.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LocalNotificationView localNotification;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind passes rootView for both the first and fourth arguments, so rootView and drawerLayout
   * refer to the same object.
   */
  private ActivityLikesBinding(@NonNull HackyDrawerLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout contentFrame, @NonNull HackyDrawerLayout drawerLayout,
      @NonNull View indicatorCountersInMenu, @NonNull FrameLayout inlineAdsContainer,
      @NonNull Button likesBtnGame, @NonNull ListView likesList,
      @NonNull LinearLayout likesListEmpty, @NonNull TextView likesListEmptyText,
      @NonNull RelativeLayout likesProgressView, @NonNull LocalNotificationView localNotification,
      @NonNull RelativeLayout mainContent, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.indicatorCountersInMenu = indicatorCountersInMenu;
    this.inlineAdsContainer = inlineAdsContainer;
    this.likesBtnGame = likesBtnGame;
    this.likesList = likesList;
    this.likesListEmpty = likesListEmpty;
    this.likesListEmptyText = likesListEmptyText;
    this.likesProgressView = likesProgressView;
    this.localNotification = localNotification;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLikesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and the parent only supplies layout parameters. addView below performs
    // the attach, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLikesBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception naming its ID.
    int id;
    missingId: {
      // Lookups run in this order, and the first failure decides which ID the exception names. For
      // example, if both likes_list and toolbar are missing, only likes_list is reported.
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

      // The drawer is the root, so it is obtained by casting rather than by an ID lookup. This
      // step has no null check and does not change id. A root that is not a HackyDrawerLayout
      // throws ClassCastException here.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      // id is reassigned before each search, so the drawer step above never changes which ID is
      // reported on failure.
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

      id = R.id.likes_btn_game;
      Button likesBtnGame = ViewBindings.findChildViewById(rootView, id);
      if (likesBtnGame == null) {
        break missingId;
      }

      id = R.id.likes_list;
      ListView likesList = ViewBindings.findChildViewById(rootView, id);
      if (likesList == null) {
        break missingId;
      }

      id = R.id.likes_list_empty;
      LinearLayout likesListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (likesListEmpty == null) {
        break missingId;
      }

      id = R.id.likes_list_empty_text;
      TextView likesListEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (likesListEmptyText == null) {
        break missingId;
      }

      id = R.id.likes_progress_view;
      RelativeLayout likesProgressView = ViewBindings.findChildViewById(rootView, id);
      if (likesProgressView == null) {
        break missingId;
      }

      id = R.id.local_notification;
      LocalNotificationView localNotification = ViewBindings.findChildViewById(rootView, id);
      if (localNotification == null) {
        break missingId;
      }

      // The main_content ID is a RelativeLayout in this layout. Each binding checks the type only
      // within its own layout's tree.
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

      // The second cast repeats the earlier cast of the same rootView. It cannot fail at this
      // point, because the cast at the drawerLayout step would already have thrown.
      return new ActivityLikesBinding((HackyDrawerLayout) rootView, appBar, contentFrame,
          drawerLayout, indicatorCountersInMenu, inlineAdsContainer, likesBtnGame, likesList,
          likesListEmpty, likesListEmptyText, likesProgressView, localNotification, mainContent,
          toolbar);
    }
    // id holds whichever lookup failed, and getResourceName turns it into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
