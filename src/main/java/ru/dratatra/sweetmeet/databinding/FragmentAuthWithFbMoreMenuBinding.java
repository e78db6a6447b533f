/*
 * Gives typed access to the views of the fragment_auth_with_fb_more_menu layout. Both inflate
 * overloads end in bind, which looks up four required children under a LinearLayout root and
 * passes them to the private constructor. The fields are final and set only there, so every
 * instance holds four non-null views. If a child is missing, bind throws a NullPointerException
 * that names the first absent id.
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

public final class FragmentAuthWithFbMoreMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnLoginFb;

    @NonNull
    public final ImageView btnLoginMailru;

    @NonNull
    public final ImageView btnLoginOk;

    @NonNull
    public final TextView btnRegister;

    private FragmentAuthWithFbMoreMenuBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnLoginFb, @NonNull ImageView btnLoginMailru,
            @NonNull ImageView btnLoginOk, @NonNull TextView btnRegister) {
        this.rootView = rootView;
        this.btnLoginFb = btnLoginFb;
        this.btnLoginMailru = btnLoginMailru;
        this.btnLoginOk = btnLoginOk;
        this.btnRegister = btnRegister;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAuthWithFbMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the root is inflated on its own, and the caller places
        // getRoot() into a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAuthWithFbMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root rather than
        // parent. bind needs that root, so any attaching is done by hand below. Passing parent
        // still lets the inflater build the root's layout params from it.
        View root = inflater.inflate(R.layout.fragment_auth_with_fb_more_menu, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAuthWithFbMoreMenuBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view, leaving its id for the error below.
        int id;
        missingId: {
            id = R.id.btn_login_fb;
            // findChildViewById is generic, so this assignment casts. A view with this id but of
            // another type fails with ClassCastException, not with the missing-view error below.
            ImageView btnLoginFb = ViewBindings.findChildViewById(rootView, id);
            if (btnLoginFb == null) {
                break missingId;
            }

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

            id = R.id.btn_register;
            TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister == null) {
                break missingId;
            }

            return new FragmentAuthWithFbMoreMenuBinding((LinearLayout) rootView, btnLoginFb,
                    btnLoginMailru, btnLoginOk, btnRegister);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
