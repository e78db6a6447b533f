/*
 * Binds the place row's VIP icon on top of the base holder's bindings and releases it on unbind.
 * The constructor runs the base binding first, then requires an ic_vip view. unbind clears mVip
 * and then calls super.unbind so the base fields are cleared too.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class WantHereAdapter$ViewHolderPlace_ViewBinding extends WantHereAdapter$ViewHolder_ViewBinding {
  private WantHereAdapter.ViewHolderPlace target;

  @UiThread
  public WantHereAdapter$ViewHolderPlace_ViewBinding(WantHereAdapter.ViewHolderPlace target,
      View source) {
    super(target, source);

    this.target = target;

    target.mVip = Utils.findRequiredViewAsType(source, R.id.ic_vip, "field 'mVip'", ImageView.class);
  }

  @Override
  public void unbind() {
    WantHereAdapter.ViewHolderPlace target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVip = null;

    super.unbind();
  }
}
