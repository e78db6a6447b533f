/*
 * Binds the views of an AdMobNativeAfterMessageAdActivity into its fields and clears them again,
 * layered on the base activity's binding. The constructor first lets BaseActivity_ViewBinding bind
 * the inherited fields. It then looks up each view of this activity by resource id under one root
 * view and writes it into the matching field of the target. unbind reverses that: it drops the
 * target reference, nulls every field it set, and only then hands off to the base unbind. One
 * binding instance supports one bind followed by one unbind.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class AdMobNativeAfterMessageAdActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields were filled. It is set once in the constructor and nulled by unbind,
   * which is how a second unbind is detected.
   */
  private AdMobNativeAfterMessageAdActivity target;

  /**
   * Entry point for activities: uses the window's decor view as the root, so every lookup searches
   * the activity's whole view hierarchy.
   */
  public AdMobNativeAfterMessageAdActivity_ViewBinding(AdMobNativeAfterMessageAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. The base binding runs first, so inherited fields are set
   * before the ones below.
   */
  public AdMobNativeAfterMessageAdActivity_ViewBinding(AdMobNativeAfterMessageAdActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Every lookup is optional: a view id missing from the inflated layout leaves the field null
    // instead of failing. This lets one binding serve layouts that hold only the app-ad views,
    // only the content-ad views, or both. A view that exists but has another type still fails the
    // type check, and the string names the field in that error.
    target.mAdControlWrapper = Utils.findOptionalViewAsType(source, R.id.ad_control_wrapper, "field 'mAdControlWrapper'", CardView.class);
    target.mAdDisableView = Utils.findOptionalViewAsType(source, R.id.ad_overlay_disable, "field 'mAdDisableView'", RelativeLayout.class);
    target.mAdCloser = Utils.findOptionalViewAsType(source, R.id.ad_closer, "field 'mAdCloser'", FrameLayout.class);
    target.mAdCloserImage = Utils.findOptionalViewAsType(source, R.id.ad_closer_image, "field 'mAdCloserImage'", ImageView.class);
    target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
    target.mAppAdView = Utils.findOptionalViewAsType(source, R.id.native_app_ad_container, "field 'mAppAdView'", RelativeLayout.class);
    target.mContentAdView = Utils.findOptionalViewAsType(source, R.id.native_content_ad_container, "field 'mContentAdView'", RelativeLayout.class);
    target.mNativeAdView = Utils.findOptionalViewAsType(source, R.id.native_ad_view, "field 'mNativeAdView'", UnifiedNativeAdView.class);
    target.mContentImage = Utils.findOptionalViewAsType(source, R.id.content_ad_image, "field 'mContentImage'", ImageView.class);
    target.mContentAdMedia = Utils.findOptionalViewAsType(source, R.id.content_ad_media, "field 'mContentAdMedia'", MediaView.class);
    target.mContentAdTextLayout = Utils.findOptionalViewAsType(source, R.id.content_ad_text_container, "field 'mContentAdTextLayout'", LinearLayout.class);
    target.mContentAdMediaContainer = Utils.findOptionalViewAsType(source, R.id.content_ad_media_container, "field 'mContentAdMediaContainer'", RelativeLayout.class);
    target.mContentClickToAction = Utils.findOptionalViewAsType(source, R.id.content_call_to_action, "field 'mContentClickToAction'", Button.class);
    target.mContentFavicon = Utils.findOptionalViewAsType(source, R.id.content_favicon, "field 'mContentFavicon'", ImageView.class);
    target.mContentBody = Utils.findOptionalViewAsType(source, R.id.content_body, "field 'mContentBody'", TextView.class);
    target.mContentDomain = Utils.findOptionalViewAsType(source, R.id.content_domain, "field 'mContentDomain'", TextView.class);
    target.mContentTitle = Utils.findOptionalViewAsType(source, R.id.content_title, "field 'mContentTitle'", TextView.class);
    target.mAppClickToAction = Utils.findOptionalViewAsType(source, R.id.app_call_to_action, "field 'mAppClickToAction'", Button.class);
    target.mAppAdImage = Utils.findOptionalViewAsType(source, R.id.app_image_legacy, "field 'mAppAdImage'", ImageView.class);
    target.mAppAdMedia = Utils.findOptionalViewAsType(source, R.id.app_image, "field 'mAppAdMedia'", MediaView.class);
    target.mAppAdIcon = Utils.findOptionalViewAsType(source, R.id.app_icon, "field 'mAppAdIcon'", ImageView.class);
    target.mAppBody = Utils.findOptionalViewAsType(source, R.id.app_body, "field 'mAppBody'", TextView.class);
    target.mAppStore = Utils.findOptionalViewAsType(source, R.id.app_store, "field 'mAppStore'", TextView.class);
    target.mAppRating = Utils.findOptionalViewAsType(source, R.id.app_rating, "field 'mAppRating'", RatingBar.class);
    target.mAppAdTitle = Utils.findOptionalViewAsType(source, R.id.app_title, "field 'mAppAdTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local and clears the field before touching any view, so a repeated
    // call hits the null check and throws instead of running twice.
    AdMobNativeAfterMessageAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the views so the activity no longer holds the old hierarchy. The fields
    // cleared here must match the set bound in the constructor.
    target.mAdControlWrapper = null;
    target.mAdDisableView = null;
    target.mAdCloser = null;
    target.mAdCloserImage = null;
    target.mRefuseCloser = null;
    target.mAppAdView = null;
    target.mContentAdView = null;
    target.mNativeAdView = null;
    target.mContentImage = null;
    target.mContentAdMedia = null;
    target.mContentAdTextLayout = null;
    target.mContentAdMediaContainer = null;
    target.mContentClickToAction = null;
    target.mContentFavicon = null;
    target.mContentBody = null;
    target.mContentDomain = null;
    target.mContentTitle = null;
    target.mAppClickToAction = null;
    target.mAppAdImage = null;
    target.mAppAdMedia = null;
    target.mAppAdIcon = null;
    target.mAppBody = null;
    target.mAppStore = null;
    target.mAppRating = null;
    target.mAppAdTitle = null;

    // The base unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
