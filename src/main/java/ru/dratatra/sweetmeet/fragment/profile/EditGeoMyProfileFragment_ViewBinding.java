/*
 * Connects the city editing fragment's view fields to views found by id in its inflated layout,
 * and clears them again. The constructor looks up all five views with
 * Utils.findRequiredViewAsType, which fails at once if an id is missing or of the wrong type.
 * unbind nulls the target and each field, and a second call throws IllegalStateException. After
 * unbind the fragment's view fields are null, which is why its location callback checks etCity
 * first.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class EditGeoMyProfileFragment_ViewBinding
        implements
        Unbinder {

    /**
     * Non-null until unbind; null marks the bindings as cleared.
     */
    private EditGeoMyProfileFragment target;

    @UiThread
    public EditGeoMyProfileFragment_ViewBinding(EditGeoMyProfileFragment target, View source) {
        this.target = target;

        target.rvCities = Utils.findRequiredViewAsType(source, R.id.rvCities, "field 'rvCities'", RecyclerView.class);

        target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);

        target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EditText.class);

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);

        target.gpsHintView = Utils.findRequiredViewAsType(source, R.id.gps_hint_view, "field 'gpsHintView'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is set to null.
        final EditGeoMyProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.rvCities = null;
        target.ivClear = null;
        target.etCity = null;
        target.tvTitle = null;
        target.gpsHintView = null;
    }
}
