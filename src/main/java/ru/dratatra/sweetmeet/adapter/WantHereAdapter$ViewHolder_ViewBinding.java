/*
 * Binds the base holder's avatar and name fields to views found by id in the inflated row, failing
 * if either id is absent, and sets them back to null on unbind. The first unbind drops the target
 * reference, so a second call throws IllegalStateException, and subclasses must call super.unbind,
 * as CallSuper demands.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class WantHereAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WantHereAdapter.ViewHolder target;

  @UiThread
  public WantHereAdapter$ViewHolder_ViewBinding(WantHereAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WantHereAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mName = null;
  }
}
