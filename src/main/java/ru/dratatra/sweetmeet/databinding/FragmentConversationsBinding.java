/*
 * Connects the views of the fragment_conversations layout to typed fields. inflate builds the tree
 * and hands its root to bind. bind checks eight child ids in a fixed order and throws on the first
 * one it cannot find. On success, bind stores the views, together with the root, in one holder
 * whose fields never change. Among the fields are several alternative message panels, a ViewPager
 * for the message lists and a RecyclerView with its container. The holder only exposes these
 * views; showing and hiding them is up to the caller.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import ru.dratatra.sweetmeet.R;

public final class FragmentConversationsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; it is typed as RelativeLayout because bind
   * casts it to that.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout messagesEmpty;

  @NonNull
  public final FrameLayout messagesEmptyNoPhoto;

  @NonNull
  public final ScrollView messagesEmptySearch;

  @NonNull
  public final FrameLayout messagesFemaleMotivator;

  @NonNull
  public final ViewPager messagesLists;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final RelativeLayout wantChatContainer;

  @NonNull
  public final RecyclerView wantChatRv;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentConversationsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout messagesEmpty, @NonNull FrameLayout messagesEmptyNoPhoto,
      @NonNull ScrollView messagesEmptySearch, @NonNull FrameLayout messagesFemaleMotivator,
      @NonNull ViewPager messagesLists, @NonNull LinearLayout title,
      @NonNull RelativeLayout wantChatContainer, @NonNull RecyclerView wantChatRv) {
    this.rootView = rootView;
    this.messagesEmpty = messagesEmpty;
    this.messagesEmptyNoPhoto = messagesEmptyNoPhoto;
    this.messagesEmptySearch = messagesEmptySearch;
    this.messagesFemaleMotivator = messagesFemaleMotivator;
    this.messagesLists = messagesLists;
    this.title = title;
    this.wantChatContainer = wantChatContainer;
    this.wantChatRv = wantChatRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout's own root instead of parent, while
    // parent's layout params are still applied.
    View root = inflater.inflate(R.layout.fragment_conversations, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Checks run in the order of the fields. If both messages_empty and want_chat_rv are missing,
    // only messages_empty is reported, since the first break ends the block.
    missingId: {
      id = R.id.messages_empty;
      FrameLayout messagesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (messagesEmpty == null) {
        break missingId;
      }

      id = R.id.messages_empty_no_photo;
      FrameLayout messagesEmptyNoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (messagesEmptyNoPhoto == null) {
        break missingId;
      }

      id = R.id.messages_empty_search;
      ScrollView messagesEmptySearch = ViewBindings.findChildViewById(rootView, id);
      if (messagesEmptySearch == null) {
        break missingId;
      }

      id = R.id.messages_female_motivator;
      FrameLayout messagesFemaleMotivator = ViewBindings.findChildViewById(rootView, id);
      if (messagesFemaleMotivator == null) {
        break missingId;
      }

      id = R.id.messages_lists;
      // The generic lookup is cast to the declared type at this assignment, so a view with this id
      // that is not a ViewPager throws ClassCastException rather than being skipped.
      ViewPager messagesLists = ViewBindings.findChildViewById(rootView, id);
      if (messagesLists == null) {
        break missingId;
      }

      id = R.id.title;
      // The id is the short name title; whatever view carries it in this tree must be a
      // LinearLayout, or the assignment throws ClassCastException.
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.want_chat_container;
      RelativeLayout wantChatContainer = ViewBindings.findChildViewById(rootView, id);
      if (wantChatContainer == null) {
        break missingId;
      }

      id = R.id.want_chat_rv;
      RecyclerView wantChatRv = ViewBindings.findChildViewById(rootView, id);
      if (wantChatRv == null) {
        break missingId;
      }

      // The root itself has no id check; it only has to be a RelativeLayout, otherwise this cast
      // throws ClassCastException.
      return new FragmentConversationsBinding((RelativeLayout) rootView, messagesEmpty,
          messagesEmptyNoPhoto, messagesEmptySearch, messagesFemaleMotivator, messagesLists, title,
          wantChatContainer, wantChatRv);
    }
    // The message carries the full resource name, so a failure names the exact layout entry that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
