/*
 * Looks up the game screen's buttons, containers and ad controls in an inflated view tree and
 * stores them in the matching fields of a BaseGameFragment, then clears those fields again on
 * request. The constructor does every lookup at once against the given source view, and unbind
 * undoes it. The two calls go in that order, and unbind works only once per binding. Every view
 * here is required except the tablet root layout, which may be absent from the layout. No click
 * listeners are attached here, so unbinding only has to drop field references.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.GameCardTabletRootLayout;

public class BaseGameFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between construction and unbind, and doubles as the "still bound" flag:
   * null means unbind has already run.
   */
  private BaseGameFragment target;

  @UiThread
  public BaseGameFragment_ViewBinding(BaseGameFragment target, View source) {
    this.target = target;

    // This lookup and the error block below return a plain View with no type check, so any view
    // type with that id is accepted.
    target.mProgressView = Utils.findRequiredView(source, R.id.game_preloader, "field 'mProgressView'");
    target.mRequestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'mRequestErrorBlock'");
    // Each typed lookup also casts the found view. A view with the right id but the wrong class
    // fails here rather than later in the fragment.
    target.mYesContainer = Utils.findRequiredViewAsType(source, R.id.rl_game_answer_yes_button, "field 'mYesContainer'", RelativeLayout.class);
    target.mYesButton = Utils.findRequiredViewAsType(source, R.id.game_answer_yes_button, "field 'mYesButton'", FloatingActionButton.class);
    target.mNoButton = Utils.findRequiredViewAsType(source, R.id.game_answer_no_button, "field 'mNoButton'", FloatingActionButton.class);
    target.mUndoButton = Utils.findRequiredViewAsType(source, R.id.game_undo_action_view, "field 'mUndoButton'", FloatingActionButton.class);
    target.mAppendActionsContainer = Utils.findRequiredViewAsType(source, R.id.append_action, "field 'mAppendActionsContainer'", LinearLayout.class);
    target.mAdsContainer = Utils.findRequiredViewAsType(source, R.id.game_inline_ads_container, "field 'mAdsContainer'", FrameLayout.class);
    target.mActionButtonsLayout = Utils.findRequiredViewAsType(source, R.id.game_actions_default_actions_container, "field 'mActionButtonsLayout'", RelativeLayout.class);
    target.mAdvertismentControlLayout = Utils.findRequiredViewAsType(source, R.id.game_actions_advertisement_actions_container, "field 'mAdvertismentControlLayout'", LinearLayout.class);
    target.mAdCloseFab = Utils.findRequiredViewAsType(source, R.id.ad_closer, "field 'mAdCloseFab'", ImageView.class);
    target.mAdDisableBtn = Utils.findRequiredViewAsType(source, R.id.refuse_advert, "field 'mAdDisableBtn'", TextView.class);
    // The only optional lookup: it yields null when the inflated layout has no such id, so the
    // fragment must null-check this field before use.
    target.mGameCardTabletRootLayout = Utils.findOptionalViewAsType(source, R.id.game_card_tablet_root_layout, "field 'mGameCardTabletRootLayout'", GameCardTabletRootLayout.class);
    target.dislikeLockLayout = Utils.findRequiredViewAsType(source, R.id.game_dislike_lock_container, "field 'dislikeLockLayout'", FrameLayout.class);
    target.dislikeCounterTextView = Utils.findRequiredViewAsType(source, R.id.game_dislike_counter, "field 'dislikeCounterTextView'", TextView.class);
    target.mainActionViewsContainer = Utils.findRequiredViewAsType(source, R.id.game_answer_action_container, "field 'mainActionViewsContainer'", ConstraintLayout.class);
    target.unreadActionViewsContainer = Utils.findRequiredViewAsType(source, R.id.game_unread_action_container, "field 'unreadActionViewsContainer'", ConstraintLayout.class);
    target.unreadUndoBtnView = Utils.findRequiredViewAsType(source, R.id.unread_undo_action_view, "field 'unreadUndoBtnView'", FloatingActionButton.class);
    target.unreadSkipBtnView = Utils.findRequiredViewAsType(source, R.id.unread_skip_action_view, "field 'unreadSkipBtnView'", FloatingActionButton.class);
    target.unreadChatBtnView = Utils.findRequiredViewAsType(source, R.id.unread_read_action_view, "field 'unreadChatBtnView'", LinearLayout.class);
  }

  /**
   * Releases the fragment's view references so the view tree can be collected while the fragment
   * object lives on. A second call fails instead of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseGameFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the guard above.
    this.target = null;

    target.mProgressView = null;
    target.mRequestErrorBlock = null;
    target.mYesContainer = null;
    target.mYesButton = null;
    target.mNoButton = null;
    target.mUndoButton = null;
    target.mAppendActionsContainer = null;
    target.mAdsContainer = null;
    target.mActionButtonsLayout = null;
    target.mAdvertismentControlLayout = null;
    target.mAdCloseFab = null;
    target.mAdDisableBtn = null;
    target.mGameCardTabletRootLayout = null;
    target.dislikeLockLayout = null;
    target.dislikeCounterTextView = null;
    target.mainActionViewsContainer = null;
    target.unreadActionViewsContainer = null;
    target.unreadUndoBtnView = null;
    target.unreadSkipBtnView = null;
    target.unreadChatBtnView = null;
  }
}
