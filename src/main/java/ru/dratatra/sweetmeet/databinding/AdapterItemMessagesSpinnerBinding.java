/*
 * Binds a layout made of one TextView root, which getRoot returns and which is also exposed as
 * text1.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.dratatra.sweetmeet.R;

public final class AdapterItemMessagesSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private AdapterItemMessagesSpinnerBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemMessagesSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and its layout attributes have no
    // parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemMessagesSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_messages_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemMessagesSpinnerBinding bind(@NonNull View rootView) {
    // Fails early with a NullPointerException whose message is "rootView" when no view is given.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails this cast with ClassCastException.
    TextView text1 = (TextView) rootView;

    return new AdapterItemMessagesSpinnerBinding((TextView) rootView, text1);
  }
}
