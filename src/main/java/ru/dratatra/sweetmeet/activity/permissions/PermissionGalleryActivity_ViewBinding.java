/*
 * Connects PermissionGalleryActivity's view fields and click methods to the views in its layout,
 * and removes those connections on unbind. The constructor looks up each required view by id and
 * writes it into the activity's fields. It attaches debouncing click listeners that call
 * btnSettings and btnCancel, and it keeps those two views privately so unbind can detach them. The
 * base binding class binds and unbinds its own views through the super calls.
 */
package ru.dratatra.sweetmeet.activity.permissions;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class PermissionGalleryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PermissionGalleryActivity target;

  private View btnSettingsView;

  private View btnCancelView;

  @UiThread
  public PermissionGalleryActivity_ViewBinding(PermissionGalleryActivity target) {
    // The window's decor view is used as the root, so lookups search the whole activity hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionGalleryActivity_ViewBinding(final PermissionGalleryActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_settings, "field 'mBtnSettings' and method 'btnSettings'");
    target.mBtnSettings = view;
    btnSettingsView = view;
    // The debouncing listener ignores clicks that follow another click too closely, so repeated
    // taps do not open settings twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSettings();
      }
    });
    // No listener is attached to mBtnRequest here; its click handler is set in the activity's
    // onCreate.
    target.mBtnRequest = Utils.findRequiredView(source, R.id.btn_request, "field 'mBtnRequest'");
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.permission_gallery_title, "field 'mTitle'", TextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.permission_gallery_text, "field 'mText'", TextView.class);
    // The cancel button is stored only in this binding, not in a field of the activity.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'btnCancel'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel();
      }
    });
  }

  @Override
  public void unbind() {
    PermissionGalleryActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnSettings = null;
    target.mBtnRequest = null;
    target.mTitle = null;
    target.mText = null;

    // Detaching the listeners drops their references to the activity held by the anonymous
    // classes.
    btnSettingsView.setOnClickListener(null);
    btnSettingsView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    super.unbind();
  }
}
