/*
 * Binds the single description text field of the nested PageMessages page to its view and clears
 * it on unbind. Calling unbind twice throws IllegalStateException.
 */
package ru.dratatra.sweetmeet.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class ViewHolderMaximumAttention$PageMessages_ViewBinding implements Unbinder {

  private ViewHolderMaximumAttention.PageMessages target;

  @UiThread
  public ViewHolderMaximumAttention$PageMessages_ViewBinding(ViewHolderMaximumAttention.PageMessages target,
      View source) {
    this.target = target;

    // The lookup throws if the page layout lacks this id or the view is not a TextView, so a
    // mismatch shows up when the page is bound.
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.game_card_max_attention_page_messages_description_text_view, "field 'mDescriptionTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolderMaximumAttention.PageMessages target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescriptionTextView = null;
  }
}
