/*
 * Binds the fragment's view fields from a root view and later clears them. A missing required view
 * makes the binding throw, while optional views stay null. The connect button gets a debouncing
 * click listener that calls connectIg, and the same view is kept in view7f0a0cf2 so unbind can
 * remove that listener. unbind nulls each bound field and may run only once.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.viewpagerindicator.UnderlinePageIndicator;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.GameCardTabletRootLayout;

public class BaseProfileFragment_ViewBinding implements Unbinder {
  private BaseProfileFragment target;

  /**
   * Holds the connect button so its listener can be detached after the target reference is
   * cleared.
   */
  private View view7f0a0cf2;

  @UiThread
  public BaseProfileFragment_ViewBinding(final BaseProfileFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.profile_images, "field 'mViewPager'", ViewPager.class);
    target.mPhotoIndicatorTextView = Utils.findRequiredViewAsType(source, R.id.profile_pager_indicator_text_view, "field 'mPhotoIndicatorTextView'", TextView.class);
    target.mTabletRootLayout = Utils.findOptionalViewAsType(source, R.id.profile_tablet_root_layout, "field 'mTabletRootLayout'", GameCardTabletRootLayout.class);
    target.mIgRootContainer = Utils.findOptionalViewAsType(source, R.id.profile_instagram_root_container, "field 'mIgRootContainer'", ViewGroup.class);
    target.mIgPhotoContainer = Utils.findOptionalViewAsType(source, R.id.profile_instagram_photo_container, "field 'mIgPhotoContainer'", ViewGroup.class);
    // Plain findViewById: the preloader and the connect offer stay null when absent, and their
    // type is not checked.
    target.mIgPhotosPreloader = source.findViewById(R.id.profile_instagram_photo_preloader);
    target.mIgPhotosPager = Utils.findOptionalViewAsType(source, R.id.profile_instagram_photo_view_pager, "field 'mIgPhotosPager'", ViewPager.class);
    target.mIgPhotosIndicator = Utils.findOptionalViewAsType(source, R.id.profile_instagram_photo_indicator, "field 'mIgPhotosIndicator'", UnderlinePageIndicator.class);
    target.mIgConnectOfferView = source.findViewById(R.id.profile_instagram_connect_offer_container);
    // Required lookup: binding fails if the layout has no connect button.
    view = Utils.findRequiredView(source, R.id.profile_instagram_connect_button, "method 'connectIg'");
    target.mIgConnectButton = view;
    view7f0a0cf2 = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a double
    // tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectIg();
      }
    });
    target.mUserId = Utils.findOptionalViewAsType(source, R.id.profile_user_id, "field 'mUserId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseProfileFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mPhotoIndicatorTextView = null;
    target.mTabletRootLayout = null;
    target.mIgRootContainer = null;
    target.mIgPhotoContainer = null;
    target.mIgPhotosPreloader = null;
    target.mIgPhotosPager = null;
    target.mIgPhotosIndicator = null;
    target.mIgConnectOfferView = null;
    target.mIgConnectButton = null;
    target.mUserId = null;

    // Removes the click listener so the button no longer calls into the released fragment.
    view7f0a0cf2.setOnClickListener(null);
    view7f0a0cf2 = null;
  }
}
