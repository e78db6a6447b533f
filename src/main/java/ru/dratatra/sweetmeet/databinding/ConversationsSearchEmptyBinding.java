/*
 * Wraps the conversations_search_empty layout, whose LinearLayout root must contain a TextView
 * with ID messages_search_text. bind finds that view and stores it together with the root, and
 * throws if it is absent.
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

public final class ConversationsSearchEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messagesSearchText;

  private ConversationsSearchEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView messagesSearchText) {
    this.rootView = rootView;
    this.messagesSearchText = messagesSearchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationsSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationsSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand when attachToParent is true, so bind always
    // gets the layout root. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.conversations_search_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationsSearchEmptyBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup inside the labelled block: a null result breaks out to the throw below, with
    // id naming messages_search_text.
    missingId: {
      id = R.id.messages_search_text;
      TextView messagesSearchText = ViewBindings.findChildViewById(rootView, id);
      if (messagesSearchText == null) {
        break missingId;
      }

      // Casting to LinearLayout relies on the layout's root type; any other root type throws
      // ClassCastException here.
      return new ConversationsSearchEmptyBinding((LinearLayout) rootView, messagesSearchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
