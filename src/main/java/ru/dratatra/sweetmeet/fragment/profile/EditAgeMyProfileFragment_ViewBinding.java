/*
 * Finds the title, the age input and the save button in the source view and assigns them to
 * EditAgeMyProfileFragment; unbind nulls the same three fields and works only once.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

/**
 * Binds the title, the age input and the save button of EditAgeMyProfileFragment.
 */
public class EditAgeMyProfileFragment_ViewBinding implements Unbinder {
    private EditAgeMyProfileFragment target;

    public EditAgeMyProfileFragment_ViewBinding(EditAgeMyProfileFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw with the field name in the
        // message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etAge = Utils.findRequiredViewAsType(source, R.id.etAge, "field 'etAge'", EditText.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    }

    @Override
    public void unbind() {
        EditAgeMyProfileFragment target = this.target;
        // target is set to null first, so unbinding twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etAge = null;
        target.btnSave = null;
    }
}
