/*
 * Wraps the list_item_modern_chat_mutual layout: a FrameLayout root holding two TextViews. bind
 * uses the root itself as chatMutualItem and looks up message and mutual_date by id, throwing on
 * the first one absent. Both rootView and chatMutualItem refer to the same FrameLayout.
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

import ru.dratatra.sweetmeet.R;

public final class ListItemModernChatMutualBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout chatMutualItem;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView mutualDate;

  private ListItemModernChatMutualBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chatMutualItem, @NonNull TextView message,
      @NonNull TextView mutualDate) {
    this.rootView = rootView;
    this.chatMutualItem = chatMutualItem;
    this.message = message;
    this.mutualDate = mutualDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemModernChatMutualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemModernChatMutualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added manually only when attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_modern_chat_mutual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemModernChatMutualBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root stands in for chatMutualItem, so there is no lookup for it. The cast runs first
      // and fails with ClassCastException before any id check if the root is not a FrameLayout.
      FrameLayout chatMutualItem = (FrameLayout) rootView;

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Checked after message, so with both views missing the error names message.
      id = R.id.mutual_date;
      TextView mutualDate = ViewBindings.findChildViewById(rootView, id);
      if (mutualDate == null) {
        break missingId;
      }

      // The same FrameLayout is passed as rootView and as chatMutualItem.
      return new ListItemModernChatMutualBinding((FrameLayout) rootView, chatMutualItem, message,
          mutualDate);
    }
    // id is always assigned before any break, so here it names the view that failed the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
