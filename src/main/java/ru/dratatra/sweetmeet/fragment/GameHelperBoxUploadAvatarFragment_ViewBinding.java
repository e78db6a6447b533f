/*
 * Fills the six view fields of GameHelperBoxUploadAvatarFragment from its inflated layout, and
 * unbind nulls them so the fragment does not keep views of a discarded layout. All lookups are
 * optional: a missing id gives a null field, which the fragment checks before each use. Click
 * handling is left to the fragment itself. unbind must follow the constructor and may run just
 * once.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class GameHelperBoxUploadAvatarFragment_ViewBinding implements Unbinder {

    private GameHelperBoxUploadAvatarFragment target;

    @UiThread
    public GameHelperBoxUploadAvatarFragment_ViewBinding(GameHelperBoxUploadAvatarFragment target, View source) {
        this.target = target;

        // A view found under this id must be a LinearLayout or the typed lookup fails; absence
        // alone just yields null.
        target.mHelperContainer = Utils.findOptionalViewAsType(source, R.id.helper_container, "field 'mHelperContainer'", LinearLayout.class);
        target.mHelperContainerParent = Utils.findOptionalViewAsType(source, R.id.helper_container_parent, "field 'mHelperContainerParent'", RelativeLayout.class);
        target.mHelperImage = Utils.findOptionalViewAsType(source, R.id.helper_container_img, "field 'mHelperImage'", ImageView.class);
        target.mButtonUpload = Utils.findOptionalViewAsType(source, R.id.button_upload, "field 'mButtonUpload'", Button.class);
        target.mCloser = Utils.findOptionalViewAsType(source, R.id.closer, "field 'mCloser'", LinearLayout.class);
        // helper_wrapper is bound as LinearLayout here, matching the field type declared in the
        // fragment.
        target.mHelperWrapper = Utils.findOptionalViewAsType(source, R.id.helper_wrapper, "field 'mHelperWrapper'", LinearLayout.class);
    }

    @CallSuper
    public void unbind() {
        GameHelperBoxUploadAvatarFragment target = this.target;
        // The null check turns a repeat unbind into an IllegalStateException, since target is
        // cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mHelperContainer = null;
        target.mHelperContainerParent = null;
        target.mHelperImage = null;
        target.mButtonUpload = null;
        target.mCloser = null;
        target.mHelperWrapper = null;
    }
}
