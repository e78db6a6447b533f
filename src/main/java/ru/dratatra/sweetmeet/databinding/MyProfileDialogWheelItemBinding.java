/*
 * Binds the my_profile_dialog_wheel_item layout: a RelativeLayout root holding a NumberPicker and
 * a TextView called postfix. inflate reads the layout and passes the root to bind. bind looks up
 * my_profile_wheel_picker and then postfix, and returns a binding only when both exist; otherwise
 * it throws a NullPointerException naming the first absent view.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class MyProfileDialogWheelItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NumberPicker myProfileWheelPicker;

  @NonNull
  public final TextView postfix;

  private MyProfileDialogWheelItemBinding(@NonNull RelativeLayout rootView,
      @NonNull NumberPicker myProfileWheelPicker, @NonNull TextView postfix) {
    this.rootView = rootView;
    this.myProfileWheelPicker = myProfileWheelPicker;
    this.postfix = postfix;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyProfileDialogWheelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyProfileDialogWheelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent even when the view is not attached; if attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.my_profile_dialog_wheel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyProfileDialogWheelItemBinding bind(@NonNull View rootView) {
    // Records the ID of the current lookup so the exception below can name the missing view after
    // a break.
    int id;
    missingId: {
      id = R.id.my_profile_wheel_picker;
      // Checked first, so if both views are absent the message names my_profile_wheel_picker
      // rather than postfix.
      NumberPicker myProfileWheelPicker = ViewBindings.findChildViewById(rootView, id);
      if (myProfileWheelPicker == null) {
        break missingId;
      }

      id = R.id.postfix;
      TextView postfix = ViewBindings.findChildViewById(rootView, id);
      if (postfix == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless the layout's root is a RelativeLayout.
      return new MyProfileDialogWheelItemBinding((RelativeLayout) rootView, myProfileWheelPicker,
          postfix);
    }
    // getResourceName gives the full name of the failing ID and throws Resources.NotFoundException
    // if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
