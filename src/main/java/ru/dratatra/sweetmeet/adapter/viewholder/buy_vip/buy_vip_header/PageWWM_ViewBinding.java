/*
 * Looks up the counter label and the two avatar views in the inflated view and assigns them to the
 * PageWWM fields. Unbind nulls those fields again.
 */
package ru.dratatra.sweetmeet.adapter.viewholder.buy_vip.buy_vip_header;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class PageWWM_ViewBinding implements Unbinder {
  private PageWWM target;

  @UiThread
  public PageWWM_ViewBinding(PageWWM target, View source) {
    this.target = target;

    target.mCounterTextView = Utils.findRequiredViewAsType(source, R.id.wwm_counter, "field 'mCounterTextView'", TextView.class);
    // The list order follows avatar ids 1 and 2, which updateView matches to list positions 0 and
    // 1 of the result.
    target.mAvatarList = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.wwm_avatar_1, "field 'mAvatarList'", SimpleDraweeView.class),
      Utils.findRequiredViewAsType(source, R.id.wwm_avatar_2, "field 'mAvatarList'", SimpleDraweeView.class)
    );
  }

  @Override
  @CallSuper
  public void unbind() {
    PageWWM target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mCounterTextView = null;
    target.mAvatarList = null;
  }
}
