/*
 * Copies the top view and the inline ad container out of the inflated layout into the fragment's
 * fields, after the base binding has bound its own fields. unbind nulls both fields before the
 * base unbind, and a second call throws IllegalStateException.
 */
package ru.dratatra.sweetmeet.fragment.gallery;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class GalleryUserProfileFragment_ViewBinding extends BaseGalleryFragment_ViewBinding {
    private GalleryUserProfileFragment target;

    @UiThread
    public GalleryUserProfileFragment_ViewBinding(GalleryUserProfileFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredView fails if the layout lacks this id; the message names the field.
        target.mTopView = Utils.findRequiredView(source, R.id.gallery_profile_top_view_container, "field 'mTopView'");

        target.mAdsInlineContainer = Utils.findRequiredViewAsType(source, R.id.ads_inline, "field 'mAdsInlineContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        GalleryUserProfileFragment target = this.target;
        // target doubles as the "still bound" flag, so clearing it makes any repeat unbind fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;
        target.mAdsInlineContainer = null;

        super.unbind();
    }
}
