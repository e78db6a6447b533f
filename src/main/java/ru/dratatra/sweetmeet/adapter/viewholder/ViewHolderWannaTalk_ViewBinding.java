/*
 * Connects ViewHolderWannaTalk's fields to views found by id under a given root, including a list
 * built from three avatar views, and nulls them on unbind. A second unbind throws.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class ViewHolderWannaTalk_ViewBinding implements Unbinder {
  private ViewHolderWannaTalk target;

  @UiThread
  public ViewHolderWannaTalk_ViewBinding(ViewHolderWannaTalk target, View source) {
    this.target = target;

    // findRequiredView returns a plain View because this field and mButton are declared as View,
    // so no type check applies to them.
    target.mWannaTalkIconView = Utils.findRequiredView(source, R.id.wanna_talk_icon, "field 'mWannaTalkIconView'");
    target.mCoinsPrice = Utils.findRequiredViewAsType(source, R.id.coins_price, "field 'mCoinsPrice'", TextView.class);
    target.mButton = Utils.findRequiredView(source, R.id.button, "field 'mButton'");
    // The order avatar_1, avatar_2, avatar_3 fixes list indexes 0 to 2. setData depends on this
    // order, using 0 and 1 for card faces and 2 for the user's own avatar, and each of the three
    // lookups is required.
    target.mAvatars = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.avatar_1, "field 'mAvatars'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.avatar_2, "field 'mAvatars'", SimpleDraweeView.class), 
        Utils.findRequiredViewAsType(source, R.id.avatar_3, "field 'mAvatars'", SimpleDraweeView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderWannaTalk target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWannaTalkIconView = null;
    target.mCoinsPrice = null;
    target.mButton = null;
    // The whole avatar list is dropped, not its elements, so a setData after unbind fails at the
    // first list access.
    target.mAvatars = null;
  }
}
