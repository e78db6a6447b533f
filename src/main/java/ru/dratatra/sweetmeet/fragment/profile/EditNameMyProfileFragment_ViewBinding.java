/*
 * Finds the save button, the name input and the title in the source view and assigns them to
 * EditNameMyProfileFragment; unbind nulls those three fields and can be called only once.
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
 * Binds the title, the name input and the save button of EditNameMyProfileFragment.
 */
public class EditNameMyProfileFragment_ViewBinding implements Unbinder {
    private EditNameMyProfileFragment target;

    public EditNameMyProfileFragment_ViewBinding(EditNameMyProfileFragment target, View source) {
        this.target = target;

        // The lookup throws, naming the field, if the id is missing or the view has another class.
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        EditNameMyProfileFragment target = this.target;
        // target is nulled first, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSave = null;
        target.etName = null;
        target.tvTitle = null;
    }
}
