/*
 * Binds a ViewHolderBomb to its layout: the constructor finds each required view in source, stores
 * it in the holder's fields, and wires the next and previous message views to the holder's click
 * methods. unbind undoes this by clearing the fields and removing both click listeners, and it may
 * run only once per binding. The constructor must run on the UI thread before the holder reads any
 * of these fields.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class ViewHolderBomb_ViewBinding implements Unbinder {
  private ViewHolderBomb target;

  /**
   * Kept so unbind can remove the listener set on the next-message view.
   */
  private View view7f0a0b6d;

  /**
   * Kept so unbind can remove the listener set on the previous-message view.
   */
  private View view7f0a0cbd;

  @UiThread
  public ViewHolderBomb_ViewBinding(final ViewHolderBomb target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type,
    // and names the field in the message, so a layout mismatch fails at bind time instead of as a
    // later null.
    target.mSendBombTitleView = Utils.findRequiredViewAsType(source, R.id.send_bomb_title, "field 'mSendBombTitleView'", TextView.class);
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageView'", TextView.class);
    target.mCoinsPrice = Utils.findRequiredViewAsType(source, R.id.coins_price, "field 'mCoinsPrice'", TextView.class);
    target.mButton = Utils.findRequiredView(source, R.id.button, "field 'mButton'");
    view = Utils.findRequiredView(source, R.id.next_message, "method 'onNextMessageClick'");
    view7f0a0b6d = view;
    // The debouncing listener drops a second click that arrives before the main thread has handled
    // the first, so a quick double tap moves only one message.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextMessageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.prev_message, "method 'onPrevMessageClick'");
    view7f0a0cbd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrevMessageClick();
      }
    });
    // Avatars are added in id order, so index i in mAvatars and index i in mUserNames refer to the
    // same slot; every lookup is required, so nothing is filtered and each list holds five views.
    target.mAvatars = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.avatar_1, "field 'mAvatars'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.avatar_2, "field 'mAvatars'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.avatar_3, "field 'mAvatars'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.avatar_4, "field 'mAvatars'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.avatar_5, "field 'mAvatars'", SimpleDraweeView.class)
    );
    target.mUserNames = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.user_name_1, "field 'mUserNames'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.user_name_2, "field 'mUserNames'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.user_name_3, "field 'mUserNames'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.user_name_4, "field 'mUserNames'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.user_name_5, "field 'mUserNames'", TextView.class)
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderBomb target = this.target;
    // A second unbind fails here instead of clearing a holder that is already detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSendBombTitleView = null;
    target.mMessageView = null;
    target.mCoinsPrice = null;
    target.mButton = null;
    target.mAvatars = null;
    target.mUserNames = null;

    // Removing the listeners drops their references to the holder, which would otherwise stay
    // reachable from these views.
    view7f0a0b6d.setOnClickListener(null);
    view7f0a0b6d = null;
    view7f0a0cbd.setOnClickListener(null);
    view7f0a0cbd = null;
  }
}
