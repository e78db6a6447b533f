/*
 * Binds the auth "more" menu layout, which exposes two image login views and a register view. The
 * inflate overloads build the tree and pass its root to bind, which finds the three views in
 * order. bind constructs the binding only after every lookup succeeds, so the fields are never
 * null. A missing view makes it throw a NullPointerException that names the first missing ID.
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

public final class FragmentAuthMoreMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnLoginMailru;

  @NonNull
  public final ImageView btnLoginOk;

  /**
   * A TextView here, unlike the Button under the same ID name in FragmentAuthButtonsBinding, so
   * callers must not assume one type across layouts.
   */
  @NonNull
  public final TextView btnRegister;

  private FragmentAuthMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnLoginMailru, @NonNull ImageView btnLoginOk,
      @NonNull TextView btnRegister) {
    this.rootView = rootView;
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
  public static FragmentAuthMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent layout params are applied, but attaching is left to the flag; a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fragment_auth_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthMoreMenuBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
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

      return new FragmentAuthMoreMenuBinding((LinearLayout) rootView, btnLoginMailru, btnLoginOk,
          btnRegister);
    }
    // For example, if only btn_register is missing, both image lookups have already succeeded and
    // are dropped, and the message names btn_register.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
