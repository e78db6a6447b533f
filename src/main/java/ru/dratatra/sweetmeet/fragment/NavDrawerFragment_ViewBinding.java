/*
 * Binds the navigation drawer's views to fields of a NavDrawerFragment and clears them again. The
 * constructor looks up each view by resource id in the given root view and stores it straight into
 * the fragment's fields, so the fragment can use them only after this object is built. unbind()
 * nulls every field and forgets the fragment; it can succeed once per binding, and a second call
 * throws. Both methods touch the same fields in the same order, so a field added to one must be
 * added to the other.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.NavDrawerItem;
import ru.dratatra.sweetmeet.widget.OfferCoinsXView;

/**
 * Links one fragment to its looked-up views for one view lifetime; the fragment stays referenced
 * until unbind() drops it.
 */
public class NavDrawerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind(), which is how a repeated unbind() is
   * detected.
   */
  private NavDrawerFragment target;

  /**
   * Must run on the UI thread. Each lookup throws IllegalStateException, naming the field from its
   * quoted description, when the id is absent from source or the view there is not of the
   * requested class, so a layout missing any of these ids fails here rather than later with a null
   * field.
   */
  @UiThread
  public NavDrawerFragment_ViewBinding(NavDrawerFragment target, View source) {
    this.target = target;

    target.mPrizeRouletteItem = Utils.findRequiredViewAsType(source, R.id.item_roulette, "field 'mPrizeRouletteItem'", FrameLayout.class);
    target.mWheelGoBtnView = Utils.findRequiredViewAsType(source, R.id.wheel_item_go_view, "field 'mWheelGoBtnView'", ImageView.class);
    target.mVideoNotificationBadge = Utils.findRequiredViewAsType(source, R.id.nav_drawer_video_item_badge, "field 'mVideoNotificationBadge'", RelativeLayout.class);
    target.mOfferCoinsXView = Utils.findRequiredViewAsType(source, R.id.nav_drawer_offer_coins_x_view, "field 'mOfferCoinsXView'", OfferCoinsXView.class);
    target.mTopBeautyItemContainer = Utils.findRequiredViewAsType(source, R.id.nav_drawer_top_beauty_item_badge, "field 'mTopBeautyItemContainer'", RelativeLayout.class);
    target.mTopBeautyItem = Utils.findRequiredViewAsType(source, R.id.nav_drawer_top_beauty_item, "field 'mTopBeautyItem'", NavDrawerItem.class);
    target.mNearbieItem = Utils.findRequiredViewAsType(source, R.id.nav_drawer_nearbie_item, "field 'mNearbieItem'", NavDrawerItem.class);
    target.mbestMatchItem = Utils.findRequiredViewAsType(source, R.id.nav_drawer_best_item, "field 'mbestMatchItem'", NavDrawerItem.class);
    target.mGameItem = Utils.findRequiredViewAsType(source, R.id.nav_drawer_game_item, "field 'mGameItem'", NavDrawerItem.class);
    target.mMessagesItem = Utils.findRequiredViewAsType(source, R.id.nav_drawer_messages_item, "field 'mMessagesItem'", NavDrawerItem.class);
    target.mWannaMeetItem = Utils.findRequiredViewAsType(source, R.id.nav_drawer_who_wanna_meet_item, "field 'mWannaMeetItem'", NavDrawerItem.class);
    target.mLikesItem = Utils.findRequiredViewAsType(source, R.id.nav_drawer_likes_item, "field 'mLikesItem'", NavDrawerItem.class);
    target.mActivityFeedItem = Utils.findRequiredViewAsType(source, R.id.nav_drawer_activity_feed_item, "field 'mActivityFeedItem'", NavDrawerItem.class);
    target.mSettingsItem = Utils.findRequiredViewAsType(source, R.id.nav_drawer_settings_item, "field 'mSettingsItem'", NavDrawerItem.class);
    target.mSupportItem = Utils.findRequiredViewAsType(source, R.id.nav_drawer_support_item, "field 'mSupportItem'", NavDrawerItem.class);
    target.mDebugItem = Utils.findRequiredViewAsType(source, R.id.nav_drawer_debug_item, "field 'mDebugItem'", NavDrawerItem.class);
    target.mVideoItem = Utils.findRequiredViewAsType(source, R.id.nav_drawer_activity_video_item, "field 'mVideoItem'", NavDrawerItem.class);
    // mWantHereView and the two banner roots are fetched as plain View, so any view class is
    // accepted for these ids; only their presence is checked.
    target.mWantHereView = Utils.findRequiredView(source, R.id.nav_drawer_want_here_view, "field 'mWantHereView'");
    target.mWantHereBannerPrice1 = Utils.findRequiredViewAsType(source, R.id.want_here_bottom_banner_price_1, "field 'mWantHereBannerPrice1'", TextView.class);
    target.mWantHereBannerPrice2 = Utils.findRequiredViewAsType(source, R.id.want_here_bottom_banner_price_2, "field 'mWantHereBannerPrice2'", TextView.class);
    target.mWantHereBanner1 = Utils.findRequiredView(source, R.id.want_here_bottom_banner_1, "field 'mWantHereBanner1'");
    target.mWantHereBanner2 = Utils.findRequiredView(source, R.id.want_here_bottom_banner_2, "field 'mWantHereBanner2'");
    target.mWantHereBannerBtn1 = Utils.findRequiredViewAsType(source, R.id.want_here_bottom_banner_btn_1, "field 'mWantHereBannerBtn1'", Button.class);
    target.mWantHereBannerBtn2 = Utils.findRequiredViewAsType(source, R.id.want_here_bottom_banner_btn_2, "field 'mWantHereBannerBtn2'", Button.class);
  }

  /**
   * Subclasses overriding this must call it. Reading and clearing target before touching the
   * fields makes a second call fail with IllegalStateException instead of running the nulling
   * twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    NavDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the torn-down view hierarchy, so those
    // views can be collected while the fragment instance lives on.
    target.mPrizeRouletteItem = null;
    target.mWheelGoBtnView = null;
    target.mVideoNotificationBadge = null;
    target.mOfferCoinsXView = null;
    target.mTopBeautyItemContainer = null;
    target.mTopBeautyItem = null;
    target.mNearbieItem = null;
    target.mbestMatchItem = null;
    target.mGameItem = null;
    target.mMessagesItem = null;
    target.mWannaMeetItem = null;
    target.mLikesItem = null;
    target.mActivityFeedItem = null;
    target.mSettingsItem = null;
    target.mSupportItem = null;
    target.mDebugItem = null;
    target.mVideoItem = null;
    target.mWantHereView = null;
    target.mWantHereBannerPrice1 = null;
    target.mWantHereBannerPrice2 = null;
    target.mWantHereBanner1 = null;
    target.mWantHereBanner2 = null;
    target.mWantHereBannerBtn1 = null;
    target.mWantHereBannerBtn2 = null;
  }
}
