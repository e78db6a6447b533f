/*
 * Finds the views of the newer profile screen in a root view, assigns them to fields of a
 * BaseMyProfileNewFragment, and clears them on unbind. The constructor does every lookup in one
 * pass and must run on the UI thread after the layout exists. unbind releases the references and
 * may be called only once. Besides the shared header and optional Instagram views, it binds the
 * voice recording controls and the VIP trial boxes, all of which are required.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.viewpagerindicator.UnderlinePageIndicator;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.audio.AudioPeeksVisualizerBarView;
import ru.dratatra.sweetmeet.widget.GameCardTabletRootLayout;

public class BaseMyProfileNewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private BaseMyProfileNewFragment target;

  /**
   * Each required lookup below throws IllegalStateException naming the field if its id is missing
   * from source or holds the wrong type, so the layout must contain all of them.
   */
  @UiThread
  public BaseMyProfileNewFragment_ViewBinding(BaseMyProfileNewFragment target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredView(source, R.id.my_profile_content_view, "field 'mContentView'");
    // Optional: null on layouts without this id, so the fragment needs a null check before using
    // it.
    target.mGameCardTabletRootLayout = Utils.findOptionalViewAsType(source, R.id.my_profile_tablet_root_layout, "field 'mGameCardTabletRootLayout'", GameCardTabletRootLayout.class);
    target.mPhotoIndicatorTextView = Utils.findRequiredViewAsType(source, R.id.my_profile_pager_indicator_text_view, "field 'mPhotoIndicatorTextView'", TextView.class);
    target.mInstagramConnectionWrapper = Utils.findOptionalViewAsType(source, R.id.my_profile_instagram_connection_wrapper, "field 'mInstagramConnectionWrapper'", RelativeLayout.class);
    target.mInstagramConnectTextView = Utils.findOptionalViewAsType(source, R.id.my_profile_instagram_connect_text_view, "field 'mInstagramConnectTextView'", TextView.class);
    target.mInstagramPhotoContainer = Utils.findOptionalViewAsType(source, R.id.my_profile_instagram_photos, "field 'mInstagramPhotoContainer'", ViewGroup.class);
    target.mInstagramPhotoViewPager = Utils.findOptionalViewAsType(source, R.id.my_profile_instagram_photo_view_pager, "field 'mInstagramPhotoViewPager'", ViewPager.class);
    target.mInstagramPagerIndicator = Utils.findOptionalViewAsType(source, R.id.my_profile_instagram_photo_indicator, "field 'mInstagramPagerIndicator'", UnderlinePageIndicator.class);
    // Raw findViewById with no type check; the field is null when the layout lacks the preloader
    // or error view.
    target.mInstagramPhotoPreLoader = source.findViewById(R.id.my_profile_instagram_photo_preloader);
    target.mInstagramErrorView = source.findViewById(R.id.my_profile_instagram_error_text_view);
    // The voice section's views are all required, so a layout missing any of them fails at
    // construction rather than at first use.
    target.mStartContainer = Utils.findRequiredViewAsType(source, R.id.user_voice_start_container, "field 'mStartContainer'", RelativeLayout.class);
    target.mRecordContainer = Utils.findRequiredViewAsType(source, R.id.user_voice_record_container, "field 'mRecordContainer'", RelativeLayout.class);
    target.mPlayContainer = Utils.findRequiredViewAsType(source, R.id.user_voice_play_container, "field 'mPlayContainer'", RelativeLayout.class);
    target.mRecordTextHint = Utils.findRequiredViewAsType(source, R.id.user_voice_record_hint, "field 'mRecordTextHint'", TextView.class);
    target.mPlayControl = Utils.findRequiredViewAsType(source, R.id.user_voice_play_control, "field 'mPlayControl'", ImageButton.class);
    target.mRemoveBtn = Utils.findRequiredViewAsType(source, R.id.user_voice_remove_btn, "field 'mRemoveBtn'", ImageView.class);
    target.mUploadAudioBar = Utils.findRequiredViewAsType(source, R.id.user_voice_upload_progress, "field 'mUploadAudioBar'", ProgressBar.class);
    target.mPrepareAudioBar = Utils.findRequiredViewAsType(source, R.id.user_voice_prepare_play_bar, "field 'mPrepareAudioBar'", ProgressBar.class);
    target.mRemoveAudioBar = Utils.findRequiredViewAsType(source, R.id.user_voice_remove_bar, "field 'mRemoveAudioBar'", ProgressBar.class);
    target.mRecordControl = Utils.findRequiredViewAsType(source, R.id.user_voice_record_control, "field 'mRecordControl'", ImageButton.class);
    // Bound to the custom AudioPeeksVisualizerBarView class; the view at this id must be that
    // class or a subclass, or the cast check fails.
    target.mPeeksVisualizer = Utils.findRequiredViewAsType(source, R.id.user_voice_visializer, "field 'mPeeksVisualizer'", AudioPeeksVisualizerBarView.class);
    // Both VIP boxes and the trial text are required, so the layout must contain the trial and
    // non-trial boxes together.
    target.mBoxNotTrial = Utils.findRequiredViewAsType(source, R.id.vip_box_not_trial, "field 'mBoxNotTrial'", LinearLayout.class);
    target.mBoxTrial = Utils.findRequiredViewAsType(source, R.id.vip_box_trial, "field 'mBoxTrial'", LinearLayout.class);
    target.mTrialTextView = Utils.findRequiredViewAsType(source, R.id.vip_box_trial_text, "field 'mTrialTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMyProfileNewFragment target = this.target;
    // Throws on a second call, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared so this binding stops referencing the fragment and a
    // repeat call fails at the check above.
    this.target = null;

    // Clearing the fields releases the views for garbage collection; fragment code must not read
    // them between unbind and the next binding.
    target.mContentView = null;
    target.mGameCardTabletRootLayout = null;
    target.mPhotoIndicatorTextView = null;
    target.mInstagramConnectionWrapper = null;
    target.mInstagramConnectTextView = null;
    target.mInstagramPhotoContainer = null;
    target.mInstagramPhotoViewPager = null;
    target.mInstagramPagerIndicator = null;
    target.mInstagramPhotoPreLoader = null;
    target.mInstagramErrorView = null;
    target.mStartContainer = null;
    target.mRecordContainer = null;
    target.mPlayContainer = null;
    target.mRecordTextHint = null;
    target.mPlayControl = null;
    target.mRemoveBtn = null;
    target.mUploadAudioBar = null;
    target.mPrepareAudioBar = null;
    target.mRemoveAudioBar = null;
    target.mRecordControl = null;
    target.mPeeksVisualizer = null;
    target.mBoxNotTrial = null;
    target.mBoxTrial = null;
    target.mTrialTextView = null;
  }
}
