/*
 * Turns the fragment_nav_drawer_accent_labels_order layout into one object that holds a typed
 * reference to each of its required views. Both inflate overloads inflate the layout and then pass
 * the root to bind. bind looks up every child id in a fixed order and stops at the first one that
 * is absent, throwing a NullPointerException that names that id. The included footer is wrapped in
 * its own NavDrawerFooterBinding. The root must be the app's ScrollView. All fields are final, so
 * a binding never changes after bind returns.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.NavDrawerItem;
import ru.dratatra.sweetmeet.widget.OfferCoinsXView;
import ru.dratatra.sweetmeet.widget.ScrollView;

public final class FragmentNavDrawerAccentLabelsOrderBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the same object that bind stores in scrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout itemRoulette;

  @NonNull
  public final NavDrawerItem navDrawerActivityFeedItem;

  @NonNull
  public final NavDrawerItem navDrawerActivityVideoItem;

  @NonNull
  public final TextView navDrawerAudioItem;

  @NonNull
  public final NavDrawerItem navDrawerBestItem;

  @NonNull
  public final NavDrawerItem navDrawerDebugItem;

  @NonNull
  public final NavDrawerItem navDrawerGameItem;

  @NonNull
  public final FrameLayout navDrawerHeaderView;

  @NonNull
  public final NavDrawerItem navDrawerLikesItem;

  @NonNull
  public final NavDrawerItem navDrawerMessagesItem;

  @NonNull
  public final NavDrawerItem navDrawerNearbieItem;

  @NonNull
  public final OfferCoinsXView navDrawerOfferCoinsXView;

  @NonNull
  public final NavDrawerItem navDrawerSettingsItem;

  @NonNull
  public final NavDrawerItem navDrawerSupportItem;

  @NonNull
  public final NavDrawerItem navDrawerTopBeautyItem;

  @NonNull
  public final RelativeLayout navDrawerTopBeautyItemBadge;

  @NonNull
  public final RelativeLayout navDrawerVideoItemBadge;

  /**
   * Holds a nested binding rather than a View, so the footer's children are reached through this
   * object.
   */
  @NonNull
  public final NavDrawerFooterBinding navDrawerWantHereView;

  @NonNull
  public final NavDrawerItem navDrawerWhoWannaMeetItem;

  @NonNull
  public final LinearLayout navItemsContainer;

  /**
   * Not found by id: bind casts the root itself into this field, so scrollView and getRoot()
   * return the same instance.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView wheelItemGoView;

  private FragmentNavDrawerAccentLabelsOrderBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout itemRoulette, @NonNull NavDrawerItem navDrawerActivityFeedItem,
      @NonNull NavDrawerItem navDrawerActivityVideoItem, @NonNull TextView navDrawerAudioItem,
      @NonNull NavDrawerItem navDrawerBestItem, @NonNull NavDrawerItem navDrawerDebugItem,
      @NonNull NavDrawerItem navDrawerGameItem, @NonNull FrameLayout navDrawerHeaderView,
      @NonNull NavDrawerItem navDrawerLikesItem, @NonNull NavDrawerItem navDrawerMessagesItem,
      @NonNull NavDrawerItem navDrawerNearbieItem,
      @NonNull OfferCoinsXView navDrawerOfferCoinsXView,
      @NonNull NavDrawerItem navDrawerSettingsItem, @NonNull NavDrawerItem navDrawerSupportItem,
      @NonNull NavDrawerItem navDrawerTopBeautyItem,
      @NonNull RelativeLayout navDrawerTopBeautyItemBadge,
      @NonNull RelativeLayout navDrawerVideoItemBadge,
      @NonNull NavDrawerFooterBinding navDrawerWantHereView,
      @NonNull NavDrawerItem navDrawerWhoWannaMeetItem, @NonNull LinearLayout navItemsContainer,
      @NonNull ScrollView scrollView, @NonNull ImageView wheelItemGoView) {
    this.rootView = rootView;
    this.itemRoulette = itemRoulette;
    this.navDrawerActivityFeedItem = navDrawerActivityFeedItem;
    this.navDrawerActivityVideoItem = navDrawerActivityVideoItem;
    this.navDrawerAudioItem = navDrawerAudioItem;
    this.navDrawerBestItem = navDrawerBestItem;
    this.navDrawerDebugItem = navDrawerDebugItem;
    this.navDrawerGameItem = navDrawerGameItem;
    this.navDrawerHeaderView = navDrawerHeaderView;
    this.navDrawerLikesItem = navDrawerLikesItem;
    this.navDrawerMessagesItem = navDrawerMessagesItem;
    this.navDrawerNearbieItem = navDrawerNearbieItem;
    this.navDrawerOfferCoinsXView = navDrawerOfferCoinsXView;
    this.navDrawerSettingsItem = navDrawerSettingsItem;
    this.navDrawerSupportItem = navDrawerSupportItem;
    this.navDrawerTopBeautyItem = navDrawerTopBeautyItem;
    this.navDrawerTopBeautyItemBadge = navDrawerTopBeautyItemBadge;
    this.navDrawerVideoItemBadge = navDrawerVideoItemBadge;
    this.navDrawerWantHereView = navDrawerWantHereView;
    this.navDrawerWhoWannaMeetItem = navDrawerWhoWannaMeetItem;
    this.navItemsContainer = navItemsContainer;
    this.scrollView = scrollView;
    this.wheelItemGoView = wheelItemGoView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavDrawerAccentLabelsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the view detached; with no parent, LayoutInflater cannot turn
    // the layout root's layout_ attributes into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavDrawerAccentLabelsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here: inflating with attach set to true returns the
    // parent rather than the layout root, and bind needs the layout root. The parent is still
    // passed so the root's LayoutParams are built from its layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_nav_drawer_accent_labels_order, parent, false);
    // Setting attachToParent to true requires a non-null parent; with a null parent, addView
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavDrawerAccentLabelsOrderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and reaches the
    // throw. The local id always holds the last id tried, so the message names the view that was
    // not found. Lookups run in this fixed order, so if nav_drawer_game_item and
    // nav_items_container are both missing, only nav_drawer_game_item is reported.
    missingId: {
      id = R.id.item_roulette;
      // The lookup's generic result is cast to the type of the local it is assigned to. If a view
      // with this id exists but is not a FrameLayout, a ClassCastException is thrown here instead
      // of the missing-id error.
      FrameLayout itemRoulette = ViewBindings.findChildViewById(rootView, id);
      if (itemRoulette == null) {
        break missingId;
      }

      id = R.id.nav_drawer_activity_feed_item;
      NavDrawerItem navDrawerActivityFeedItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerActivityFeedItem == null) {
        break missingId;
      }

      id = R.id.nav_drawer_activity_video_item;
      NavDrawerItem navDrawerActivityVideoItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerActivityVideoItem == null) {
        break missingId;
      }

      id = R.id.nav_drawer_audio_item;
      TextView navDrawerAudioItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerAudioItem == null) {
        break missingId;
      }

      id = R.id.nav_drawer_best_item;
      NavDrawerItem navDrawerBestItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerBestItem == null) {
        break missingId;
      }

      id = R.id.nav_drawer_debug_item;
      NavDrawerItem navDrawerDebugItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerDebugItem == null) {
        break missingId;
      }

      id = R.id.nav_drawer_game_item;
      NavDrawerItem navDrawerGameItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerGameItem == null) {
        break missingId;
      }

      id = R.id.nav_drawer_header_view;
      FrameLayout navDrawerHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerHeaderView == null) {
        break missingId;
      }

      id = R.id.nav_drawer_likes_item;
      NavDrawerItem navDrawerLikesItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerLikesItem == null) {
        break missingId;
      }

      id = R.id.nav_drawer_messages_item;
      NavDrawerItem navDrawerMessagesItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerMessagesItem == null) {
        break missingId;
      }

      id = R.id.nav_drawer_nearbie_item;
      NavDrawerItem navDrawerNearbieItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerNearbieItem == null) {
        break missingId;
      }

      id = R.id.nav_drawer_offer_coins_x_view;
      OfferCoinsXView navDrawerOfferCoinsXView = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerOfferCoinsXView == null) {
        break missingId;
      }

      id = R.id.nav_drawer_settings_item;
      NavDrawerItem navDrawerSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerSettingsItem == null) {
        break missingId;
      }

      id = R.id.nav_drawer_support_item;
      NavDrawerItem navDrawerSupportItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerSupportItem == null) {
        break missingId;
      }

      id = R.id.nav_drawer_top_beauty_item;
      NavDrawerItem navDrawerTopBeautyItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerTopBeautyItem == null) {
        break missingId;
      }

      id = R.id.nav_drawer_top_beauty_item_badge;
      RelativeLayout navDrawerTopBeautyItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerTopBeautyItemBadge == null) {
        break missingId;
      }

      id = R.id.nav_drawer_video_item_badge;
      RelativeLayout navDrawerVideoItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerVideoItemBadge == null) {
        break missingId;
      }

      id = R.id.nav_drawer_want_here_view;
      // The footer is fetched as a plain View because only the binding built from it is kept.
      // NavDrawerFooterBinding.bind then handles its inner views, and its result is what reaches
      // the constructor.
      View navDrawerWantHereView = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerWantHereView == null) {
        break missingId;
      }
      NavDrawerFooterBinding binding_navDrawerWantHereView =
          NavDrawerFooterBinding.bind(navDrawerWantHereView);

      id = R.id.nav_drawer_who_wanna_meet_item;
      NavDrawerItem navDrawerWhoWannaMeetItem = ViewBindings.findChildViewById(rootView, id);
      if (navDrawerWhoWannaMeetItem == null) {
        break missingId;
      }

      id = R.id.nav_items_container;
      LinearLayout navItemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (navItemsContainer == null) {
        break missingId;
      }

      // There is no id step here, because the cast applies to the root itself. A root that is not
      // the app's ScrollView throws a ClassCastException at this point, before wheel_item_go_view
      // is checked.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.wheel_item_go_view;
      ImageView wheelItemGoView = ViewBindings.findChildViewById(rootView, id);
      if (wheelItemGoView == null) {
        break missingId;
      }

      // At this point all 22 child locals are non-null. The root is handed over twice, once as
      // rootView and once as scrollView.
      return new FragmentNavDrawerAccentLabelsOrderBinding((ScrollView) rootView, itemRoulette,
          navDrawerActivityFeedItem, navDrawerActivityVideoItem, navDrawerAudioItem,
          navDrawerBestItem, navDrawerDebugItem, navDrawerGameItem, navDrawerHeaderView,
          navDrawerLikesItem, navDrawerMessagesItem, navDrawerNearbieItem,
          navDrawerOfferCoinsXView, navDrawerSettingsItem, navDrawerSupportItem,
          navDrawerTopBeautyItem, navDrawerTopBeautyItemBadge, navDrawerVideoItemBadge,
          binding_navDrawerWantHereView, navDrawerWhoWannaMeetItem, navItemsContainer, scrollView,
          wheelItemGoView);
    }
    // Reached only through a break. For example, a layout without nav_drawer_audio_item gives a
    // message ending in "ru.dratatra.sweetmeet:id/nav_drawer_audio_item".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into its "package:type/name" form for the message. The
    // local here shares the name missingId with the block label, which Java allows because labels
    // live in a separate namespace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
