/*
 * Binds the views of a ConfirmEmailActivity layout to the activity's fields and attaches its save
 * and close click handlers, then undoes both on unbind. The constructor finds each view by id
 * under the source view, checks its type and stores it on the target. The two buttons get
 * debouncing listeners that forward to onSave and onCloseClick. Their views are kept in fields so
 * unbind can detach the listeners later. unbind may run only once: it throws on a second call, and
 * it clears the fields before handing off to the base binding.
 */
package ru.dratatra.sweetmeet.activity.email;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class ConfirmEmailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ConfirmEmailActivity target;

  /**
   * Save button view, kept only so unbind can remove its listener.
   */
  private View view7f09015a;

  /**
   * Close button view; the target has no field for it, so this is the only reference used to
   * detach its listener.
   */
  private View view7f090064;

  @UiThread
  public ConfirmEmailActivity_ViewBinding(ConfirmEmailActivity target) {
    // Defaults the search root to the window's decor view, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmEmailActivity_ViewBinding(final ConfirmEmailActivity target, View source) {
    // The base binding binds its own fields first, so the base class's views are set before these.
    super(target, source);

    this.target = target;

    View view;
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.tvDescription1 = Utils.findRequiredViewAsType(source, R.id.tvDescription1, "field 'tvDescription1'", TextView.class);
    target.ivDescription1 = Utils.findRequiredViewAsType(source, R.id.ivDescription1, "field 'ivDescription1'", ImageView.class);
    target.ivDescription2 = Utils.findRequiredViewAsType(source, R.id.ivDescription2, "field 'ivDescription2'", ImageView.class);
    target.ivDescription3 = Utils.findRequiredViewAsType(source, R.id.ivDescription3, "field 'ivDescription3'", ImageView.class);
    target.ivMainBG = Utils.findRequiredViewAsType(source, R.id.ivMainBG, "field 'ivMainBG'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The button is found once and used for both the field and the listener; the description
    // string names both for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onSave'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    view7f09015a = view;
    // Debouncing drops a repeat click that arrives in quick succession, so onSave is not run twice
    // by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.border = Utils.findRequiredView(source, R.id.border, "field 'border'");
    target.rvTags = Utils.findRequiredViewAsType(source, R.id.rvTags, "field 'rvTags'", RecyclerView.class);
    // Only a listener is attached here; no target field is written.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onCloseClick'");
    view7f090064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmEmailActivity target = this.target;
    // A null target means unbind already ran, so a second call fails rather than touching stale
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEmail = null;
    target.tvError = null;
    target.tvDescription1 = null;
    target.ivDescription1 = null;
    target.ivDescription2 = null;
    target.ivDescription3 = null;
    target.ivMainBG = null;
    target.tvTitle = null;
    target.btnSave = null;
    target.border = null;
    target.rvTags = null;

    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f090064.setOnClickListener(null);
    view7f090064 = null;

    // Base cleanup runs last, after this class has released its own views and listeners.
    super.unbind();
  }
}
