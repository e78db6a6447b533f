/*
 * Binds the auth buttons variant that carries btnLoginFb and btnLoginFs. The inflate methods
 * create the tree and call bind, which finds both views in order. A binding is returned only when
 * both are present, and otherwise a NullPointerException names the missing ID.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentAuthButtonsWithFbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView here although FragmentAuthButtonsBinding types the same ID name as ImageView;
   * each binding casts to its own layout's type.
   */
  @NonNull
  public final TextView btnLoginFb;

  @NonNull
  public final TextView btnLoginFs;

  private FragmentAuthButtonsWithFbBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLoginFb, @NonNull TextView btnLoginFs) {
    this.rootView = rootView;
    this.btnLoginFb = btnLoginFb;
    this.btnLoginFs = btnLoginFs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthButtonsWithFbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthButtonsWithFbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_auth_buttons_with_fb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthButtonsWithFbBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_login_fb;
      TextView btnLoginFb = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFb == null) {
        break missingId;
      }

      id = R.id.btn_login_fs;
      TextView btnLoginFs = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFs == null) {
        break missingId;
      }

      return new FragmentAuthButtonsWithFbBinding((LinearLayout) rootView, btnLoginFb, btnLoginFs);
    }
    // If btn_login_fb is missing, btn_login_fs is never searched and the message names
    // btn_login_fb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
