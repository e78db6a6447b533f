/*
 * Gives typed access to the views of the fragment_sign_up_simple_step05 layout: a change-phone
 * text, an error text, a hidden frame, a name container, an SMS code input and an SMS hint text.
 * Both inflate overloads end in bind, which checks the required children one by one in a fixed
 * order. It throws on the first one missing, so a constructed instance never holds a null view.
 * The public root field and getRoot both yield the same RelativeLayout.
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

public final class FragmentSignUpSimpleStep05Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView changePhoneView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final FrameLayout hidden;

  @NonNull
  public final LinearLayout nameContainer;

  /**
   * Holds the layout root itself, cast from the view given to bind, not a child found by id.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final EditText smsCodeView;

  @NonNull
  public final TextView smsHintView;

  private FragmentSignUpSimpleStep05Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView changePhoneView, @NonNull TextView errorView,
      @NonNull FrameLayout hidden, @NonNull LinearLayout nameContainer,
      @NonNull RelativeLayout root, @NonNull EditText smsCodeView, @NonNull TextView smsHintView) {
    this.rootView = rootView;
    this.changePhoneView = changePhoneView;
    this.errorView = errorView;
    this.hidden = hidden;
    this.nameContainer = nameContainer;
    this.root = root;
    this.smsCodeView = smsCodeView;
    this.smsHintView = smsHintView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpSimpleStep05Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not fitted to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpSimpleStep05Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params suited to it, while attach stays false here.
    // Adding the view is done separately and only when asked; attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_sign_up_simple_step05, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpSimpleStep05Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Checks run in this order, so if change_phone_view and others are all absent, only
      // change_phone_view is named in the exception.
      id = R.id.change_phone_view;
      TextView changePhoneView = ViewBindings.findChildViewById(rootView, id);
      if (changePhoneView == null) {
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

      // The root is cast before smsCodeView and sms_hint_view are checked. If the root is not a
      // RelativeLayout, ClassCastException is thrown even when one of those views is missing.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.smsCodeView;
      EditText smsCodeView = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeView == null) {
        break missingId;
      }

      id = R.id.sms_hint_view;
      TextView smsHintView = ViewBindings.findChildViewById(rootView, id);
      if (smsHintView == null) {
        break missingId;
      }

      return new FragmentSignUpSimpleStep05Binding((RelativeLayout) rootView, changePhoneView,
          errorView, hidden, nameContainer, root, smsCodeView, smsHintView);
    }
    // Example: if every view up to smsCodeView is found but smsCodeView is not, id holds
    // R.id.smsCodeView. getResourceName then turns it into package:id/smsCodeView form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result and every @NonNull field
    // true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
