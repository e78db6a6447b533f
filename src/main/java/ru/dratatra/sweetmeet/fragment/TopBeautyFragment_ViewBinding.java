/*
 * Binds the buy-VIP button and the grid of TopBeautyFragment from the inflated layout and clears
 * them on unbind. Both lookups are required, so a layout without either id fails at bind time.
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

public class TopBeautyFragment_ViewBinding implements Unbinder {
  private TopBeautyFragment target;

  @UiThread
  public TopBeautyFragment_ViewBinding(TopBeautyFragment target, View source) {
    this.target = target;

    target.mBuyVipBtn = Utils.findRequiredViewAsType(source, R.id.beauty_users_buy_vip, "field 'mBuyVipBtn'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.beauty_users_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopBeautyFragment target = this.target;
    // target also marks whether binding is active, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuyVipBtn = null;
    target.mRecyclerView = null;
  }
}
