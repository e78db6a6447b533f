/*
 * Binds the connect view of InstagramPromoPopupFragment and routes its taps to connectIg, then
 * undoes both on unbind. The view is found once and used for both the field and the click handler.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class InstagramPromoPopupFragment_ViewBinding implements Unbinder {
    private InstagramPromoPopupFragment target;

    private View view7f0a0311;

    @UiThread
    public InstagramPromoPopupFragment_ViewBinding(final InstagramPromoPopupFragment target, View source) {
        this.target = target;

        View view;
        // Required lookup: if instagram_promo_connect is absent binding throws, since both the
        // field and the click method depend on it.
        view = Utils.findRequiredView(source, R.id.instagram_promo_connect, "field 'igConnect' and method 'connectIg'");
        target.igConnect = view;
        view7f0a0311 = view;
        // Debounced so that taps arriving almost at once call connectIg only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.connectIg();
            }
        });
    }

    @CallSuper
    public void unbind() {
        InstagramPromoPopupFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.igConnect = null;
        // The listener is cleared through this kept reference, since the fragment's field is
        // already nulled above.
        view7f0a0311.setOnClickListener(null);
        view7f0a0311 = null;
    }
}
