/*
 * Binds the search screen's five views onto the activity's fields by id and releases them again on
 * unbind. The one-argument constructor uses the window's decor view as the root to search. Each
 * lookup is typed, and ButterKnife's findRequiredViewAsType fails if a view is absent. unbind may
 * run only once.
 */
package ru.dratatra.sweetmeet.activity.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class SettingsUserSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SettingsUserSearchActivity target;

  @UiThread
  public SettingsUserSearchActivity_ViewBinding(SettingsUserSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsUserSearchActivity_ViewBinding(SettingsUserSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // The string names the field so that a failed lookup reports which binding was missing.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mClearTextView = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'mClearTextView'", ImageView.class);
    target.mSearchField = Utils.findRequiredViewAsType(source, R.id.search_message_field, "field 'mSearchField'", EditText.class);
    target.mSeachBtn = Utils.findRequiredViewAsType(source, R.id.search_btn, "field 'mSeachBtn'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SettingsUserSearchActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mClearTextView = null;
    target.mSearchField = null;
    target.mSeachBtn = null;
    target.mRecyclerView = null;

    // The base bindings are released after this class's own fields.
    super.unbind();
  }
}
