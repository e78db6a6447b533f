/*
 * Binds CityViewHolder's fields to views in the item layout and clears them again on unbind.
 */
package ru.dratatra.sweetmeet.adapter.activityfeed.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public class CityViewHolder_ViewBinding implements Unbinder {
    private CityViewHolder target;

    @UiThread
    public CityViewHolder_ViewBinding(CityViewHolder target, View source) {
        this.target = target;

        // A required lookup throws if the id is absent from the layout, and the message names the
        // field.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.actionView = Utils.findRequiredView(source, R.id.action, "field 'actionView'");
        // An optional lookup yields null for a missing id, and listFilteringNull drops it. The
        // list can then hold fewer than three views, with later indexes shifted down.
        target.photos = Utils.listFilteringNull(Utils.findOptionalViewAsType(source, R.id.photo_1, "field 'photos'", SimpleDraweeView.class), Utils.findOptionalViewAsType(source, R.id.photo_2, "field 'photos'", SimpleDraweeView.class), Utils.findOptionalViewAsType(source, R.id.photo_3, "field 'photos'", SimpleDraweeView.class));
        target.plusPhotos = Utils.listFilteringNull(Utils.findOptionalViewAsType(source, R.id.plus_photos_1, "field 'plusPhotos'", TextView.class), Utils.findOptionalViewAsType(source, R.id.plus_photos_2, "field 'plusPhotos'", TextView.class), Utils.findOptionalViewAsType(source, R.id.plus_photos_3, "field 'plusPhotos'", TextView.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        CityViewHolder target = this.target;
        // A second unbind throws because target is already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.actionView = null;
        target.photos = null;
        target.plusPhotos = null;
    }
}
