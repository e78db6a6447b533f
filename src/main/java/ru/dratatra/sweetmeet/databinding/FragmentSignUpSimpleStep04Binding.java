/*
 * Gives typed access to the views of the fragment_sign_up_simple_step04 layout: an error text, a
 * hidden frame, a name container, a phone code text and a phone input. Both inflate overloads end
 * in bind, and a caller can also pass an existing root view to bind directly. bind looks up each
 * required child by id in a fixed order and throws on the first one it cannot find. As a result,
 * an instance is only built once every view is present.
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

public final class FragmentSignUpSimpleStep04Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final FrameLayout hidden;

  @NonNull
  public final LinearLayout nameContainer;

  @NonNull
  public final TextView phoneCodeView;

  @NonNull
  public final EditText phoneView;

  /**
   * Holds the layout root itself rather than a child looked up by id, so it is the same instance
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  private FragmentSignUpSimpleStep04Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView errorView, @NonNull FrameLayout hidden,
      @NonNull LinearLayout nameContainer, @NonNull TextView phoneCodeView,
      @NonNull EditText phoneView, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.hidden = hidden;
    this.nameContainer = nameContainer;
    this.phoneCodeView = phoneCodeView;
    this.phoneView = phoneView;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpSimpleStep04Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's XML layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpSimpleStep04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it, but attaching is left
    // false and done below only on request. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_sign_up_simple_step04, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpSimpleStep04Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // A child is looked up only after the previous one is found, so when several are absent only
    // the first in this order is reported.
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

      id = R.id.phoneCodeView;
      TextView phoneCodeView = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeView == null) {
        break missingId;
      }

      id = R.id.phoneView;
      EditText phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout this cast throws ClassCastException; it comes after
      // all child checks, so a missing child is reported first.
      RelativeLayout root = (RelativeLayout) rootView;

      return new FragmentSignUpSimpleStep04Binding((RelativeLayout) rootView, errorView, hidden,
          nameContainer, phoneCodeView, phoneView, root);
    }
    // Example: if errorView and hidden are found but name_container is not, id still holds
    // R.id.name_container, and the message ends with its resource name in
    // package:id/name_container form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
