/*
 * Looks up the gallery screen's views in the inflated layout and stores them on the fragment's
 * fields after the base binding has done its own lookups, and connects the make-avatar view to
 * onMakeAvatarClick. unbind undoes this in reverse order: it clears this class's fields and the
 * click listener first, then lets the base class clear its own.
 */
package ru.dratatra.sweetmeet.fragment.gallery;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class GalleryMyProfileFragment_ViewBinding extends BaseGalleryFragment_ViewBinding {
    private GalleryMyProfileFragment target;

    /**
     * Kept only so unbind can remove the click listener from the same view it was set on.
     */
    private View view7f0a05f6;

    @UiThread
    public GalleryMyProfileFragment_ViewBinding(final GalleryMyProfileFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mTopView = Utils.findRequiredView(source, R.id.gallery_my_profile_top_view_container, "field 'mTopView'");
        target.mBottomView = Utils.findRequiredView(source, R.id.gallery_my_profile_bottom_view_container, "field 'mBottomView'");

        View view;
        view = Utils.findRequiredView(source, R.id.gallery_my_profile_make_avatar_text_view, "field 'mMakeAvatarView' and method 'onMakeAvatarClick'");
        target.mMakeAvatarView = view;
        view7f0a05f6 = view;
        // The debouncing listener keeps rapid repeated taps from each calling the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMakeAvatarClick();
            }
        });

        target.mModerationView = Utils.findRequiredView(source, R.id.gallery_my_profile_on_moderation_text_view, "field 'mModerationView'");
        target.mProgressView = Utils.findRequiredView(source, R.id.gallery_my_profile_progress_view, "field 'mProgressView'");
    }

    @Override
    public void unbind() {
        GalleryMyProfileFragment target = this.target;
        // A second call to unbind fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopView = null;
        target.mBottomView = null;
        target.mMakeAvatarView = null;
        target.mModerationView = null;
        target.mProgressView = null;

        // Removing the listener drops the anonymous class's captured reference to the fragment.
        view7f0a05f6.setOnClickListener(null);
        view7f0a05f6 = null;

        super.unbind();
    }
}
