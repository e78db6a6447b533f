/*
 * Binds LikesActivity's annotated view fields by looking each id up in a source view, which is the
 * window's decor view when only the activity is given. Required views come from
 * Utils.findRequiredView calls, which throw if the id is absent or of the wrong type; the menu
 * indicator is optional. unbind nulls every field it set and may be called only once.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class LikesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LikesActivity target;

  @UiThread
  public LikesActivity_ViewBinding(LikesActivity target) {
    // Uses the whole window as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikesActivity_ViewBinding(LikesActivity target, View source) {
    super(target, source);

    this.target = target;

    target.requestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'requestErrorBlock'");
    target.listView = Utils.findRequiredViewAsType(source, R.id.likes_list, "field 'listView'", ListView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.likes_progress_view, "field 'progressView'", RelativeLayout.class);
    target.listEmpty = Utils.findRequiredViewAsType(source, R.id.likes_list_empty, "field 'listEmpty'", LinearLayout.class);
    target.listEmptyText = Utils.findRequiredViewAsType(source, R.id.likes_list_empty_text, "field 'listEmptyText'", TextView.class);
    target.buttonRetry = Utils.findRequiredViewAsType(source, R.id.button_retry, "field 'buttonRetry'", Button.class);
    target.buttonGame = Utils.findRequiredViewAsType(source, R.id.likes_btn_game, "field 'buttonGame'", Button.class);
    // Optional: plain findViewById, so it may be null.
    target.mIndicatorInMenu = source.findViewById(R.id.indicator_counters_in_menu);
  }

  @Override
  public void unbind() {
    LikesActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.requestErrorBlock = null;
    target.listView = null;
    target.progressView = null;
    target.listEmpty = null;
    target.listEmptyText = null;
    target.buttonRetry = null;
    target.buttonGame = null;
    target.mIndicatorInMenu = null;

    // Base class bindings are released after this class's own fields.
    super.unbind();
  }
}
