/*
 * Fills the gift cell holder's picture and preloader fields from the cell layout by ID and nulls
 * them on unbind. A missing or wrongly typed view makes the lookup fail, and a second unbind
 * throws because the target is already cleared.
 */
package ru.dratatra.sweetmeet.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class GiftGroupAdapter$ViewHolderGift_ViewBinding implements Unbinder {
  private GiftGroupAdapter.ViewHolderGift target;

  @UiThread
  public GiftGroupAdapter$ViewHolderGift_ViewBinding(GiftGroupAdapter.ViewHolderGift target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.picture, "field 'image'", ImageView.class);
    target.preloader = Utils.findRequiredViewAsType(source, R.id.preloader, "field 'preloader'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftGroupAdapter.ViewHolderGift target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.preloader = null;
  }
}
