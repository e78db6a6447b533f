/*
 * Assigns fifteen view fields of SignUpActivity from a root view and clears them all in unbind.
 * Each lookup is required and typed, so a missing id or a mismatched view class fails at binding
 * time. No click listeners are set here, and unbind only drops references. The target field
 * doubles as a flag: it is non-null while bound and null afterwards, which guards against
 * unbinding twice.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.Utils;

import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;
import ru.dratatra.sweetmeet.widget.GenderChoicerView;

public class SignUpActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SignUpActivity target;


    @UiThread
    public SignUpActivity_ViewBinding(SignUpActivity target) {
        // Uses the window's decor view as the search root, so the content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpActivity_ViewBinding(SignUpActivity target, View source) {
        // The base binding runs first with the same target and source, before this class's fields
        // are assigned.
        super(target, source);

        this.target = target;

        // Order does not matter, since each field is looked up independently by id inside source.
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRootView'", ViewGroup.class);
        target.mNameValue = Utils.findRequiredViewAsType(source, R.id.name_value, "field 'mNameValue'", AppCompatEditText.class);
        target.mBirthdayValue = Utils.findRequiredViewAsType(source, R.id.birthday_value, "field 'mBirthdayValue'", AppCompatEditText.class);
        target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.name_layout, "field 'mNameLayout'", TextInputLayout.class);
        target.mBirthdayLayout = Utils.findRequiredViewAsType(source, R.id.birthday_layout, "field 'mBirthdayLayout'", TextInputLayout.class);
        target.mSignUpAgreement = Utils.findRequiredViewAsType(source, R.id.signup_agreement, "field 'mSignUpAgreement'", CheckBox.class);
        target.mMyGenderTitleView = Utils.findRequiredViewAsType(source, R.id.signup_gender_title, "field 'mMyGenderTitleView'", TextView.class);
        target.mSignUpAgreementTitleView = Utils.findRequiredViewAsType(source, R.id.signup_agreement_title, "field 'mSignUpAgreementTitleView'", TextView.class);
        target.mSignUpAgreementTextView = Utils.findRequiredViewAsType(source, R.id.signup_agreement_text, "field 'mSignUpAgreementTextView'", TextView.class);
        target.mGenderChoicerView = Utils.findRequiredViewAsType(source, R.id.my_gender, "field 'mGenderChoicerView'", GenderChoicerView.class);
        target.mBackArrow = Utils.findRequiredViewAsType(source, R.id.sign_up_back_arrow, "field 'mBackArrow'", ImageView.class);
        target.mGoogleSignInContainer = Utils.findRequiredViewAsType(source, R.id.google_sign_in_container, "field 'mGoogleSignInContainer'", LinearLayout.class);
        target.mGoogleSignInBtn = Utils.findRequiredViewAsType(source, R.id.google_sign_in, "field 'mGoogleSignInBtn'", SignInButton.class);
        target.mPopupGoogleLink = Utils.findRequiredViewAsType(source, R.id.popup_google_root, "field 'mPopupGoogleLink'", RelativeLayout.class);
        // The register button uses the id "next" and is bound as a TextView; the lookup is scoped
        // to this activity's view tree.
        target.mRegisterBtn = Utils.findRequiredViewAsType(source, R.id.next, "field 'mRegisterBtn'", TextView.class);
    }

    @Override
    public void unbind() {

        // Throws on a second unbind, because target was already nulled the first time.
        SignUpActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling every field drops the activity's references to its views, so none of them can be
        // used after unbind.
        target.mRootView = null;
        target.mNameValue = null;
        target.mBirthdayValue = null;
        target.mNameLayout = null;
        target.mBirthdayLayout = null;
        target.mSignUpAgreement = null;
        target.mMyGenderTitleView = null;
        target.mSignUpAgreementTitleView = null;
        target.mSignUpAgreementTextView = null;
        target.mGenderChoicerView = null;
        target.mBackArrow = null;
        target.mGoogleSignInContainer = null;
        target.mGoogleSignInBtn = null;
        target.mPopupGoogleLink = null;
        target.mRegisterBtn = null;

        // The base unbind runs last, after this class's own fields are cleared, mirroring the
        // constructor's order.
        super.unbind();
    }
}
