/*
 * Binds the simplest chat row: a LinearLayout root with one required TextView, date. inflate
 * builds the row from list_item_modern_chat_time and passes it to bind, which throws a
 * NullPointerException naming date's id when that view is absent beneath the root.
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

public final class ListItemModernChatTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  private ListItemModernChatTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView date) {
    this.rootView = rootView;
    this.date = date;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemModernChatTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemModernChatTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; the row is attached separately below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_modern_chat_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemModernChatTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // The cast makes a root that is not a LinearLayout fail with ClassCastException even when
      // date is found.
      return new ListItemModernChatTimeBinding((LinearLayout) rootView, date);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
