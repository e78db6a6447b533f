/*
 * Fills the sign-in activity's view fields from a root view and wires the "next" button to
 * onNextClick. unbind undoes both and may run only once.
 */
package ru.dratatra.sweetmeet.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity_ViewBinding;

public class SignInWithToolbarActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SignInWithToolbarActivity target;

    /**
     * Keeps the "next" view so unbind can remove its click listener.
     */
    private View view7f0a0b6b;

    @UiThread
    public SignInWithToolbarActivity_ViewBinding(SignInWithToolbarActivity target) {
        // Binds against the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignInWithToolbarActivity_ViewBinding(SignInWithToolbarActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has the wrong type, so a layout
        // change fails at binding, not later.
        target.root = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'root'", RelativeLayout.class);
        target.backArrowBtn = Utils.findRequiredViewAsType(source, R.id.back_arrow, "field 'backArrowBtn'", ImageView.class);
        target.mEmailValueView = Utils.findRequiredViewAsType(source, R.id.email_value, "field 'mEmailValueView'", AppCompatEditText.class);
        target.mPasswordValueView = Utils.findRequiredViewAsType(source, R.id.password_value, "field 'mPasswordValueView'", AppCompatEditText.class);
        target.mEmailLayout = Utils.findRequiredViewAsType(source, R.id.email_layout, "field 'mEmailLayout'", TextInputLayout.class);
        target.mPasswordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'mPasswordLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.next, "method 'onNextClick'");
        view7f0a0b6b = view;
        // The debouncing listener drops a repeated click posted before the first one is handled,
        // so a double tap does not send two sign-in requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNextClick();
            }
        });
    }

    @Override
    public void unbind() {

        SignInWithToolbarActivity target = this.target;
        // A null target means bindings were already cleared, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.root = null;
        target.backArrowBtn = null;
        target.mEmailValueView = null;
        target.mPasswordValueView = null;
        target.mEmailLayout = null;
        target.mPasswordLayout = null;

        // Removes the listener so the button no longer calls into the activity.
        view7f0a0b6b.setOnClickListener(null);
        view7f0a0b6b = null;

        super.unbind();
    }
}
