/*
 * Binds the optional banner wrapper of GameHelperBoxConfrimAccountFragment and clears it on
 * unbind; there is no base binding to chain to.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class GameHelperBoxConfrimAccountFragment_ViewBinding implements Unbinder {
    private GameHelperBoxConfrimAccountFragment target;

    @UiThread
    public GameHelperBoxConfrimAccountFragment_ViewBinding(GameHelperBoxConfrimAccountFragment target, View source) {
        this.target = target;

        // An optional lookup leaves the field null when the layout has no helper_wrapper, which is
        // why the fragment checks it for null.
        target.mHelperWrapper = Utils.findOptionalViewAsType(source, R.id.helper_wrapper, "field 'mHelperWrapper'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GameHelperBoxConfrimAccountFragment target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHelperWrapper = null;
    }
}
