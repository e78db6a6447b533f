/*
 * Maps the fragment_auth_with_vk_more_menu layout onto four final view fields under a LinearLayout
 * root. The inflate overloads create the view tree and hand its root to bind. bind resolves
 * btn_login_mailru, btn_login_ok, btn_login_vk and btn_register in that order. Any failed lookup
 * ends binding with an error naming the id that was not found.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentAuthWithVkMoreMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnLoginMailru;

    @NonNull
    public final ImageView btnLoginOk;

    @NonNull
    public final ImageView btnLoginVk;

    @NonNull
    public final TextView btnRegister;

    private FragmentAuthWithVkMoreMenuBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnLoginMailru, @NonNull ImageView btnLoginOk,
            @NonNull ImageView btnLoginVk, @NonNull TextView btnRegister) {
        this.rootView = rootView;
        this.btnLoginMailru = btnLoginMailru;
        this.btnLoginOk = btnLoginOk;
        this.btnLoginVk = btnLoginVk;
        this.btnRegister = btnRegister;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // This covariant override returns the same LinearLayout that bind received, so callers
        // need no cast to use it as a LinearLayout.
        return rootView;
    }

    @NonNull
    public static FragmentAuthWithVkMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // This is equivalent to calling the three-argument inflate with a null parent and
        // attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAuthWithVkMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_auth_with_vk_more_menu, parent, false);
        if (attachToParent) {
            // The root is added only after inflating without attachment, so the returned binding
            // wraps the root itself and not parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAuthWithVkMoreMenuBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view, leaving its id for the error below.
        int id;
        missingId: {
            // Example: if btn_login_mailru and btn_login_ok resolve but btn_login_vk does not, id
            // is left as R.id.btn_login_vk and btn_register is never searched.
            id = R.id.btn_login_mailru;
            ImageView btnLoginMailru = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginMailru == null) {
                break missingId;
            }

            id = R.id.btn_login_ok;
            ImageView btnLoginOk = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginOk == null) {
                break missingId;
            }

            id = R.id.btn_login_vk;
            ImageView btnLoginVk = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginVk == null) {
                break missingId;
            }

            id = R.id.btn_register;
            TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            return new FragmentAuthWithVkMoreMenuBinding((LinearLayout) rootView, btnLoginMailru,
                    btnLoginOk, btnLoginVk, btnRegister);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined with the resource name of the single id that
        // failed. Later ids are not checked, so only one missing view is reported per call.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
