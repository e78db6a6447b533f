/*
 * Butter Knife binding that finds the progress overlay for EditBaseProfileInfoActivity on top of
 * the base activity bindings, and clears it on unbind.
 */
package ru.dratatra.sweetmeet.activity.profile;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class EditBaseProfileInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditBaseProfileInfoActivity target;

    @UiThread
    public EditBaseProfileInfoActivity_ViewBinding(EditBaseProfileInfoActivity target) {
        // The window's decor view serves as the root for the view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditBaseProfileInfoActivity_ViewBinding(EditBaseProfileInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        // Butter Knife throws if the view is missing or is not a LinearLayout.
        target.llProgress = Utils.findRequiredViewAsType(source, R.id.llProgress, "field 'llProgress'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        EditBaseProfileInfoActivity target = this.target;
        if (target == null) {
            // A second unbind fails here instead of clearing the fields twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llProgress = null;

        super.unbind();
    }
}
