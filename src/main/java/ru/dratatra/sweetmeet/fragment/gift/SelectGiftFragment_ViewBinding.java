/*
 * Sets the two view fields of a SelectGiftFragment from a root view, and clears them again on
 * unbind. findRequiredView throws when an id is missing, and its message names the field.
 */
package ru.dratatra.sweetmeet.fragment.gift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class SelectGiftFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind, and null afterwards.
     */
    private SelectGiftFragment target;

    @UiThread
    public SelectGiftFragment_ViewBinding(SelectGiftFragment target, View source) {
        this.target = target;

        target.mGiftGroupsView = Utils.findRequiredViewAsType(source, R.id.gift_groups, "field 'mGiftGroupsView'", RecyclerView.class);
        target.mPreloaderView = Utils.findRequiredView(source, R.id.preloader, "field 'mPreloaderView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectGiftFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGiftGroupsView = null;
        target.mPreloaderView = null;
    }
}
