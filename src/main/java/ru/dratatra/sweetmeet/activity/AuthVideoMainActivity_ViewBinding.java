/*
 * Binds the login screen's googleBtn, fbBtn, registerBtn and signInBtn, its agreement and privacy
 * texts and its video layout from a view tree onto the activity's fields, and nulls them on
 * unbind. Base-class views are bound before these in the constructor and released after them in
 * unbind.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import egolabsapps.basicodemine.videolayout.VideoLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class AuthVideoMainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthVideoMainActivity target;

  @UiThread
  public AuthVideoMainActivity_ViewBinding(AuthVideoMainActivity target) {
    // Defaults the search root to the window's decor view, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthVideoMainActivity_ViewBinding(AuthVideoMainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the given class; R.id.login,
    // for example, must be a TextView here.
    target.googleBtn = Utils.findRequiredViewAsType(source, R.id.btn_login_google, "field 'googleBtn'", RelativeLayout.class);
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'registerBtn'", Button.class);
    target.fbBtn = Utils.findRequiredViewAsType(source, R.id.btn_login_fb, "field 'fbBtn'", RelativeLayout.class);
    target.signInBtn = Utils.findRequiredViewAsType(source, R.id.login, "field 'signInBtn'", TextView.class);
    target.agreement = Utils.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", TextView.class);
    target.privacy = Utils.findRequiredViewAsType(source, R.id.privacy, "field 'privacy'", TextView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", VideoLayout.class);
  }

  @Override
  public void unbind() {
    AuthVideoMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind throws instead of clearing a second
    // time.
    this.target = null;

    target.googleBtn = null;
    target.registerBtn = null;
    target.fbBtn = null;
    target.signInBtn = null;
    target.agreement = null;
    target.privacy = null;
    target.videoLayout = null;

    super.unbind();
  }
}
