/*
 * Wraps the list_item_likes layout: a LinearLayout root showing an avatar, a message button and
 * two text fields. bind checks four descendants by id. itemWrapper is not looked up; it is taken
 * from the root itself, so that field and getRoot return the same object. Any missing descendant
 * aborts binding with its resource name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class ListItemLikesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fresco's image view, found as a descendant like the other children.
   */
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final Button btnMessage;

  /**
   * Same object as rootView; see bind.
   */
  @NonNull
  public final LinearLayout itemWrapper;

  @NonNull
  public final TextView userInfo;

  @NonNull
  public final TextView userName;

  private ListItemLikesBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView avatar,
      @NonNull Button btnMessage, @NonNull LinearLayout itemWrapper, @NonNull TextView userInfo,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnMessage = btnMessage;
    this.itemWrapper = itemWrapper;
    this.userInfo = userInfo;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always returns the layout root itself, because the attach flag it receives is
    // false.
    View root = inflater.inflate(R.layout.list_item_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemLikesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_message;
      Button btnMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnMessage == null) {
        break missingId;
      }

      // The root is cast before the remaining lookups. A non-LinearLayout root therefore fails
      // with ClassCastException even when user_info or user_name is also missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.user_info;
      TextView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // root is passed twice, as rootView and as itemWrapper.
      return new ListItemLikesBinding(root, avatar, btnMessage, root, userInfo, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
