/*
 * ButterKnife binder that, when constructed, finds the title, the inner list and the wrapper card
 * in the item view and stores them in the view holder's fields. unbind nulls those fields and
 * drops the holder.
 */
package ru.dratatra.sweetmeet.adapter.activityfeed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

/**
 * The three views of the guests card are required, so ButterKnife throws if one is missing from
 * the layout.
 */
public class GuestsViewHolder_ViewBinding implements Unbinder {
    private GuestsViewHolder target;

    @UiThread
    public GuestsViewHolder_ViewBinding(GuestsViewHolder target, View source) {
        this.target = target;

        // Each lookup also casts to the given class; the quoted field name is used only in the
        // exception message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.guests_inner_list, "field 'mList'", RecyclerView.class);
        target.mGuestsListWrapper = Utils.findRequiredViewAsType(source, R.id.guests_feed_wrapper, "field 'mGuestsListWrapper'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuestsViewHolder target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mList = null;
        target.mGuestsListWrapper = null;
    }
}
