/*
 * Binds the auth buttons variant holding btnLoginFs and btnLoginVk, both as TextView. inflate
 * builds the tree, optionally attaches it, and passes it to bind. bind resolves the two views in
 * order and returns a binding only when both exist. If either is missing, it throws with the first
 * missing ID.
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

public final class FragmentAuthButtonsWithVkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Also present in other auth layouts under this ID name, but typed here as TextView; a view of
   * another type under this ID throws ClassCastException in bind.
   */
  @NonNull
  public final TextView btnLoginFs;

  @NonNull
  public final TextView btnLoginVk;

  private FragmentAuthButtonsWithVkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLoginFs, @NonNull TextView btnLoginVk) {
    this.rootView = rootView;
    this.btnLoginFs = btnLoginFs;
    this.btnLoginVk = btnLoginVk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthButtonsWithVkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthButtonsWithVkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so root is the layout's own LinearLayout and the cast in bind
    // holds for a matching layout.
    View root = inflater.inflate(R.layout.fragment_auth_buttons_with_vk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthButtonsWithVkBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_login_fs;
      TextView btnLoginFs = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFs == null) {
        break missingId;
      }

      id = R.id.btn_login_vk;
      TextView btnLoginVk = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginVk == null) {
        break missingId;
      }

      return new FragmentAuthButtonsWithVkBinding((LinearLayout) rootView, btnLoginFs, btnLoginVk);
    }
    // Here id is either btn_login_fs or btn_login_vk, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
