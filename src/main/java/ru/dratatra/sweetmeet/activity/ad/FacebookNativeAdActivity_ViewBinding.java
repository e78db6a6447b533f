/*
 * ButterKnife binding for FacebookNativeAdActivity: it finds each annotated view by id under a
 * source view, assigns it to the activity's field, and sets those fields back to null on unbind.
 * Optional lookups leave a field null when the id is absent, and required lookups fail at bind
 * time.
 */
package ru.dratatra.sweetmeet.activity.ad;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class FacebookNativeAdActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null between construction and unbind. unbind uses it to detect a second call.
     */
    private FacebookNativeAdActivity target;

    @UiThread
    public FacebookNativeAdActivity_ViewBinding(FacebookNativeAdActivity target) {
        // With only the activity given, the whole window decor view is used as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FacebookNativeAdActivity_ViewBinding(FacebookNativeAdActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each optional lookup assigns null when the id is not in the hierarchy, which is why the
        // activity null-checks these fields.
        target.mAdControlWrapper = Utils.findOptionalViewAsType(source, R.id.ad_control_wrapper, "field 'mAdControlWrapper'", CardView.class);
        target.mAdCloser = Utils.findOptionalViewAsType(source, R.id.ad_closer, "field 'mAdCloser'", FrameLayout.class);
        target.mAdCloserImage = Utils.findOptionalViewAsType(source, R.id.ad_closer_image, "field 'mAdCloserImage'", ImageView.class);
        target.mRefuseCloser = Utils.findOptionalViewAsType(source, R.id.refuse_advert, "field 'mRefuseCloser'", TextView.class);
        target.mNativeAdView = Utils.findOptionalViewAsType(source, R.id.native_ad_view, "field 'mNativeAdView'", NativeAdLayout.class);
        target.mContentAdMedia = Utils.findOptionalViewAsType(source, R.id.content_ad_media, "field 'mContentAdMedia'", MediaView.class);
        target.mContentAdTextLayout = Utils.findOptionalViewAsType(source, R.id.content_ad_text_container, "field 'mContentAdTextLayout'", LinearLayout.class);
        target.mContentAdMediaContainer = Utils.findOptionalViewAsType(source, R.id.content_ad_media_container, "field 'mContentAdMediaContainer'", RelativeLayout.class);
        target.mContentClickToAction = Utils.findOptionalViewAsType(source, R.id.content_call_to_action, "field 'mContentClickToAction'", TextView.class);
        target.mContentFavicon = Utils.findOptionalViewAsType(source, R.id.content_favicon, "field 'mContentFavicon'", MediaView.class);
        target.mContentBody = Utils.findOptionalViewAsType(source, R.id.content_body, "field 'mContentBody'", TextView.class);
        target.mContentDomain = Utils.findOptionalViewAsType(source, R.id.content_domain, "field 'mContentDomain'", TextView.class);
        target.mContentTitle = Utils.findOptionalViewAsType(source, R.id.content_title, "field 'mContentTitle'", TextView.class);
        // ButterKnife's required lookups throw IllegalStateException when the view is missing, so
        // the layout must contain ad_choices_container and content_ad_sponsor.
        target.mAdChoices = Utils.findRequiredViewAsType(source, R.id.ad_choices_container, "field 'mAdChoices'", LinearLayout.class);
        target.mContentSponsored = Utils.findRequiredViewAsType(source, R.id.content_ad_sponsor, "field 'mContentSponsored'", TextView.class);
    }

    @Override
    public void unbind() {
        FacebookNativeAdActivity target = this.target;
        // A second unbind is rejected with IllegalStateException because target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the binding no longer holds the activity.
        this.target = null;

        target.mAdControlWrapper = null;
        target.mAdCloser = null;
        target.mAdCloserImage = null;
        target.mRefuseCloser = null;
        target.mNativeAdView = null;
        target.mContentAdMedia = null;
        target.mContentAdTextLayout = null;
        target.mContentAdMediaContainer = null;
        target.mContentClickToAction = null;
        target.mContentFavicon = null;
        target.mContentBody = null;
        target.mContentDomain = null;
        target.mContentTitle = null;
        target.mAdChoices = null;
        target.mContentSponsored = null;

        // The base binding clears its own fields after this class has cleared the
        // activity-specific ones.
        super.unbind();
    }
}
