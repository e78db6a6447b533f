/*
 * Binds the title/value info item layout, rooted at a RelativeLayout, to typed references for its
 * two TextViews tvTitle and tvValue. inflate builds the view tree and passes the root to bind.
 * bind looks up tvTitle then tvValue. It either returns a binding holding all three views or
 * throws a NullPointerException naming the first id it could not find.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewPersonalAssistantUserInfoItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private ViewPersonalAssistantUserInfoItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalAssistantUserInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalAssistantUserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_personal_assistant_user_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalAssistantUserInfoItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reassigning id before each lookup is what lets the shared throw below report whichever
      // view was missing, e.g. tvValue when tvTitle was found.
      id = R.id.tvValue;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ViewPersonalAssistantUserInfoItemBinding((RelativeLayout) rootView, tvTitle,
          tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
