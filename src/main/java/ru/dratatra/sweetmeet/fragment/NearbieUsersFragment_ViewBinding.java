/*
 * Binds the buy-VIP button and the users grid of a NearbieUsersFragment by id and sets both fields
 * to null on unbind(). Each lookup throws if its id is missing or holds a view of another class,
 * and unbind() throws when called a second time.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class NearbieUsersFragment_ViewBinding implements Unbinder {
  private NearbieUsersFragment target;

  /**
   * Must run on the UI thread before the fragment touches either field.
   */
  @UiThread
  public NearbieUsersFragment_ViewBinding(NearbieUsersFragment target, View source) {
    this.target = target;

    target.mBuyVipBtn = Utils.findRequiredViewAsType(source, R.id.beauty_users_buy_vip, "field 'mBuyVipBtn'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.beauty_users_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbieUsersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuyVipBtn = null;
    target.mRecyclerView = null;
  }
}
