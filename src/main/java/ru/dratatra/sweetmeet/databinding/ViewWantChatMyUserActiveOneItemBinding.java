/*
 * Binds the view_want_chat_my_user_active_one_item layout to typed fields for its RelativeLayout
 * root, a counter TextView, a RoundedImageView avatar, a status ImageView and rootContainer. Both
 * inflate overloads end in bind, which resolves counterView, myAvatar and status by ID and throws
 * on the first absent one. rootContainer needs no lookup: it is the root view itself. As a result
 * rootContainer and getRoot() always refer to one object.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewWantChatMyUserActiveOneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView counterView;

  @NonNull
  public final RoundedImageView myAvatar;

  /**
   * Holds the same object as rootView, so changes made through either are visible through both.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final ImageView status;

  /**
   * Private; instances come only from bind after every lookup succeeded.
   */
  private ViewWantChatMyUserActiveOneItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView counterView, @NonNull RoundedImageView myAvatar,
      @NonNull RelativeLayout rootContainer, @NonNull ImageView status) {
    this.rootView = rootView;
    this.counterView = counterView;
    this.myAvatar = myAvatar;
    this.rootContainer = rootContainer;
    this.status = status;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWantChatMyUserActiveOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is returned detached; no parent means no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWantChatMyUserActiveOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.view_want_chat_my_user_active_one_item, parent, false);
    // With a null parent, a true flag makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWantChatMyUserActiveOneItemBinding bind(@NonNull View rootView) {
    // Resolves each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Each break skips the return and leaves id set to the view that was not found; for example, a
    // missing myAvatar is reported even when status would also be missing.
    missingId: {
      id = R.id.counterView;
      TextView counterView = ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.myAvatar;
      RoundedImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      // No lookup: the root is itself the container, so this step cannot trigger the missing-view
      // exception, though the cast throws ClassCastException for a non-RelativeLayout root.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      return new ViewWantChatMyUserActiveOneItemBinding((RelativeLayout) rootView, counterView,
          myAvatar, rootContainer, status);
    }
    // Converts the integer ID to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
