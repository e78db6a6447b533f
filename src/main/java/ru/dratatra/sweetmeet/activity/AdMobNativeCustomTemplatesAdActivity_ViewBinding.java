/*
 * Binds views from the ad activity's layout into that activity's fields, then clears them again. A
 * constructor looks up each view id inside a source view and assigns the result to the matching
 * field. Twelve lookups are optional and leave the field null when the id is absent. Two are
 * required and fail instead. unbind() nulls every bound field and drops the activity reference, so
 * it works once per binding.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import ru.dratatra.sweetmeet.R;

public class AdMobNativeCustomTemplatesAdActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; a null value marks the binding as already cleared.
   */
  private AdMobNativeCustomTemplatesAdActivity target;

  public AdMobNativeCustomTemplatesAdActivity_ViewBinding(
      AdMobNativeCustomTemplatesAdActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs, or the lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  public AdMobNativeCustomTemplatesAdActivity_ViewBinding(AdMobNativeCustomTemplatesAdActivity target,
      View source) {
    this.target = target;

    target.mAdDisableView = Utils.findOptionalViewAsType(source, R.id.ad_overlay_disable, "field 'mAdDisableView'", RelativeLayout.class);
    target.mAdCloserContainer = Utils.findOptionalViewAsType(source, R.id.advert_closer_container, "field 'mAdCloserContainer'", LinearLayout.class);
    target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
    target.mAppAdView = Utils.findOptionalViewAsType(source, R.id.native_app_ad_container, "field 'mAppAdView'", RelativeLayout.class);
    target.mNativeAdView = Utils.findOptionalViewAsType(source, R.id.native_ad_view, "field 'mNativeAdView'", UnifiedNativeAdView.class);
    target.mAppClickToAction = Utils.findOptionalViewAsType(source, R.id.app_call_to_action, "field 'mAppClickToAction'", Button.class);
    target.mAppAdMedia = Utils.findOptionalViewAsType(source, R.id.app_image, "field 'mAppAdMedia'", MediaView.class);
    target.mAppAdIcon = Utils.findOptionalViewAsType(source, R.id.app_icon, "field 'mAppAdIcon'", ImageView.class);
    target.mAppBody = Utils.findOptionalViewAsType(source, R.id.app_body, "field 'mAppBody'", TextView.class);
    target.mAppStore = Utils.findOptionalViewAsType(source, R.id.app_store, "field 'mAppStore'", TextView.class);
    target.mAppRating = Utils.findOptionalViewAsType(source, R.id.app_rating, "field 'mAppRating'", RatingBar.class);
    target.mAppAdTitle = Utils.findOptionalViewAsType(source, R.id.app_title, "field 'mAppAdTitle'", TextView.class);
    // Required lookups throw when the id is missing, so any layout used with this activity must
    // contain the timer text and close image.
    target.mAdvertTimerView = Utils.findRequiredViewAsType(source, R.id.advert_timer_view, "field 'mAdvertTimerView'", TextView.class);
    target.mAdvertCloseAvaliableImage = Utils.findRequiredViewAsType(source, R.id.close_avaliable_image, "field 'mAdvertCloseAvaliableImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdMobNativeCustomTemplatesAdActivity target = this.target;
    // A second unbind() throws here instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means any later call hits the check above.
    this.target = null;

    target.mAdDisableView = null;
    target.mAdCloserContainer = null;
    target.mRefuseCloser = null;
    target.mAppAdView = null;
    target.mNativeAdView = null;
    target.mAppClickToAction = null;
    target.mAppAdMedia = null;
    target.mAppAdIcon = null;
    target.mAppBody = null;
    target.mAppStore = null;
    target.mAppRating = null;
    target.mAppAdTitle = null;
    target.mAdvertTimerView = null;
    target.mAdvertCloseAvaliableImage = null;
  }
}
