/*
 * Connects AdMobNativeAdActivity's view fields to its layout's views and clears them again. The
 * one-argument constructor uses the window's decor view as the source. The two-argument one binds
 * the base fields through BaseActivity_ViewBinding first, then looks up each id with
 * findOptionalViewAsType, which leaves a field null when the layout lacks that id. unbind clears
 * these fields and then the base's, and it can run only once.
 */
package ru.dratatra.sweetmeet.activity.ad;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

/**
 * Binds the activity's view fields. All of them are optional, since the layouts of the templates
 * differ.
 */
public class AdMobNativeAdActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Held until unbind. Null afterwards marks the bindings as cleared.
     */
    private AdMobNativeAdActivity target;

    @UiThread
    public AdMobNativeAdActivity_ViewBinding(AdMobNativeAdActivity target) {
        // Binds against the whole window, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdMobNativeAdActivity_ViewBinding(AdMobNativeAdActivity target, View source) {
        // The base bindings run first, so the common fields are in place before these.
        super(target, source);

        this.target = target;

        // Each lookup passes the field's name for the error text when a view has the wrong type. A
        // missing id only yields null.
        target.mNativeAdView = Utils.findOptionalViewAsType(source, R.id.native_ad_view, "field 'mNativeAdView'", NativeAdView.class);
        target.mContentAdMedia = Utils.findOptionalViewAsType(source, R.id.content_ad_media, "field 'mContentAdMedia'", MediaView.class);
        target.mContentAdMediaContainer = Utils.findOptionalViewAsType(source, R.id.content_ad_media_container, "field 'mContentAdMediaContainer'", RelativeLayout.class);
        target.mContentAdTextLayout = Utils.findOptionalViewAsType(source, R.id.content_ad_text_container, "field 'mContentAdTextLayout'", LinearLayout.class);
        // Content and app containers, one for each ad template kind.
        target.mContentAdView = Utils.findOptionalViewAsType(source, R.id.native_content_ad_container, "field 'mContentAdView'", RelativeLayout.class);
        target.mContentImage = Utils.findOptionalViewAsType(source, R.id.content_ad_image, "field 'mContentImage'", ImageView.class);
        target.mContentFavicon = Utils.findOptionalViewAsType(source, R.id.content_favicon, "field 'mContentFavicon'", ImageView.class);
        target.mContentDomain = Utils.findOptionalViewAsType(source, R.id.content_domain, "field 'mContentDomain'", TextView.class);
        target.mContentBody = Utils.findOptionalViewAsType(source, R.id.content_body, "field 'mContentBody'", TextView.class);
        target.mContentClickToAction = Utils.findOptionalViewAsType(source, R.id.content_call_to_action, "field 'mContentClickToAction'", Button.class);
        target.mContentTitle = Utils.findOptionalViewAsType(source, R.id.content_title, "field 'mContentTitle'", TextView.class);
        target.mAppAdTitle = Utils.findOptionalViewAsType(source, R.id.app_title, "field 'mAppAdTitle'", TextView.class);
        target.mAppAdIcon = Utils.findOptionalViewAsType(source, R.id.app_icon, "field 'mAppAdIcon'", ImageView.class);
        target.mAppClickToAction = Utils.findOptionalViewAsType(source, R.id.app_call_to_action, "field 'mAppClickToAction'", Button.class);
        target.mAppRating = Utils.findOptionalViewAsType(source, R.id.app_rating, "field 'mAppRating'", RatingBar.class);
        target.mAppStore = Utils.findOptionalViewAsType(source, R.id.app_store, "field 'mAppStore'", TextView.class);
        target.mAppBody = Utils.findOptionalViewAsType(source, R.id.app_body, "field 'mAppBody'", TextView.class);
        // The app template has both a MediaView and an ImageView for its image. Which one is bound
        // depends on the layout in use.
        target.mAppAdMedia = Utils.findOptionalViewAsType(source, R.id.app_image, "field 'mAppAdMedia'", MediaView.class);
        target.mAppAdImage = Utils.findOptionalViewAsType(source, R.id.app_image_legacy, "field 'mAppAdImage'", ImageView.class);
        target.mAppAdView = Utils.findOptionalViewAsType(source, R.id.native_app_ad_container, "field 'mAppAdView'", RelativeLayout.class);
        // Closer and refuse views come in a main and an alt form, and a layout can hold either
        // one.
        target.mAdCloser = Utils.findOptionalViewAsType(source, R.id.ad_closer, "field 'mAdCloser'", FrameLayout.class);
        target.mAdCloserImage = Utils.findOptionalViewAsType(source, R.id.ad_closer_image, "field 'mAdCloserImage'", ImageView.class);
        target.mAdCloserImageAlt = Utils.findOptionalViewAsType(source, R.id.ad_closer_image_alt, "field 'mAdCloserImageAlt'", ImageView.class);
        target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
        target.mRefuseCloserAlt = Utils.findOptionalViewAsType(source, R.id.refuse_advert_alt, "field 'mRefuseCloserAlt'", TextView.class);
        target.mAdControlWrapper = Utils.findOptionalViewAsType(source, R.id.ad_control_wrapper, "field 'mAdControlWrapper'", CardView.class);
        target.mAdDisableView = Utils.findOptionalViewAsType(source, R.id.ad_overlay_disable, "field 'mAdDisableView'", RelativeLayout.class);
        target.mAdControlWrapperAlt = Utils.findOptionalViewAsType(source, R.id.ad_alternative_wrapper, "field 'mAdControlWrapperAlt'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AdMobNativeAdActivity target = this.target;
        // A second unbind fails here instead of passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so the check above catches any repeat call.
        this.target = null;

        // Nulling the fields stops the activity from holding on to its views after unbind.
        target.mNativeAdView = null;
        target.mContentAdMedia = null;
        target.mContentAdMediaContainer = null;
        target.mContentAdTextLayout = null;
        target.mContentAdView = null;
        target.mContentImage = null;
        target.mContentFavicon = null;
        target.mContentDomain = null;
        target.mContentBody = null;
        target.mContentClickToAction = null;
        target.mContentTitle = null;
        target.mAppAdTitle = null;
        target.mAppAdIcon = null;
        target.mAppClickToAction = null;
        target.mAppRating = null;
        target.mAppStore = null;
        target.mAppBody = null;
        target.mAppAdMedia = null;
        target.mAppAdImage = null;
        target.mAppAdView = null;
        target.mAdCloser = null;
        target.mAdCloserImage = null;
        target.mAdCloserImageAlt = null;
        target.mRefuseCloser = null;
        target.mRefuseCloserAlt = null;
        target.mAdControlWrapper = null;
        target.mAdDisableView = null;
        target.mAdControlWrapperAlt = null;

        // The base fields are cleared last, the reverse of the constructor's order.
        super.unbind();
    }
}
