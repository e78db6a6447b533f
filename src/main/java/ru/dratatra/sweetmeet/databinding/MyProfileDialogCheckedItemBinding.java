/*
 * Wraps the my_profile_dialog_checked_item layout, whose root is itself a CheckedTextView, so the
 * single view is exposed both through getRoot and as text1. inflate reads the layout and passes
 * its root to bind, which does no child lookup at all.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.sweetmeet.R;

public final class MyProfileDialogCheckedItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private MyProfileDialogCheckedItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyProfileDialogCheckedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyProfileDialogCheckedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView to succeed; parent is
    // otherwise used only to build layout params.
    View root = inflater.inflate(R.layout.my_profile_dialog_checked_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyProfileDialogCheckedItemBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with a NullPointerException naming rootView,
    // before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and rootView are the same object; the cast throws ClassCastException if the root is
    // any other view type.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new MyProfileDialogCheckedItemBinding((CheckedTextView) rootView, text1);
  }
}
