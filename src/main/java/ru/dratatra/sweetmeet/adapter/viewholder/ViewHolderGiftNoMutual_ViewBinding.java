/*
 * Connects ViewHolderGiftNoMutual's annotated fields to views in its item layout, after the base
 * binding handles the inherited fields, and clears them again on unbind.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.adapter.viewholder.base.ViewHolderGift_ViewBinding;

public class ViewHolderGiftNoMutual_ViewBinding extends ViewHolderGift_ViewBinding {

  private ViewHolderGiftNoMutual target;

  @UiThread
  public ViewHolderGiftNoMutual_ViewBinding(ViewHolderGiftNoMutual target, View source) {
    // The base binding runs first, so the inherited fields are set before this class's own.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, so a layout
    // mismatch surfaces at bind time.
    target.giftView = Utils.findRequiredViewAsType(source, R.id.game_card_gift, "field 'giftView'", SimpleDraweeView.class);
    target.arrow = Utils.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionTextView'", TextView.class);
    target.watchVideoDesc = Utils.findRequiredViewAsType(source, R.id.watch_video_desc, "field 'watchVideoDesc'", TextView.class);
    target.buttonShow = Utils.findRequiredViewAsType(source, R.id.buttonShow, "field 'buttonShow'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolderGiftNoMutual target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of passing silently.
    this.target = null;

    target.giftView = null;
    target.arrow = null;
    target.mDescriptionTextView = null;
    target.watchVideoDesc = null;
    target.buttonShow = null;

    // The parent clears its fields last, the reverse of the binding order.
    super.unbind();
  }
}
