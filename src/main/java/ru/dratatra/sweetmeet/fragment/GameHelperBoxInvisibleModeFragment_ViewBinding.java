/*
 * Fills the four view fields of GameHelperBoxInvisibleModeFragment from its inflated layout and
 * clears them again on unbind. Every lookup is optional, so a layout missing any of these ids
 * leaves that field null rather than throwing, and the fragment checks each field before use. No
 * click listeners are attached here; the fragment sets its own.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class GameHelperBoxInvisibleModeFragment_ViewBinding implements Unbinder {
    private GameHelperBoxInvisibleModeFragment target;

    @UiThread
    public GameHelperBoxInvisibleModeFragment_ViewBinding(GameHelperBoxInvisibleModeFragment target, View source) {
        this.target = target;

        // The typed lookup casts the found view to RelativeLayout, so a view under this id must be
        // of that type; absence alone just yields null.
        target.mHelperContainerParent = Utils.findOptionalViewAsType(source, R.id.helper_container_parent, "field 'mHelperContainerParent'", RelativeLayout.class);
        target.mButtonUpload = Utils.findOptionalViewAsType(source, R.id.button_upload, "field 'mButtonUpload'", Button.class);
        target.mCloser = Utils.findOptionalViewAsType(source, R.id.closer, "field 'mCloser'", LinearLayout.class);
        target.mHelperWrapper = Utils.findOptionalViewAsType(source, R.id.helper_wrapper, "field 'mHelperWrapper'", RelativeLayout.class);
    }

    @CallSuper
    public void unbind() {
        GameHelperBoxInvisibleModeFragment target = this.target;
        // unbind works once; a second call throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mHelperContainerParent = null;
        target.mButtonUpload = null;
        target.mCloser = null;
        target.mHelperWrapper = null;
    }
}
