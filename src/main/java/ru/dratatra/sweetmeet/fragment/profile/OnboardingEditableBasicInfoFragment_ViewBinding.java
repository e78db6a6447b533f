/*
 * Fills the six view fields of OnboardingEditableBasicInfoFragment from its inflated layout by id,
 * and unbind clears them again. Each lookup is required and type-checked. Unlike the profile
 * binding, it has no base binding and wires no clicks, since the fragment sets btnSave's listener
 * itself.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

public class OnboardingEditableBasicInfoFragment_ViewBinding implements Unbinder {
    private OnboardingEditableBasicInfoFragment target;

    /**
     * Must run on the UI thread with source set to the fragment's root view; if any id fails to
     * resolve to the expected class, construction fails.
     */
    @UiThread
    public OnboardingEditableBasicInfoFragment_ViewBinding(OnboardingEditableBasicInfoFragment target, View source) {
        this.target = target;

        target.rvItems = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'rvItems'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.llSelector = Utils.findRequiredViewAsType(source, R.id.llSelector, "field 'llSelector'", LinearLayout.class);
        target.etTextInput = Utils.findRequiredViewAsType(source, R.id.etTextInput, "field 'etTextInput'", EditText.class);
        target.rlInput = Utils.findRequiredViewAsType(source, R.id.rlInput, "field 'rlInput'", RelativeLayout.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    }

    /**
     * Subclasses that override this must call it. A second call throws because target is already
     * null, and after unbind the fragment's view fields are null.
     */
    @Override
    @CallSuper
    public void unbind() {
        OnboardingEditableBasicInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvItems = null;
        target.tvTitle = null;
        target.llSelector = null;
        target.etTextInput = null;
        target.rlInput = null;
        target.btnSave = null;
    }
}
