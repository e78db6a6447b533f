/*
 * Connects the views of the fragment_conversations_list layout to typed fields. inflate builds the
 * tree and passes it to bind. bind finds a ListView, an empty-state ScrollView with its title and
 * button, and a SwipeRefreshLayout, then wraps them with the root in a holder whose fields never
 * change. If any of the five ids is absent, bind throws before a holder is built, so callers never
 * see a null field.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentConversationsListBinding implements ViewBinding {
  /**
   * The root is a FrameLayout here, unlike the RelativeLayout roots of the other bindings in this
   * package; bind's cast enforces this.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView list;

  @NonNull
  public final ScrollView messagesListEmpty;

  @NonNull
  public final TextView messagesListEmptyTitle;

  @NonNull
  public final Button messagesListFindNew;

  /**
   * This SwipeRefreshLayout comes from the AndroidX swiperefreshlayout library; it is found by id
   * below the root, so it is not the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentConversationsListBinding(@NonNull FrameLayout rootView, @NonNull ListView list,
      @NonNull ScrollView messagesListEmpty, @NonNull TextView messagesListEmptyTitle,
      @NonNull Button messagesListFindNew, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.list = list;
    this.messagesListEmpty = messagesListEmpty;
    this.messagesListEmptyTitle = messagesListEmptyTitle;
    this.messagesListFindNew = messagesListFindNew;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the inflated root, which bind needs, instead of
    // parent; attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_conversations_list, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationsListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The five ids are looked up one at a time, and the first that is missing leaves the block
    // with id still holding its value.
    missingId: {
      id = R.id.list;
      // The result is cast to ListView at this assignment, so a different view type under
      // R.id.list throws ClassCastException.
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.messages_list_empty;
      ScrollView messagesListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (messagesListEmpty == null) {
        break missingId;
      }

      id = R.id.messages_list_empty_title;
      TextView messagesListEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (messagesListEmptyTitle == null) {
        break missingId;
      }

      id = R.id.messages_list_find_new;
      Button messagesListFindNew = ViewBindings.findChildViewById(rootView, id);
      if (messagesListFindNew == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      // The root is cast without any id check, so the layout's top view must be a FrameLayout or
      // this line throws.
      return new FragmentConversationsListBinding((FrameLayout) rootView, list, messagesListEmpty,
          messagesListEmptyTitle, messagesListFindNew, swipeToRefresh);
    }
    // Resolves the failing id to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
