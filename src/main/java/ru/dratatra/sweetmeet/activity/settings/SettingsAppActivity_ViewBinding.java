/*
 * Binds SettingsAppActivity's required toolbar title view from a root view, defaulting to the
 * window's decor view. On unbind, it clears that view before the base class clears its own.
 */
package ru.dratatra.sweetmeet.activity.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class SettingsAppActivity_ViewBinding extends BaseActivity_ViewBinding
{
    private SettingsAppActivity target;

    @UiThread
    public SettingsAppActivity_ViewBinding(SettingsAppActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingsAppActivity_ViewBinding(SettingsAppActivity target, View source)
    {
        super(target, source);

        this.target = target;

        // Throws if the layout has no such view or the view is not a TextView.
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.settings_app_toolbar_title_text_view, "field 'mTitleTextView'", TextView.class);
    }

    @Override
    public void unbind()
    {
        SettingsAppActivity target = this.target;

        // Blocks a second unbind: target is already null by then.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mTitleTextView = null;

        super.unbind();
    }
}
