/*
 * Gives typed access to the two text views of the exit credentials popup layout, one for an email
 * and one for a password, under a LinearLayout root. The inflate methods build the layout and hand
 * it to bind, which locates both views and either returns a complete instance or throws, naming
 * the first absent id.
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

public final class FragmentExitCredsPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView exitCredsEmail;

  @NonNull
  public final TextView exitCredsPassword;

  /**
   * Private, so the only way to get an instance is through bind's checks.
   */
  private FragmentExitCredsPopupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView exitCredsEmail, @NonNull TextView exitCredsPassword) {
    this.rootView = rootView;
    this.exitCredsEmail = exitCredsEmail;
    this.exitCredsPassword = exitCredsPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExitCredsPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExitCredsPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; attaching is done by hand below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_exit_creds_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExitCredsPopupBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one breaks out with its id.
    int id;
    // The email lookup runs first, so if both views are absent the exception names the email
    // view's id.
    missingId: {
      id = R.id.exit_creds_email;
      TextView exitCredsEmail = ViewBindings.findChildViewById(rootView, id);
      if (exitCredsEmail == null) {
        break missingId;
      }

      id = R.id.exit_creds_password;
      TextView exitCredsPassword = ViewBindings.findChildViewById(rootView, id);
      if (exitCredsPassword == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayout.
      return new FragmentExitCredsPopupBinding((LinearLayout) rootView, exitCredsEmail,
          exitCredsPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
