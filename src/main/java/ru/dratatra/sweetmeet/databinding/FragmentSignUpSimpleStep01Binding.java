/*
 * Binds R.layout.fragment_sign_up_simple_step01 into typed fields for an error TextView, a
 * FrameLayout, a LinearLayout container and an EditText. inflate builds the tree and passes it to
 * bind, which finds the four children in order. bind throws, naming the first missing id, rather
 * than returning a partial object. The RelativeLayout root is exposed both through getRoot and the
 * public root field.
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

public final class FragmentSignUpSimpleStep01Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final FrameLayout hidden;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final EditText nameView;

  /**
   * Same instance as rootView, since bind casts the passed view once for each argument.
   */
  @NonNull
  public final RelativeLayout root;

  private FragmentSignUpSimpleStep01Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView errorView, @NonNull FrameLayout hidden,
      @NonNull LinearLayout nameContainer, @NonNull EditText nameView,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.hidden = hidden;
    this.nameContainer = nameContainer;
    this.nameView = nameView;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpSimpleStep01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpSimpleStep01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the result stays the layout's own top view; parent still
    // supplies layout params. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_sign_up_simple_step01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpSimpleStep01Binding bind(@NonNull View rootView) {
    // Holds the id being looked up; e.g. if errorView and hidden are found but name_container is
    // not, the thrown message names name_container.
    int id;
    missingId: {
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

      id = R.id.nameView;
      EditText nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // ClassCastException here if the layout's top view is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      return new FragmentSignUpSimpleStep01Binding((RelativeLayout) rootView, errorView, hidden,
          nameContainer, nameView, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
