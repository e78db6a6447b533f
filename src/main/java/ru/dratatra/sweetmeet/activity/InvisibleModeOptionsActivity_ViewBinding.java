/*
 * Connects each annotated field of InvisibleModeOptionsActivity to its view by id and clears those
 * fields again on unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one searches any given view, first letting the base binding fill the base class's
 * fields. Each lookup requires the view to exist and be of the field's type; the quoted field name
 * is the text ButterKnife puts in the exception when that fails.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.internal.Utils;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;
import ru.dratatra.sweetmeet.widget.HandleCheckSwitch;

public class InvisibleModeOptionsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept so unbind can reach the fields; set to null by unbind, which is how a second unbind is
     * detected.
     */
    private InvisibleModeOptionsActivity target;

    @UiThread
    public InvisibleModeOptionsActivity_ViewBinding(InvisibleModeOptionsActivity target) {
        // Searches the whole window's view tree, so the activity's layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvisibleModeOptionsActivity_ViewBinding(InvisibleModeOptionsActivity target, View source) {
        // The base binding runs first, so its fields are filled before this class's own lookups.
        super(target, source);

        this.target = target;

        target.mSwPause = Utils.findRequiredViewAsType(source, R.id.swPause, "field 'mSwPause'", HandleCheckSwitch.class);
        target.mSwInvisible = Utils.findRequiredViewAsType(source, R.id.swInvisible, "field 'mSwInvisible'", HandleCheckSwitch.class);
        target.mActivatedPauseDescription = Utils.findRequiredViewAsType(source, R.id.activatedPauseDescription, "field 'mActivatedPauseDescription'", TextView.class);
        target.mActivatedInvisibleDescription = Utils.findRequiredViewAsType(source, R.id.activatedInvisibleDescription, "field 'mActivatedInvisibleDescription'", TextView.class);
        target.mPauseSelectedMode = Utils.findRequiredViewAsType(source, R.id.pauseSelectedMode, "field 'mPauseSelectedMode'", TextView.class);
        target.mInvisibleSelectedMode = Utils.findRequiredViewAsType(source, R.id.invisibleSelectedMode, "field 'mInvisibleSelectedMode'", TextView.class);
        target.mPauseModeDescription = Utils.findRequiredViewAsType(source, R.id.pauseModeDescription, "field 'mPauseModeDescription'", TextView.class);
        target.mInvisibleModeDescription = Utils.findRequiredViewAsType(source, R.id.invisibleModeDescription, "field 'mInvisibleModeDescription'", TextView.class);
        target.mPauseSelector = Utils.findRequiredViewAsType(source, R.id.pauseSelector, "field 'mPauseSelector'", Group.class);
        target.mInvisibleSelector = Utils.findRequiredViewAsType(source, R.id.invisibleSelector, "field 'mInvisibleSelector'", Group.class);
        target.mInvisibleContainer = Utils.findRequiredViewAsType(source, R.id.invisibleContainer, "field 'mInvisibleContainer'", Group.class);
        target.mBottomSheetFilters = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'mBottomSheetFilters'", RelativeLayout.class);
        target.mOption1 = Utils.findRequiredViewAsType(source, R.id.option1, "field 'mOption1'", RadioButton.class);
        target.mOption2 = Utils.findRequiredViewAsType(source, R.id.option2, "field 'mOption2'", RadioButton.class);
        target.mOption3 = Utils.findRequiredViewAsType(source, R.id.option3, "field 'mOption3'", RadioButton.class);
        target.mOption4 = Utils.findRequiredViewAsType(source, R.id.option4, "field 'mOption4'", RadioButton.class);
        target.mOption5 = Utils.findRequiredViewAsType(source, R.id.option5, "field 'mOption5'", RadioButton.class);
    }

    /**
     * Clears target before nulling the fields, so a second call throws IllegalStateException
     * instead of running again; the base fields are released last by super.unbind.
     */
    @Override
    public void unbind() {
        InvisibleModeOptionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields are null, so code that can still run later, such
        // as an update posted by the timer, has to check the activity's state before touching
        // them.
        target.mSwPause = null;
        target.mSwInvisible = null;
        target.mActivatedPauseDescription = null;
        target.mActivatedInvisibleDescription = null;
        target.mPauseSelectedMode = null;
        target.mInvisibleSelectedMode = null;
        target.mPauseModeDescription = null;
        target.mInvisibleModeDescription = null;
        target.mPauseSelector = null;
        target.mInvisibleSelector = null;
        target.mInvisibleContainer = null;
        target.mBottomSheetFilters = null;
        target.mOption1 = null;
        target.mOption2 = null;
        target.mOption3 = null;
        target.mOption4 = null;
        target.mOption5 = null;

        super.unbind();
    }
}
