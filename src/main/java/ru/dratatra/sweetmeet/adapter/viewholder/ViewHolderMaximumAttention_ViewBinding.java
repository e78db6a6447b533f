/*
 * Binds the five view fields of ViewHolderMaximumAttention (the pager, the indicator, the previous
 * and next tap areas, and the price text) to the card layout, and nulls them on unbind. It has no
 * parent binding, so it covers only the fields declared in that class.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.CirclePageIndicator;

import ru.dratatra.sweetmeet.R;

public class ViewHolderMaximumAttention_ViewBinding implements Unbinder {

  private ViewHolderMaximumAttention target;

  @UiThread
  public ViewHolderMaximumAttention_ViewBinding(ViewHolderMaximumAttention target, View source) {
    this.target = target;

    // Each required lookup throws when its id is missing. The AsType variants also check the
    // view's class, while the two tap areas are kept as plain View.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.game_card_max_attention_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.game_card_max_attention_page_indicator, "field 'mPageIndicator'", CirclePageIndicator.class);
    target.mPreviousPageActionView = Utils.findRequiredView(source, R.id.game_card_max_attention_action_previous_page_action_view, "field 'mPreviousPageActionView'");
    target.mNextPageActionView = Utils.findRequiredView(source, R.id.game_card_max_attention_action_next_page_action_view, "field 'mNextPageActionView'");
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.game_card_max_attention_price_text_view, "field 'mPriceTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderMaximumAttention target = this.target;
    // Clearing target first means a repeated unbind throws instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPageIndicator = null;
    target.mPreviousPageActionView = null;
    target.mNextPageActionView = null;
    target.mPriceTextView = null;
  }
}
