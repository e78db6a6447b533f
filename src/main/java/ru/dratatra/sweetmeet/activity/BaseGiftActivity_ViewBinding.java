/*
 * Binds the views of a BaseGiftActivity layout into the activity's fields and wires the retry
 * button to the activity's retry() method. unbind() reverses these steps. The coins holder is
 * looked up as optional, so it stays null when the layout lacks it. Every other lookup is required
 * and fails during construction if its view is missing. The base-class binding runs first in the
 * constructor and last in unbind().
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class BaseGiftActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseGiftActivity target;

  private View view7f0a02e2;

  @UiThread
  public BaseGiftActivity_ViewBinding(BaseGiftActivity target) {
    // With no source given, views are searched from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseGiftActivity_ViewBinding(final BaseGiftActivity target, View source) {
    super(target, source);

    this.target = target;

    target.coinsBoxToolbarHolder = Utils.findOptionalViewAsType(source, R.id.coins_box_in_toolbar_holder, "field 'coinsBoxToolbarHolder'", FrameLayout.class);
    target.mPreloaderView = Utils.findRequiredView(source, R.id.preloader, "field 'mPreloaderView'");
    target.mRequestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'mRequestErrorBlock'");
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager2.class);
    view7f0a02e2 = Utils.findRequiredView(source, R.id.button_retry, "method 'retry'");
    // The debouncing listener ignores a click that arrives before the previous one has been reset
    // on the main thread, so a quick double tap calls retry() only once.
    view7f0a02e2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.retry();
      }
    });
  }

  @Override
  public void unbind() {
    BaseGiftActivity target = this.target;
    // A second call fails fast here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coinsBoxToolbarHolder = null;
    target.mPreloaderView = null;
    target.mRequestErrorBlock = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    view7f0a02e2.setOnClickListener(null);
    view7f0a02e2 = null;

    super.unbind();
  }
}
