/*
 * Finds the five views of MutualProfileViewHolder by id, all as required lookups, so a layout
 * missing any of them fails in this constructor. unbind nulls each field, and calling it a second
 * time throws.
 */
package ru.dratatra.sweetmeet.adapter.activityfeed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class MutualProfileViewHolder_ViewBinding implements Unbinder {
  private MutualProfileViewHolder target;

  @UiThread
  public MutualProfileViewHolder_ViewBinding(MutualProfileViewHolder target, View source) {
    this.target = target;

    target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mAction = Utils.findRequiredViewAsType(source, R.id.action, "field 'mAction'", TextView.class);
    // mMore is kept as a plain View, so its lookup checks only that the view exists, not its type.
    target.mMore = Utils.findRequiredView(source, R.id.more, "field 'mMore'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MutualProfileViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind throw at the check above.
    this.target = null;

    target.mText = null;
    target.mAvatar = null;
    target.mTitle = null;
    target.mAction = null;
    target.mMore = null;
  }
}
