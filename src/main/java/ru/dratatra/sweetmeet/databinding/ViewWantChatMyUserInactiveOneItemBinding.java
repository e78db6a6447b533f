/*
 * Binds the view_want_chat_my_user_inactive_one_item layout to typed fields for its RelativeLayout
 * root, a RoundedImageView avatar, a status ImageView, a Button and rootContainer. inflate hands
 * the inflated root to bind, which resolves myAvatar, status and tryBtn by ID in that order and
 * throws on the first absent one. rootContainer is the root itself, so it is always the same
 * object getRoot() returns.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewWantChatMyUserInactiveOneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView myAvatar;

  /**
   * Refers to the same view as rootView rather than to a separate child.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView status;

  @NonNull
  public final Button tryBtn;

  /**
   * Only bind constructs this, after every required view was found.
   */
  private ViewWantChatMyUserInactiveOneItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView myAvatar, @NonNull RelativeLayout rootContainer,
      @NonNull ImageView status, @NonNull Button tryBtn) {
    this.rootView = rootView;
    this.myAvatar = myAvatar;
    this.rootContainer = rootContainer;
    this.status = status;
    this.tryBtn = tryBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWantChatMyUserInactiveOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the view comes back detached, without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWantChatMyUserInactiveOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the layout root is what bind receives.
    View root = inflater.inflate(R.layout.view_want_chat_my_user_inactive_one_item, parent, false);
    // Requires a non-null parent when true, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWantChatMyUserInactiveOneItemBinding bind(@NonNull View rootView) {
    // Resolves each required child view in turn; the first missing one is reported by its ID.
    int id;
    // A break carries the last assigned id to the throw; for example, with myAvatar and status
    // present but tryBtn absent, the error names tryBtn.
    missingId: {
      id = R.id.myAvatar;
      RoundedImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      // Taken straight from the root, so it cannot be missing; a non-RelativeLayout root fails
      // here with ClassCastException.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.tryBtn;
      Button tryBtn = ViewBindings.findChildViewById(rootView, id);
      if (tryBtn == null) {
        break missingId;
      }

      return new ViewWantChatMyUserInactiveOneItemBinding((RelativeLayout) rootView, myAvatar,
          rootContainer, status, tryBtn);
    }
    // The integer ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
