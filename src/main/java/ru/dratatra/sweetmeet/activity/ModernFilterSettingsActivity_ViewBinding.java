/*
 * Connects the six view fields of ModernFilterSettingsActivity to views in a root view, using the
 * window's decor view when no root is given. Each lookup is required and fails if the id is
 * missing or the view has another type, so once construction succeeds every field is non-null. The
 * activity still null-checks these fields. unbind nulls them all and may run only once.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.appyvet.materialrangebar.RangeBar;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class ModernFilterSettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ModernFilterSettingsActivity target;

    @UiThread
    public ModernFilterSettingsActivity_ViewBinding(ModernFilterSettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ModernFilterSettingsActivity_ViewBinding(ModernFilterSettingsActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
        target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'mSaveBtn'", Button.class);
        target.mDistanceContainer = Utils.findRequiredViewAsType(source, R.id.distance_container, "field 'mDistanceContainer'", LinearLayout.class);
        target.mDistanceFilterName = Utils.findRequiredViewAsType(source, R.id.distance_filter_name_view, "field 'mDistanceFilterName'", TextView.class);
        target.mDiaposonTextView = Utils.findRequiredViewAsType(source, R.id.age_diaposon_view, "field 'mDiaposonTextView'", TextView.class);
        // The range bar is looked up by its library type, so the layout must use that RangeBar
        // class for this id.
        target.mAgeRangeBar = Utils.findRequiredViewAsType(source, R.id.age_rangebar, "field 'mAgeRangeBar'", RangeBar.class);
    }

    @Override
    public void unbind() {
        ModernFilterSettingsActivity target = this.target;
        // A null target marks the binding as already cleared, so a repeated unbind throws instead
        // of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCloseBtn = null;
        target.mSaveBtn = null;
        target.mDistanceContainer = null;
        target.mDistanceFilterName = null;
        target.mDiaposonTextView = null;
        target.mAgeRangeBar = null;

        // The base class then clears its own bindings, after this class has released the fields it
        // set.
        super.unbind();
    }
}
