/*
 * Binds SettingsActivity's views from a root view, by default the window's decor view, and clears
 * them again on unbind. The base class binding handles the remaining views.
 */
package ru.dratatra.sweetmeet.activity.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class SettingsActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private SettingsActivity target;

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsActivity_ViewBinding(SettingsActivity target, View source)
    {
        super(target, source);

        this.target = target;

        // The title view is required, and the lookup throws if it is absent or not a TextView. The
        // indicator uses a plain lookup and may be null.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.settings_toolbar_title_text_view, "field 'mTitleTextView'", TextView.class);
        target.mIndicatorInMenu = source.findViewById(R.id.indicator_counters_in_menu);
    }

    @Override
    public void unbind()
    {
        SettingsActivity target = this.target;

        // A second unbind finds target already null and throws here.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTitleTextView = null;
        target.mIndicatorInMenu = null;

        super.unbind();
    }
}
