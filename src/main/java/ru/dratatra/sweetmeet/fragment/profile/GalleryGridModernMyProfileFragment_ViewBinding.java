/*
 * Attaches the gallery grid fragment's add-photo and back-arrow handlers to their views and
 * detaches them again. The constructor finds each view with Utils.findRequiredView, which fails if
 * the id is missing, and wraps the call in a DebouncingOnClickListener. unbind removes both
 * listeners and view references, and calling it twice throws IllegalStateException.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class GalleryGridModernMyProfileFragment_ViewBinding
        implements
        Unbinder {

    private GalleryGridModernMyProfileFragment target;

    private View viewBtnAddPhoto;
    private View viewIvBackArrow;

    @UiThread
    public GalleryGridModernMyProfileFragment_ViewBinding(GalleryGridModernMyProfileFragment target, View source) {
        this.target = target;

        viewBtnAddPhoto = Utils.findRequiredView(source, R.id.btnAddPhoto, "method 'btnAddPhoto'");
        // The debouncing listener ignores repeat taps that come in quick succession before
        // forwarding to the fragment.
        viewBtnAddPhoto.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnAddPhoto();
            }
        });

        viewIvBackArrow = Utils.findRequiredView(source, R.id.ivBackArrow, "method 'onBackArrowClicked'");
        viewIvBackArrow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackArrowClicked();
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Removing the listeners stops the views from keeping the fragment reachable, since each
        // listener holds the target.
        viewBtnAddPhoto.setOnClickListener(null);
        viewBtnAddPhoto = null;
        viewIvBackArrow.setOnClickListener(null);
        viewIvBackArrow = null;
    }
}
