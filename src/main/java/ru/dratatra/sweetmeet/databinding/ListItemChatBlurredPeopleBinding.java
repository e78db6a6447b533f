/*
 * Binds the list_item_chat_blurred_people row, a FrameLayout with three SimpleDraweeView avatars,
 * to typed fields. inflate loads the layout and passes it to bind. bind resolves blur_avatar1
 * through blur_avatar3 in that order and throws for the first one absent, so a returned binding
 * always holds all three.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class ListItemChatBlurredPeopleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three avatars are separate fields rather than an array, so callers address each by name,
   * and all three must exist in the layout.
   */
  @NonNull
  public final SimpleDraweeView blurAvatar1;

  @NonNull
  public final SimpleDraweeView blurAvatar2;

  @NonNull
  public final SimpleDraweeView blurAvatar3;

  private ListItemChatBlurredPeopleBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView blurAvatar1, @NonNull SimpleDraweeView blurAvatar2,
      @NonNull SimpleDraweeView blurAvatar3) {
    this.rootView = rootView;
    this.blurAvatar1 = blurAvatar1;
    this.blurAvatar2 = blurAvatar2;
    this.blurAvatar3 = blurAvatar3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatBlurredPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatBlurredPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.list_item_chat_blurred_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatBlurredPeopleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id naming that avatar; if blur_avatar2 is missing,
    // blur_avatar1 passes and the message names blur_avatar2.
    missingId: {
      id = R.id.blur_avatar1;
      SimpleDraweeView blurAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (blurAvatar1 == null) {
        break missingId;
      }

      id = R.id.blur_avatar2;
      SimpleDraweeView blurAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (blurAvatar2 == null) {
        break missingId;
      }

      id = R.id.blur_avatar3;
      SimpleDraweeView blurAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (blurAvatar3 == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed, and the cast fails if the root is not a
      // FrameLayout.
      return new ListItemChatBlurredPeopleBinding((FrameLayout) rootView, blurAvatar1, blurAvatar2,
          blurAvatar3);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
