/*
 * Binds the fragment_auth_with_social_buttons layout to typed fields: a wrapper LinearLayout, two
 * RelativeLayout entries and a Button. Inflating always goes through bind, which resolves the four
 * ids in field order and only then builds the instance. The result is either a fully populated
 * binding or an exception, never a partial one. The root itself must be a LinearLayout, as the
 * cast at construction requires.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentAuthWithSocialButtonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout authButtonsWrapper;

    @NonNull
    public final RelativeLayout btnLoginFb;

    @NonNull
    public final RelativeLayout btnLoginGoogle;

    /**
     * The same R.id.btn_register is bound as a TextView in the other auth bindings. Each bind only
     * accepts the type its own layout declares, so these bindings cannot be swapped over one
     * layout.
     */
    @NonNull
    public final Button btnRegister;

    private FragmentAuthWithSocialButtonsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout authButtonsWrapper, @NonNull RelativeLayout btnLoginFb,
            @NonNull RelativeLayout btnLoginGoogle, @NonNull Button btnRegister) {
        this.rootView = rootView;
        this.authButtonsWrapper = authButtonsWrapper;
        this.btnLoginFb = btnLoginFb;
        this.btnLoginGoogle = btnLoginGoogle;
        this.btnRegister = btnRegister;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAuthWithSocialButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAuthWithSocialButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the return value the layout root, which is the
        // view bind expects. Adding it to parent happens only after that.
        View root = inflater.inflate(R.layout.fragment_auth_with_social_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAuthWithSocialButtonsBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view, leaving its id for the error below.
        int id;
        missingId: {
            id = R.id.auth_buttons_wrapper;
            LinearLayout authButtonsWrapper = ViewBindings.findChildViewById(rootView, id);
            if (authButtonsWrapper == null) {
                break missingId;
            }

            id = R.id.btn_login_fb;
            // btn_login_fb is bound as a RelativeLayout here but as an ImageView in the fb
            // more-menu binding. The type comes from this layout alone.
            RelativeLayout btnLoginFb = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginFb == null) {
                break missingId;
            }

            id = R.id.btn_login_google;
            RelativeLayout btnLoginGoogle = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginGoogle == null) {
                break missingId;
            }

            id = R.id.btn_register;
            Button btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            // This cast runs only after all four lookups succeed. A root that is not a
            // LinearLayout fails here with ClassCastException.
            return new FragmentAuthWithSocialButtonsBinding((LinearLayout) rootView,
                    authButtonsWrapper, btnLoginFb, btnLoginGoogle, btnRegister);
        }
        // getResourceName returns the full name in the form package:id/entry, for example ending
        // in id/btn_login_google when that was the first lookup to fail. It throws
        // Resources.NotFoundException for an id these resources do not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
