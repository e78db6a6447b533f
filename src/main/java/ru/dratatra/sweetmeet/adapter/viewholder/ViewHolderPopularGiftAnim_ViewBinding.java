/*
 * Binds the view fields of ViewHolderPopularGiftAnim from an inflated card and clears them again.
 * The constructor first lets ViewHolderUser_ViewBinding bind the parent's fields, then looks up
 * each field of this class by id; a missing view, or one of the wrong type, makes Utils throw.
 * unbind clears this class's fields first and then the parent's through super.unbind().
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class ViewHolderPopularGiftAnim_ViewBinding extends ViewHolderUser_ViewBinding {
  /**
   * Non-null from construction until unbind; its null state is how a repeated unbind is detected.
   */
  private ViewHolderPopularGiftAnim target;

  @UiThread
  public ViewHolderPopularGiftAnim_ViewBinding(ViewHolderPopularGiftAnim target, View source) {
    super(target, source);

    this.target = target;

    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.game_card_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mCardBackground = Utils.findRequiredViewAsType(source, R.id.card_background, "field 'mCardBackground'", SimpleDraweeView.class);
    target.mShowActionTextView = Utils.findRequiredViewAsType(source, R.id.game_card_popular_gift_anim_show_action_view, "field 'mShowActionTextView'", TextView.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.game_card_popular_gift_anim_description_text_view, "field 'mDescriptionTextView'", TextView.class);
    // top and bottom are accepted as plain View, so any view type with these ids binds.
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.mSubDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.game_card_popular_gift_anim_watch_video_text_view, "field 'mSubDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolderPopularGiftAnim target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mCardBackground = null;
    target.mShowActionTextView = null;
    target.mDescriptionTextView = null;
    target.top = null;
    target.bottom = null;
    target.mSubDescriptionTextView = null;

    // Parent bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
