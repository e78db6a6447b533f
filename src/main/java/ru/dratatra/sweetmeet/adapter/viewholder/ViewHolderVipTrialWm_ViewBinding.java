/*
 * Connects ViewHolderVipTrialWm's six view fields to views found by id under a given root, and
 * nulls them on unbind. Each lookup also checks the view's type, and unbind throws if bindings
 * were already cleared.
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

public class ViewHolderVipTrialWm_ViewBinding implements Unbinder {
  private ViewHolderVipTrialWm target;

  @UiThread
  public ViewHolderVipTrialWm_ViewBinding(ViewHolderVipTrialWm target, View source) {
    this.target = target;

    target.trialPrice = Utils.findRequiredViewAsType(source, R.id.trialPrice, "field 'trialPrice'", TextView.class);
    // Both avatars must be SimpleDraweeView, because setData reads their controllers and
    // hierarchies; another type at these ids throws here.
    target.wwmAvatar1 = Utils.findRequiredViewAsType(source, R.id.wwm_avatar_1, "field 'wwmAvatar1'", SimpleDraweeView.class);
    target.wwmAvatar2 = Utils.findRequiredViewAsType(source, R.id.wwm_avatar_2, "field 'wwmAvatar2'", SimpleDraweeView.class);
    target.buttonTry = Utils.findRequiredViewAsType(source, R.id.button_try, "field 'buttonTry'", TextView.class);
    // The digit views are required even though setData writes them only at position 0, so every
    // layout used must include them.
    target.digit1 = Utils.findRequiredViewAsType(source, R.id.digit1, "field 'digit1'", TextView.class);
    target.digit2 = Utils.findRequiredViewAsType(source, R.id.digit2, "field 'digit2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderVipTrialWm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the holder's view references. The static countdown in the holder
    // keeps its own captured references and is not stopped by unbind.
    target.trialPrice = null;
    target.wwmAvatar1 = null;
    target.wwmAvatar2 = null;
    target.buttonTry = null;
    target.digit1 = null;
    target.digit2 = null;
  }
}
