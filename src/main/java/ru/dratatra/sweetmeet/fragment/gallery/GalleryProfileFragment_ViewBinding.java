/*
 * Binds the gallery layout's top view container to mTopView on top of the base binding. On unbind
 * it clears that field before the base class clears its own, and a second unbind throws
 * IllegalStateException.
 */
package ru.dratatra.sweetmeet.fragment.gallery;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class GalleryProfileFragment_ViewBinding extends BaseGalleryFragment_ViewBinding {
    private GalleryProfileFragment target;

    @UiThread
    public GalleryProfileFragment_ViewBinding(GalleryProfileFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mTopView = Utils.findRequiredView(source, R.id.gallery_profile_top_view_container, "field 'mTopView'");
    }

    @Override
    public void unbind() {
        GalleryProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;

        super.unbind();
    }
}
