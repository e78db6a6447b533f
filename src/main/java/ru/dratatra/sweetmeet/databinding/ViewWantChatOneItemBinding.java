/*
 * Binds the view_want_chat_one_item layout to typed references for its RelativeLayout root, three
 * ImageViews (avatar, ivVerify, status) and a username TextView. Both inflate overloads finish in
 * bind, the only caller of the private constructor. bind resolves the four children in a fixed
 * order and throws, naming the ID, on the first absent one, so a returned binding has every field
 * set.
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

import ru.dratatra.sweetmeet.R;

public final class ViewWantChatOneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView ivVerify;

  @NonNull
  public final ImageView status;

  @NonNull
  public final TextView username;

  /**
   * Private; bind calls it only once all four children are non-null.
   */
  private ViewWantChatOneItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView ivVerify, @NonNull ImageView status, @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivVerify = ivVerify;
    this.status = status;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWantChatOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the view is returned detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWantChatOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the return value is the layout root, which bind then searches.
    View root = inflater.inflate(R.layout.view_want_chat_one_item, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWantChatOneItemBinding bind(@NonNull View rootView) {
    // Resolves each required child view in turn; the first missing one is reported by its ID.
    int id;
    // On a break, id still holds the ID whose lookup returned null; for example, if avatar exists
    // but ivVerify does not, ivVerify is reported and status and username are never searched.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivVerify;
      ImageView ivVerify = ViewBindings.findChildViewById(rootView, id);
      if (ivVerify == null) {
        break missingId;
      }

      id = R.id.status;
      ImageView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ViewWantChatOneItemBinding((RelativeLayout) rootView, avatar, ivVerify, status,
          username);
    }
    // getResourceName supplies the readable resource name for the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
