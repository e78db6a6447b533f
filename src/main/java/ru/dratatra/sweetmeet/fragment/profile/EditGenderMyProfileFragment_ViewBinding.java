/*
 * Finds the title and the man and woman radio buttons in the source view and assigns them to
 * EditGenderMyProfileFragment; unbind nulls those three fields and works only once.
 */
package ru.dratatra.sweetmeet.fragment.profile;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;

/**
 * Binds the title and the two gender choices of EditGenderMyProfileFragment.
 */
public class EditGenderMyProfileFragment_ViewBinding implements Unbinder {
    private EditGenderMyProfileFragment target;

    public EditGenderMyProfileFragment_ViewBinding(EditGenderMyProfileFragment target, View source) {
        this.target = target;

        // The lookup throws with the field name when the id is missing or the view is not of the
        // requested class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rbMan = Utils.findRequiredViewAsType(source, R.id.rbMan, "field 'rbMan'", RadioButton.class);
        target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rbWoman, "field 'rbWoman'", RadioButton.class);
    }

    @Override
    public void unbind() {
        EditGenderMyProfileFragment target = this.target;
        // target is set to null first, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rbMan = null;
        target.rbWoman = null;
    }
}
