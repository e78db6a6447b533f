/*
 * Finds the text input, the save button and the title in the source view and assigns them to
 * ModernOnboardingEditableStringItemFragment; unbind nulls the same three fields and works a
 * single time.
 */
package ru.dratatra.sweetmeet.fragment.onboarding.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

/**
 * Binds the title, the text input and the save button of ModernOnboardingEditableStringItemFragment.
 */
public class ModernOnboardingEditableStringItemFragment_ViewBinding implements Unbinder {
    private ModernOnboardingEditableStringItemFragment target;

    public ModernOnboardingEditableStringItemFragment_ViewBinding(ModernOnboardingEditableStringItemFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from the source view or the
        // view is not of the expected class.
        target.etTextInput = Utils.findRequiredViewAsType(source, R.id.etTextInput, "field 'etTextInput'", EditText.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ModernOnboardingEditableStringItemFragment target = this.target;
        // Because target is nulled before the fields, a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTextInput = null;
        target.btnSave = null;
        target.tvTitle = null;
    }
}
