/*
 * Binds the eight view fields of ViewHolderPopularGift from an inflated card and clears them
 * again. The constructor lets ViewHolderUser_ViewBinding bind the parent's fields first, then
 * finds each field by id; a missing view, or one of the wrong type, makes Utils throw. unbind
 * clears these fields and then calls super.unbind().
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class ViewHolderPopularGift_ViewBinding extends ViewHolderUser_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; the null value marks the binding as already
   * released.
   */
  private ViewHolderPopularGift target;

  @UiThread
  public ViewHolderPopularGift_ViewBinding(ViewHolderPopularGift target, View source) {
    super(target, source);

    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.game_card_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.buttonShow = Utils.findRequiredViewAsType(source, R.id.buttonShow, "field 'buttonShow'", TextView.class);
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.giftView = Utils.findRequiredViewAsType(source, R.id.game_card_gift, "field 'giftView'", SimpleDraweeView.class);
    // arrow, top and bottom are bound as plain View, so no type check is made for them.
    target.arrow = Utils.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.watchVideoDesc = Utils.findRequiredViewAsType(source, R.id.watch_video_desc, "field 'watchVideoDesc'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolderPopularGift target = this.target;
    // Calling unbind twice throws rather than clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.buttonShow = null;
    target.top = null;
    target.bottom = null;
    target.giftView = null;
    target.arrow = null;
    target.watchVideoDesc = null;
    target.description = null;

    // Parent fields are released after this class's fields.
    super.unbind();
  }
}
