/*
 * Binds FilterFragment's radius, age and container views from the inflated layout after the base
 * binding has bound the BaseFilterFragment fields, and clears them again on unbind.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.appyvet.materialrangebar.RangeBar;

import ru.dratatra.sweetmeet.R;

public final class FilterFragment_ViewBinding extends BaseFilterFragment_ViewBinding {
    private FilterFragment target;

    @UiThread
    public FilterFragment_ViewBinding(FilterFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup is required, so a layout lacking one of these ids or types fails here rather
        // than leaving a null field.
        target.mRadiusDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.filter_description_location_radius_text_view, "field 'mRadiusDescriptionTextView'", TextView.class);
        target.mRadiusSeekBar = Utils.findRequiredViewAsType(source, R.id.filter_location_radius_range_bar, "field 'mRadiusSeekBar'", RangeBar.class);
        target.mAgeView = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAgeView'", TextView.class);
        target.mFiltersContainer = Utils.findRequiredViewAsType(source, R.id.filters_container, "field 'mFiltersContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FilterFragment target = this.target;
        // Because target is cleared on the first call, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRadiusDescriptionTextView = null;
        target.mRadiusSeekBar = null;
        target.mAgeView = null;
        target.mFiltersContainer = null;

        // The base fields are released last, after this class's own.
        super.unbind();
    }
}
