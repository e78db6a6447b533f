/*
 * Binds the gift-view layout into BaseGiftViewActivity's fields and routes clicks on the send-gift
 * and send-message buttons to onSendGiftUser and onWriteMessageClick. Every lookup is required, so
 * a missing view or one of the wrong type fails during construction. unbind() clears all fields
 * and listeners and then lets the base binding clean up its own part.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class BaseGiftViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseGiftViewActivity target;

  /**
   * The two button views are kept so that unbind() can detach their click listeners.
   */
  private View view7f0a0670;

  private View view7f0a0671;

  @UiThread
  public BaseGiftViewActivity_ViewBinding(BaseGiftViewActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseGiftViewActivity_ViewBinding(final BaseGiftViewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.gift_view_user_avatar_image_view, "field 'mAvatarImageView'", SimpleDraweeView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.gift_view_user_name_text_view, "field 'mNameTextView'", TextView.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.gift_view_time_text_view, "field 'mTimeTextView'", TextView.class);
    target.mGiftImageView = Utils.findRequiredViewAsType(source, R.id.gift_view_icon_image_view, "field 'mGiftImageView'", SimpleDraweeView.class);
    // Each button is looked up once and used both as the bound field, cast to TextView, and as the
    // click source, so the field and the handler share one view.
    view7f0a0670 = Utils.findRequiredView(source, R.id.gift_view_send_gift_button, "field 'mSendGiftView' and method 'onSendGiftUser'");
    target.mSendGiftView = Utils.castView(view7f0a0670, R.id.gift_view_send_gift_button, "field 'mSendGiftView'", TextView.class);
    // Debouncing ignores a click that arrives before the previous one has been reset on the main
    // thread, so a double tap does not start the next screen twice.
    view7f0a0670.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendGiftUser();
      }
    });
    view7f0a0671 = Utils.findRequiredView(source, R.id.gift_view_send_message_button, "field 'mSendMessageView' and method 'onWriteMessageClick'");
    target.mSendMessageView = Utils.castView(view7f0a0671, R.id.gift_view_send_message_button, "field 'mSendMessageView'", TextView.class);
    view7f0a0671.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWriteMessageClick();
      }
    });
    target.mRootContainer = Utils.findRequiredView(source, R.id.gift_view_root_container, "field 'mRootContainer'");
    target.mProgressView = Utils.findRequiredView(source, R.id.gift_view_progress_bar, "field 'mProgressView'");
    target.mRequestErrorView = Utils.findRequiredView(source, R.id.request_error, "field 'mRequestErrorView'");
    // No listener is attached to mRetryView here; the activity sets its own in onCreate.
    target.mRetryView = Utils.findRequiredView(source, R.id.button_retry, "field 'mRetryView'");
  }

  @Override
  public void unbind() {
    BaseGiftViewActivity target = this.target;
    // Calling unbind() a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarImageView = null;
    target.mNameTextView = null;
    target.mTimeTextView = null;
    target.mGiftImageView = null;
    target.mSendGiftView = null;
    target.mSendMessageView = null;
    target.mRootContainer = null;
    target.mProgressView = null;
    target.mRequestErrorView = null;
    target.mRetryView = null;

    view7f0a0670.setOnClickListener(null);
    view7f0a0670 = null;
    view7f0a0671.setOnClickListener(null);
    view7f0a0671 = null;

    super.unbind();
  }
}
