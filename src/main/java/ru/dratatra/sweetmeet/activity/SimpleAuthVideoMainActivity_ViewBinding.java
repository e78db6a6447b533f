/*
 * Looks up the thirteen views of the video sign-up screen in a given root view and stores them in
 * fields of SimpleAuthVideoMainActivity, then clears those fields again on unbind. Both
 * constructors run the parent binding first, and unbind reverses that order by clearing these
 * fields before releasing the parent.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import egolabsapps.basicodemine.videolayout.VideoLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class SimpleAuthVideoMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SimpleAuthVideoMainActivity target;

  @UiThread
  public SimpleAuthVideoMainActivity_ViewBinding(SimpleAuthVideoMainActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set when this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleAuthVideoMainActivity_ViewBinding(SimpleAuthVideoMainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id, or a view of a different class than the one given,
    // throws an exception naming the field. The layout must therefore contain every one of these
    // ids with the listed type.
    target.welcomeTitle = Utils.findRequiredViewAsType(source, R.id.welcome_title, "field 'welcomeTitle'", TextView.class);
    target.genderContainerView = Utils.findRequiredViewAsType(source, R.id.auth_video_gender_container, "field 'genderContainerView'", LinearLayout.class);
    target.registerPhoneContainerView = Utils.findRequiredViewAsType(source, R.id.auth_video_registration_phone_container, "field 'registerPhoneContainerView'", LinearLayout.class);
    target.registerManBtn = Utils.findRequiredViewAsType(source, R.id.auth_man_btn, "field 'registerManBtn'", Button.class);
    target.registerWomanBtn = Utils.findRequiredViewAsType(source, R.id.auth_woman_btn, "field 'registerWomanBtn'", Button.class);
    target.registerPhoneBtn = Utils.findRequiredViewAsType(source, R.id.auth_register_phone_btn, "field 'registerPhoneBtn'", Button.class);
    // The fb button is bound as a RelativeLayout container, and its icon and text are bound as
    // separate views.
    target.fbBtn = Utils.findRequiredViewAsType(source, R.id.btn_login_fb, "field 'fbBtn'", RelativeLayout.class);
    target.fbBtnIcon = Utils.findRequiredViewAsType(source, R.id.fb_btn_icon, "field 'fbBtnIcon'", ImageView.class);
    target.fbBtnText = Utils.findRequiredViewAsType(source, R.id.auth_fb_btn_text, "field 'fbBtnText'", TextView.class);
    target.signInBtn = Utils.findRequiredViewAsType(source, R.id.login, "field 'signInBtn'", TextView.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    target.privacy = Utils.findRequiredViewAsType(source, R.id.privacy, "field 'privacy'", TextView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", VideoLayout.class);
  }

  @Override
  public void unbind() {
    SimpleAuthVideoMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later unbind call fails at the
    // check above instead of clearing them twice.
    this.target = null;

    target.welcomeTitle = null;
    target.genderContainerView = null;
    target.registerPhoneContainerView = null;
    target.registerManBtn = null;
    target.registerWomanBtn = null;
    target.registerPhoneBtn = null;
    target.fbBtn = null;
    target.fbBtnIcon = null;
    target.fbBtnText = null;
    target.signInBtn = null;
    target.agreement = null;
    target.privacy = null;
    target.videoLayout = null;

    super.unbind();
  }
}
