/*
 * Binds MutualPromoActivity's view fields and click handlers to the views under a given root using
 * ButterKnife utilities, and undoes this in unbind. The one-argument constructor uses the activity
 * window's decor view as that root. The four clickable views are kept in fields so unbind can
 * remove their listeners. findRequiredView throws when an id is missing from the layout.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class MutualPromoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MutualPromoActivity target;

  private View view2131362519;

  private View view2131364536;

  private View view2131364081;

  private View view2131362539;

  @UiThread
  public MutualPromoActivity_ViewBinding(MutualPromoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MutualPromoActivity_ViewBinding(final MutualPromoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The gift button is both bound to mGiftView and wired to onSendGiftUser.
    view = Utils.findRequiredView(source, R.id.button_gift, "field 'mGiftView' and method 'onSendGiftUser'");
    target.mGiftView = Utils.castView(view, R.id.button_gift, "field 'mGiftView'", TextView.class);
    view2131362519 = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier debounced
    // click is still being handled. This helps keep the handlers, which all call finish, from
    // running twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendGiftUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.mutual_avatar_other, "field 'mMutualAvatarImageView' and method 'onMutualAvatarClick'");
    target.mMutualAvatarImageView = Utils.castView(view, R.id.mutual_avatar_other, "field 'mMutualAvatarImageView'", SimpleDraweeView.class);
    view2131364536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMutualAvatarClick();
      }
    });
    target.myAvatar = Utils.findRequiredViewAsType(source, R.id.mutual_avatar_my, "field 'myAvatar'", SimpleDraweeView.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The close and write-message views are only looked up for their click handlers, so no
    // activity field is assigned.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
    view2131364081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_write_msg, "method 'onWriteMessageClick'");
    view2131362539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWriteMessageClick();
      }
    });
  }

  /**
   * Works only once: a second call throws because target was already set to null. Fields are
   * nulled and listeners detached before the base class unbinds.
   */
  @Override
  public void unbind() {
    MutualPromoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftView = null;
    target.mMutualAvatarImageView = null;
    target.myAvatar = null;
    target.clMain = null;
    target.tvTitle = null;

    view2131362519.setOnClickListener(null);
    view2131362519 = null;
    view2131364536.setOnClickListener(null);
    view2131364536 = null;
    view2131364081.setOnClickListener(null);
    view2131364081 = null;
    view2131362539.setOnClickListener(null);
    view2131362539 = null;

    super.unbind();
  }
}
