/*
 * Connects the gallery fragment to its inflated layout. The constructor stores rvGallery into the
 * fragment and sends debounced btnAddPhoto taps to onAddPhotoClicked, and unbind undoes both.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class OnboardingEditableGalleryFragment_ViewBinding implements Unbinder {
    private OnboardingEditableGalleryFragment target;

    /**
     * Keeps the button so that unbind can remove its click listener.
     */
    private View view7f0a0277;

    @UiThread
    public OnboardingEditableGalleryFragment_ViewBinding(final OnboardingEditableGalleryFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id or if the view is not a RecyclerView.
        target.rvGallery = Utils.findRequiredViewAsType(source, R.id.rvGallery, "field 'rvGallery'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnAddPhoto, "method 'onAddPhotoClicked'");
        view7f0a0277 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddPhotoClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OnboardingEditableGalleryFragment target = this.target;
        // A second unbind fails here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvGallery = null;

        view7f0a0277.setOnClickListener(null);
        view7f0a0277 = null;
    }
}
