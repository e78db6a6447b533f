// Stand-in for the Bigo Ads SDK (not served): only the members this app calls.
package sg.bigo.ads.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import standin.ads.PlaceholderAds;

public class NativeAd extends Ad {

    NativeAd(String slotId) {
        super(slotId);
    }

    public String getTitle() {
        return PlaceholderAds.title(slotId);
    }

    public String getDescription() {
        return PlaceholderAds.BODY;
    }

    public String getAdvertiser() {
        return PlaceholderAds.ADVERTISER;
    }

    public String getCallToAction() {
        return PlaceholderAds.CALL_TO_ACTION;
    }

    /** The age or legal warning line; a placeholder has none. */
    public String getWarning() {
        return "";
    }

    public boolean hasIcon() {
        return true;
    }

    /** Fills the media and icon views, reports clicks on the clickable views, and counts as shown. */
    public void registerViewForInteraction(ViewGroup container, MediaView mediaView, ImageView iconView,
                                           AdOptionsView optionsView, List<View> clickableViews) {
        if (mediaView != null) {
            PlaceholderAds.fillMedia(mediaView, slotId);
        }
        if (iconView != null) {
            iconView.setImageDrawable(PlaceholderAds.image(slotId, 128, 128));
        }
        PlaceholderAds.onClicks(clickableViews, this::clicked);
        PlaceholderAds.post(this::shown);
    }
}
