/*
 * Binds a titled text block whose LinearLayout root holds two text views, one for the title and
 * one for the body. Callers inflate through either overload or pass an existing view to bind. bind
 * fills both fields in one pass and refuses to build an instance unless both views are found, so
 * code that uses the fields never has to check them for null.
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

public final class ItemPersonalAssistantUserProfileTargetBlockViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shown under the title; bind looks this one up before the title.
   */
  @NonNull
  public final TextView targetBlockText;

  @NonNull
  public final TextView targetBlockTitle;

  private ItemPersonalAssistantUserProfileTargetBlockViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView targetBlockText, @NonNull TextView targetBlockTitle) {
    this.rootView = rootView;
    this.targetBlockText = targetBlockText;
    this.targetBlockTitle = targetBlockTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPersonalAssistantUserProfileTargetBlockViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPersonalAssistantUserProfileTargetBlockViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach step runs after inflation, so with attachToParent true the view is already in the
    // parent when bind runs.
    View root = inflater.inflate(R.layout.item_personal_assistant_user_profile_target_block_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPersonalAssistantUserProfileTargetBlockViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // target_block_text is tried before target_block_title, so a layout lacking both reports
      // target_block_text in the exception.
      id = R.id.target_block_text;
      TextView targetBlockText = ViewBindings.findChildViewById(rootView, id);
      if (targetBlockText == null) {
        break missingId;
      }

      id = R.id.target_block_title;
      TextView targetBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (targetBlockTitle == null) {
        break missingId;
      }

      return new ItemPersonalAssistantUserProfileTargetBlockViewBinding((LinearLayout) rootView,
          targetBlockText, targetBlockTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
