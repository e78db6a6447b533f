/*
 * Binds the auth popup layout, whose root LinearLayout holds a WebView for policy content. inflate
 * creates the tree and calls bind. bind needs only one lookup, since the second field is the root
 * itself. If the WebView ID is absent, bind throws naming it, and otherwise every field is set.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentAuthPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView authPolicyView;

  /**
   * Refers to the same object as rootView; the wrapper ID sits on the root.
   */
  @NonNull
  public final LinearLayout authPolicyWrapper;

  private FragmentAuthPopupBinding(@NonNull LinearLayout rootView,
      @NonNull WebView authPolicyView, @NonNull LinearLayout authPolicyWrapper) {
    this.rootView = rootView;
    this.authPolicyView = authPolicyView;
    this.authPolicyWrapper = authPolicyWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_auth_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthPopupBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.auth_policy_view;
      WebView authPolicyView = ViewBindings.findChildViewById(rootView, id);
      if (authPolicyView == null) {
        break missingId;
      }

      // Taken by cast instead of lookup because findChildViewById searches only below rootView and
      // would not find the root's own ID; a non-LinearLayout root throws ClassCastException here.
      LinearLayout authPolicyWrapper = (LinearLayout) rootView;

      return new FragmentAuthPopupBinding((LinearLayout) rootView, authPolicyView,
          authPolicyWrapper);
    }
    // Only auth_policy_view can reach this point, since it is the one lookup that breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
