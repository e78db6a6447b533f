/*
 * Binds the auth buttons layout to eight public fields: a wrapper layout, a text-style login view,
 * five image views named btnLogin… and a register button. Inflation and binding follow the pattern
 * shared by these classes: inflate builds the tree without attaching it, attaches it only on
 * request, then calls bind. bind checks each ID in declaration order and builds the immutable
 * binding only when all eight are found. The field types must match what the layout declares under
 * each ID, because each lookup's result is cast at assignment.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentAuthButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout nested inside the root, distinct from rootView, found by a descendant search
   * like the buttons.
   */
  @NonNull
  public final LinearLayout authButtonsWrapper;

  @NonNull
  public final TextView btnAnotherLogin;

  @NonNull
  public final ImageView btnLoginFb;

  @NonNull
  public final ImageView btnLoginFs;

  @NonNull
  public final ImageView btnLoginMailru;

  @NonNull
  public final ImageView btnLoginOk;

  @NonNull
  public final ImageView btnLoginVk;

  /**
   * Declared as Button here, while FragmentAuthMoreMenuBinding types the same ID name as TextView;
   * each binding follows its own layout.
   */
  @NonNull
  public final Button btnRegister;

  private FragmentAuthButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout authButtonsWrapper, @NonNull TextView btnAnotherLogin,
      @NonNull ImageView btnLoginFb, @NonNull ImageView btnLoginFs,
      @NonNull ImageView btnLoginMailru, @NonNull ImageView btnLoginOk,
      @NonNull ImageView btnLoginVk, @NonNull Button btnRegister) {
    this.rootView = rootView;
    this.authButtonsWrapper = authButtonsWrapper;
    this.btnAnotherLogin = btnAnotherLogin;
    this.btnLoginFb = btnLoginFb;
    this.btnLoginFs = btnLoginFs;
    this.btnLoginMailru = btnLoginMailru;
    this.btnLoginOk = btnLoginOk;
    this.btnLoginVk = btnLoginVk;
    this.btnRegister = btnRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps the returned root equal to the
    // layout root whichever way the flag is set.
    View root = inflater.inflate(R.layout.fragment_auth_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthButtonsBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.auth_buttons_wrapper;
      LinearLayout authButtonsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (authButtonsWrapper == null) {
        break missingId;
      }

      id = R.id.btn_another_login;
      TextView btnAnotherLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnAnotherLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_fb;
      ImageView btnLoginFb = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFb == null) {
        break missingId;
      }

      id = R.id.btn_login_fs;
      ImageView btnLoginFs = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFs == null) {
        break missingId;
      }

      id = R.id.btn_login_mailru;
      ImageView btnLoginMailru = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginMailru == null) {
        break missingId;
      }

      // Order matters only for the error: if btn_login_ok is missing, five lookups have succeeded,
      // the vk and register views are never checked, and the message names btn_login_ok.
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
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      return new FragmentAuthButtonsBinding((LinearLayout) rootView, authButtonsWrapper,
          btnAnotherLogin, btnLoginFb, btnLoginFs, btnLoginMailru, btnLoginOk, btnLoginVk,
          btnRegister);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
