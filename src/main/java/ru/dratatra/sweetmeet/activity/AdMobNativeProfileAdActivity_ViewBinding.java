/*
 * Fills the view fields of AdMobNativeProfileAdActivity with views found under a root view, and
 * clears them again on unbind. The constructor runs the base binding first. It then looks up each
 * id with ButterKnife's optional lookup, so an id absent from the layout leaves its field null
 * instead of failing, and the activity must null-check these fields. unbind clears this class's
 * fields first and the base class's last. An instance can be unbound only once.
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

public class AdMobNativeProfileAdActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  private AdMobNativeProfileAdActivity target;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's content can
   * be found by id.
   */
  public AdMobNativeProfileAdActivity_ViewBinding(AdMobNativeProfileAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdMobNativeProfileAdActivity_ViewBinding(AdMobNativeProfileAdActivity target, View source) {
    // Base-class fields are bound before this class's, the reverse of the order used in unbind.
    super(target, source);

    this.target = target;

    // Each string names the field in ButterKnife's error message, which is raised only when a view
    // with that id exists but is not of the requested class; a missing id just yields null.
    target.mAdControlWrapper = Utils.findOptionalViewAsType(source, R.id.ad_control_wrapper, "field 'mAdControlWrapper'", CardView.class);
    target.mAdDisableView = Utils.findOptionalViewAsType(source, R.id.ad_overlay_disable, "field 'mAdDisableView'", RelativeLayout.class);
    target.mAdCloser = Utils.findOptionalViewAsType(source, R.id.ad_closer, "field 'mAdCloser'", FrameLayout.class);
    target.mAdCloserImage = Utils.findOptionalViewAsType(source, R.id.ad_closer_image, "field 'mAdCloserImage'", ImageView.class);
    target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
    // Both the app-install and content ad containers are looked up; whichever one the layout lacks
    // stays null.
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
    // app_image_legacy is bound as a plain ImageView, while app_image below is bound as the SDK's
    // MediaView, so the layout must give the two ids different view types.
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
    AdMobNativeProfileAdActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the activity release its view hierarchy once unbound.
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

    // The base class's bindings are cleared last, after this class's fields.
    super.unbind();
  }
}
