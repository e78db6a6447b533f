/*
 * Wires a GameHelperBoxConfrimEmailFragment to its inflated view tree: the constructor looks up
 * the optional wrapper and two required buttons, hooks the buttons to the fragment's goToEmail and
 * close methods, and unbind later undoes all of it. Construction must come before unbind, and
 * unbind can run only once.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class GameHelperBoxConfrimEmailFragment_ViewBinding implements Unbinder {

    private GameHelperBoxConfrimEmailFragment target;

    /**
     * Kept so unbind can detach the click listener from the upload button, since the fragment
     * holds no field for that view.
     */
    private View view7f0a00f6;

    private View view7f0a0193;

    @UiThread
    public GameHelperBoxConfrimEmailFragment_ViewBinding(final GameHelperBoxConfrimEmailFragment target, View source) {
        this.target = target;

        View view;
        // Optional lookup: if the layout has no helper_wrapper, the field is set to null instead
        // of failing.
        target.mHelperWrapper = Utils.findOptionalViewAsType(source, R.id.helper_wrapper, "field 'mHelperWrapper'", LinearLayout.class);
        // Required lookup throws if button_upload is absent, so any layout used with this fragment
        // must contain it.
        view = Utils.findRequiredView(source, R.id.button_upload, "method 'goToEmail'");
        view7f0a00f6 = view;
        // DebouncingOnClickListener drops repeat taps that arrive almost at once, so goToEmail is
        // not fired twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.goToEmail();
            }
        });
        view = Utils.findRequiredView(source, R.id.ic_close, "method 'close'");
        view7f0a0193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @CallSuper
    public void unbind() {
        GameHelperBoxConfrimEmailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes the null check above fail on any later call, so a second
        // unbind throws.
        this.target = null;

        target.mHelperWrapper = null;
        view7f0a00f6.setOnClickListener(null);
        view7f0a00f6 = null;
        view7f0a0193.setOnClickListener(null);
        view7f0a0193 = null;
    }
}
