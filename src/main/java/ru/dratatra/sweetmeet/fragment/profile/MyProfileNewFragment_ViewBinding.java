/*
 * Connects MyProfileNewFragment to its inflated layout. After the base binding runs, it looks up
 * the VIP label, the VIP container and the coin value view by id, and wires the coins container to
 * onAddCoinsClick. unbind reverses this and may run only once, because a second call throws.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class MyProfileNewFragment_ViewBinding extends BaseMyProfileNewFragment_ViewBinding {
    private MyProfileNewFragment target;

    /**
     * Holds the coins container so unbind can detach its click listener.
     */
    private View view7f0a03ea;

    @UiThread
    public MyProfileNewFragment_ViewBinding(final MyProfileNewFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required and type-checked, so a missing id or a view of another class
        // stops construction.
        target.mVipStatusLabelView = Utils.findRequiredViewAsType(source, R.id.vip_status_label, "field 'mVipStatusLabelView'", TextView.class);
        target.mVipInfoContainer = Utils.findRequiredViewAsType(source, R.id.vip_info_container, "field 'mVipInfoContainer'", LinearLayout.class);
        target.mCoinsValueView = Utils.findRequiredViewAsType(source, R.id.coins_value, "field 'mCoinsValueView'", TextView.class);
        view7f0a03ea = Utils.findRequiredView(source, R.id.coins_container, "method 'onAddCoinsClick'");
        // The debouncing listener drops further clicks until the current one has been handled, so
        // a quick double tap opens the coin screen once.
        view7f0a03ea.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddCoinsClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyProfileNewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVipStatusLabelView = null;
        target.mVipInfoContainer = null;
        target.mCoinsValueView = null;

        // The fragment's own fields and listener are cleared before super.unbind, so the base
        // binding clears its part last.
        view7f0a03ea.setOnClickListener(null);
        view7f0a03ea = null;

        super.unbind();
    }
}
