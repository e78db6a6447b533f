/*
 * Binds a title-and-text block under a LinearLayout root. Callers obtain an instance only through
 * inflate or bind. bind fills both text views and throws with the first missing view's resource
 * name, so a built binding always holds both views.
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

public final class ItemUserProfileTargetBlockViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView targetBlockText;

  @NonNull
  public final TextView targetBlockTitle;

  /**
   * Private, so every instance comes through bind and has passed its lookups.
   */
  private ItemUserProfileTargetBlockViewBinding(@NonNull LinearLayout rootView,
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
  public static ItemUserProfileTargetBlockViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserProfileTargetBlockViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the optional addView below is the only attach step.
    View root = inflater.inflate(R.layout.item_user_profile_target_block_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserProfileTargetBlockViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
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

      return new ItemUserProfileTargetBlockViewBinding((LinearLayout) rootView, targetBlockText,
          targetBlockTitle);
    }
    // id still holds the lookup that failed, which is why it is assigned before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
