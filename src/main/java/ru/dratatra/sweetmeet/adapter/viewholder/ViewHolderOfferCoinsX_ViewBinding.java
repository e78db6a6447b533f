/*
 * Binds the timer text and the buy-area view of ViewHolderOfferCoinsX to its layout, and nulls
 * both on unbind.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class ViewHolderOfferCoinsX_ViewBinding implements Unbinder {

  private ViewHolderOfferCoinsX target;

  @UiThread
  public ViewHolderOfferCoinsX_ViewBinding(ViewHolderOfferCoinsX target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent. The timer must also be a TextView, while the buy
    // area may be any View.
    target.mTimerTextView = Utils.findRequiredViewAsType(source, R.id.game_card_offer_coins_x_timer_text_view, "field 'mTimerTextView'", TextView.class);
    target.mBuyCoinsView = Utils.findRequiredView(source, R.id.game_card_offer_coins_x_bottom_container, "field 'mBuyCoinsView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderOfferCoinsX target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimerTextView = null;
    target.mBuyCoinsView = null;
  }
}
