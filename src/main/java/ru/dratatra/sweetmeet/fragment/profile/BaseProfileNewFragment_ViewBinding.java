/*
 * Binds the views of an inflated profile layout to the fields of a BaseProfileNewFragment and
 * routes clicks on the Instagram connect button to target.connectIg(). The constructor fills every
 * field from the source view and must run on the UI thread. unbind() then nulls those same fields
 * and detaches the click listener. Binding works only once per instance: after unbind the stored
 * target is null, so a second unbind throws IllegalStateException.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.viewpagerindicator.UnderlinePageIndicator;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.GameCardTabletRootLayout;

public class BaseProfileNewFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It stays set until unbind(), which nulls it to mark the
   * bindings as cleared.
   */
  private BaseProfileNewFragment target;

  /**
   * Kept apart from target.mIgConnectButton so that unbind() can still remove the click listener
   * after the target field has been nulled.
   */
  private View igConnectButtonView;

  @UiThread
  public BaseProfileNewFragment_ViewBinding(final BaseProfileNewFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view is not a ViewPager. The quoted
    // text only names the field in that error message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.profile_images, "field 'mViewPager'", ViewPager.class);
    target.mPhotoIndicatorTextView = Utils.findRequiredViewAsType(source, R.id.profile_pager_indicator_text_view, "field 'mPhotoIndicatorTextView'", TextView.class);
    // Optional lookups leave the field null when the layout has no view with this id, so the
    // fragment must null-check these fields before use.
    target.mTabletRootLayout = Utils.findOptionalViewAsType(source, R.id.profile_tablet_root_layout, "field 'mTabletRootLayout'", GameCardTabletRootLayout.class);
    target.mIgRootContainer = Utils.findOptionalViewAsType(source, R.id.profile_instagram_root_container, "field 'mIgRootContainer'", ViewGroup.class);
    target.mIgPhotoContainer = Utils.findOptionalViewAsType(source, R.id.profile_instagram_photo_container, "field 'mIgPhotoContainer'", ViewGroup.class);
    // A plain lookup with no type check. It yields null if the id is absent, and the fragment
    // field's declared type decides what it accepts.
    target.mIgPhotosPreloader = source.findViewById(R.id.profile_instagram_photo_preloader);
    target.mIgPhotosPager = Utils.findOptionalViewAsType(source, R.id.profile_instagram_photo_view_pager, "field 'mIgPhotosPager'", ViewPager.class);
    target.mIgPhotosIndicator = Utils.findOptionalViewAsType(source, R.id.profile_instagram_photo_indicator, "field 'mIgPhotosIndicator'", UnderlinePageIndicator.class);
    target.mIgConnectOfferView = source.findViewById(R.id.profile_instagram_connect_offer_container);
    // Required because a click listener is attached below. A layout without this button fails here
    // instead of silently losing the handler.
    View connectButton = Utils.findRequiredView(source, R.id.profile_instagram_connect_button, "method 'connectIg'");
    target.mIgConnectButton = connectButton;
    igConnectButtonView = connectButton;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks calls connectIg()
    // only once.
    connectButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.connectIg();
      }
    });
    target.mUserId = Utils.findOptionalViewAsType(source, R.id.profile_user_id, "field 'mUserId'", TextView.class);
    target.mPrepareAudioBar = Utils.findRequiredViewAsType(source, R.id.user_voice_prepare_play_bar, "field 'mPrepareAudioBar'", ProgressBar.class);
    target.mPrivatePhotoContainer = Utils.findRequiredViewAsType(source, R.id.private_photo_container, "field 'mPrivatePhotoContainer'", LinearLayout.class);
    target.mFirstPrivateImage = Utils.findRequiredViewAsType(source, R.id.private_photo_first_image, "field 'mFirstPrivateImage'", SimpleDraweeView.class);
    target.mSecondPrivateImage = Utils.findRequiredViewAsType(source, R.id.private_photo_second_image, "field 'mSecondPrivateImage'", SimpleDraweeView.class);
    target.mPrivatePhotoLock = Utils.findRequiredViewAsType(source, R.id.private_photo_lock, "field 'mPrivatePhotoLock'", ImageView.class);
    target.mPrivatePhotoDiamond = Utils.findRequiredViewAsType(source, R.id.private_photo_diamond, "field 'mPrivatePhotoDiamond'", ImageView.class);
    target.mPrivatePhotoHint = Utils.findRequiredViewAsType(source, R.id.private_photo_hint, "field 'mPrivatePhotoHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseProfileNewFragment target = this.target;
    // Guards against a double unbind. Clearing this.target right after the check makes any later
    // call fail too.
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
    target.mPrepareAudioBar = null;
    target.mPrivatePhotoContainer = null;
    target.mFirstPrivateImage = null;
    target.mSecondPrivateImage = null;
    target.mPrivatePhotoLock = null;
    target.mPrivatePhotoDiamond = null;
    target.mPrivatePhotoHint = null;

    // Removing the listener drops the anonymous class, which holds target, so the button no longer
    // keeps the fragment reachable after unbind.
    igConnectButtonView.setOnClickListener(null);
    igConnectButtonView = null;
  }
}
