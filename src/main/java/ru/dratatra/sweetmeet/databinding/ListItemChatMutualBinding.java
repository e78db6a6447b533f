/*
 * Binds the list_item_chat_mutual layout. bind finds the SimpleDraweeView avatar and the message
 * TextView by id, reuses the FrameLayout root as chatMutualItem, and constructs the binding. The
 * inflate overloads inflate the layout and then call bind.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class ListItemChatMutualBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  /**
   * Same object as rootView, assigned in bind without a lookup.
   */
  @NonNull
  public final FrameLayout chatMutualItem;

  @NonNull
  public final TextView message;

  private ListItemChatMutualBinding(@NonNull FrameLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull FrameLayout chatMutualItem,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.chatMutualItem = chatMutualItem;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatMutualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatMutualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to parent is done separately below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_chat_mutual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatMutualBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; the last id tried is then reported.
    int id;
    // If avatar is missing the message names R.id.avatar; if only message is missing it names
    // R.id.message, since id is reassigned just before each search.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      FrameLayout chatMutualItem = (FrameLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The FrameLayout cast on the root throws ClassCastException if the layout root has a
      // different type.
      return new ListItemChatMutualBinding((FrameLayout) rootView, avatar, chatMutualItem, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
