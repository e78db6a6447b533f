/*
 * Binds the interests fragment's four views from its layout and clears them again on unbind. Any
 * missing or wrongly typed view makes the constructor throw.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;

import ru.dratatra.sweetmeet.R;

public class OnboardingEditableInterestsFragment_ViewBinding implements Unbinder {
    private OnboardingEditableInterestsFragment target;

    @UiThread
    public OnboardingEditableInterestsFragment_ViewBinding(OnboardingEditableInterestsFragment target, View source) {
        this.target = target;

        // Writes directly into the fragment's package-private fields, which this class can reach
        // because both classes share a package.
        target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chipGroup, "field 'chipGroup'", ChipGroup.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnboardingEditableInterestsFragment target = this.target;
        // Unbinding twice throws here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chipGroup = null;
        target.tvSubtitle = null;
        target.btnSave = null;
        target.tvTitle = null;
    }
}
