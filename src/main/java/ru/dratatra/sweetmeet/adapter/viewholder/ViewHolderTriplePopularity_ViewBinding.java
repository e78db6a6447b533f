/*
 * Binds the three view fields of ViewHolderTriplePopularity and clears them on unbind. It
 * implements Unbinder directly rather than extending another binding, so only these fields are
 * handled and unbind has no parent call. Lookups go through Utils, which throws when a required
 * view is missing or of the wrong type.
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

public class ViewHolderTriplePopularity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks a binding that was already released.
   */
  private ViewHolderTriplePopularity target;

  @UiThread
  public ViewHolderTriplePopularity_ViewBinding(ViewHolderTriplePopularity target, View source) {
    this.target = target;

    target.mMainAvatarImageView = Utils.findRequiredViewAsType(source, R.id.game_card_triple_popularity_avatar_image_view, "field 'mMainAvatarImageView'", SimpleDraweeView.class);
    // mPriceView is bound as plain View, so any view type with this id is accepted.
    target.mPriceView = Utils.findRequiredView(source, R.id.game_card_triple_popularity_action_bottom_container, "field 'mPriceView'");
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.game_card_triple_popularity_action_price_tex_view, "field 'mPriceTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderTriplePopularity target = this.target;
    // A repeated unbind throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainAvatarImageView = null;
    target.mPriceView = null;
    target.mPriceTextView = null;
  }
}
