/*
 * Looks up the views of a WhoWannaMeetFragment in an inflated source view and stores them in its
 * fields, and unbind later sets those fields back to null. Required lookups fail when a view is
 * missing, while the list, the non-VIP motivation block and the VIP activation button are optional
 * and stay null if the layout lacks them.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class WhoWannaMeetFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the binding as already cleared.
   */
  private WhoWannaMeetFragment target;

  @UiThread
  public WhoWannaMeetFragment_ViewBinding(WhoWannaMeetFragment target, View source) {
    this.target = target;

    target.requestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'requestErrorBlock'");
    // Optional lookup: code that uses mListView, mMotivationForNonVip or mVipActivationButton must
    // allow for null when the layout does not contain them.
    target.mListView = Utils.findOptionalViewAsType(source, R.id.wwm_list, "field 'mListView'", AbsListView.class);
    target.mRetryButton = Utils.findRequiredView(source, R.id.button_retry, "field 'mRetryButton'");
    target.mMotivationForNonVip = Utils.findOptionalViewAsType(source, R.id.motivation_for_non_vip, "field 'mMotivationForNonVip'", LinearLayout.class);
    target.mVipActivationButton = Utils.findOptionalViewAsType(source, R.id.vip_activation_btn, "field 'mVipActivationButton'", Button.class);
    // The boost popup and notification views are required, so every layout bound here must contain
    // each of them.
    target.mBoostPopup = Utils.findRequiredViewAsType(source, R.id.contacts_list_boost_popup, "field 'mBoostPopup'", RelativeLayout.class);
    target.mBoostOverlay = Utils.findRequiredViewAsType(source, R.id.popup_boost_overlay, "field 'mBoostOverlay'", RelativeLayout.class);
    target.mBoostAvatar = Utils.findRequiredViewAsType(source, R.id.popup_boost_avatar, "field 'mBoostAvatar'", SimpleDraweeView.class);
    target.mBoostDesc = Utils.findRequiredViewAsType(source, R.id.popup_boost_desc, "field 'mBoostDesc'", TextView.class);
    target.mBoostActivate = Utils.findRequiredViewAsType(source, R.id.popup_boost_activate, "field 'mBoostActivate'", Button.class);
    target.mBoostClose = Utils.findRequiredViewAsType(source, R.id.popup_boost_close, "field 'mBoostClose'", ImageView.class);
    target.mBoostTitle = Utils.findRequiredViewAsType(source, R.id.popup_boost_title, "field 'mBoostTitle'", TextView.class);
    target.mNotAvatar = Utils.findRequiredViewAsType(source, R.id.notification_avatar, "field 'mNotAvatar'", SimpleDraweeView.class);
    target.mNotRoot = Utils.findRequiredViewAsType(source, R.id.notification_root, "field 'mNotRoot'", RelativeLayout.class);
    target.preloader = Utils.findRequiredViewAsType(source, R.id.preloader, "field 'preloader'", LinearLayout.class);
  }

  /**
   * CallSuper means any subclass that overrides unbind must still call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    WhoWannaMeetFragment target = this.target;
    // Because target is set to null before the fields are cleared, a second call fails this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.requestErrorBlock = null;
    target.mListView = null;
    target.mRetryButton = null;
    target.mMotivationForNonVip = null;
    target.mVipActivationButton = null;
    target.mBoostPopup = null;
    target.mBoostOverlay = null;
    target.mBoostAvatar = null;
    target.mBoostDesc = null;
    target.mBoostActivate = null;
    target.mBoostClose = null;
    target.mBoostTitle = null;
    target.mNotAvatar = null;
    target.mNotRoot = null;
    target.preloader = null;
  }
}
