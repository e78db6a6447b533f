/*
 * Wires BlacklistFragment to its layout with ButterKnife. It fills the list and error-block fields
 * and makes the retry button call clickRetry. unbind nulls those fields and removes the retry
 * listener. It may run once; a second call throws IllegalStateException.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class BlacklistFragment_ViewBinding implements Unbinder {
    private BlacklistFragment target;

    /**
     * Holds the retry button so that unbind can detach its click listener.
     */
    private View view7f0a02e2;

    @UiThread
    public BlacklistFragment_ViewBinding(final BlacklistFragment target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.blacklist_list, "field 'mListView'", ListView.class);
        target.mRequestErrorBlock = Utils.findRequiredView(source, R.id.request_error, "field 'mRequestErrorBlock'");
        view = Utils.findRequiredView(source, R.id.button_retry, "method 'clickRetry'");
        view7f0a02e2 = view;
        // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a
        // rapid double tap starts a single reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRetry();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BlacklistFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mRequestErrorBlock = null;

        view7f0a02e2.setOnClickListener(null);
        view7f0a02e2 = null;
    }
}
