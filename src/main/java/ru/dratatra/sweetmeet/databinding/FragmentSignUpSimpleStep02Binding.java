/*
 * Binds R.layout.fragment_sign_up_simple_step02 into typed fields for an age EditText, an error
 * TextView, a FrameLayout and a LinearLayout container. inflate builds the tree and calls bind.
 * bind checks the four ids in the order ageView, errorView, hidden, name_container, and builds an
 * instance only if all are present. Otherwise it throws, naming the first missing id. The
 * RelativeLayout root is reachable both through getRoot and the root field.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentSignUpSimpleStep02Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText ageView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final FrameLayout hidden;

  @NonNull
  public final LinearLayout nameContainer;

  /**
   * Same object as rootView: bind casts the one passed view for both arguments.
   */
  @NonNull
  public final RelativeLayout root;

  private FragmentSignUpSimpleStep02Binding(@NonNull RelativeLayout rootView,
      @NonNull EditText ageView, @NonNull TextView errorView, @NonNull FrameLayout hidden,
      @NonNull LinearLayout nameContainer, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.ageView = ageView;
    this.errorView = errorView;
    this.hidden = hidden;
    this.nameContainer = nameContainer;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpSimpleStep02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpSimpleStep02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; attaching happens by hand so the returned root is never the
    // parent. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up_simple_step02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpSimpleStep02Binding bind(@NonNull View rootView) {
    // Names the lookup in progress for the error path; if ageView itself is absent, the loop stops
    // at once and the message names ageView.
    int id;
    missingId: {
      id = R.id.ageView;
      EditText ageView = ViewBindings.findChildViewById(rootView, id);
      if (ageView == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.hidden;
      FrameLayout hidden = ViewBindings.findChildViewById(rootView, id);
      if (hidden == null) {
        break missingId;
      }

      id = R.id.name_container;
      LinearLayout nameContainer = ViewBindings.findChildViewById(rootView, id);
      if (nameContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      return new FragmentSignUpSimpleStep02Binding((RelativeLayout) rootView, ageView, errorView,
          hidden, nameContainer, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
