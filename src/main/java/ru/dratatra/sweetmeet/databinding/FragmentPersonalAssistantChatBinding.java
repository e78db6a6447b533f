/*
 * Gives typed access to the views of the fragment_personal_assistant_chat layout under a
 * ConstraintLayout root: back and avatar images, a name text, an online view, the chat list, a
 * progress bar, the text input, and the attach and send images. Either inflate overload creates
 * the layout and hands its root to bind. bind looks up all nine child views by id and builds the
 * binding only when every one is found.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentPersonalAssistantChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available on it without
   * a cast.
   */
  @NonNull
  public final View online;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final EditText personalAssistantEditText;

  @NonNull
  public final ImageView chatAttachPhotoButton;

  @NonNull
  public final ImageView chatEntryFieldSendView;

  /**
   * Private, so every instance comes from bind after all nine views have been found non-null.
   */
  private FragmentPersonalAssistantChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull ImageView avatar, @NonNull TextView name, @NonNull View online, @NonNull RecyclerView rvChat, @NonNull ProgressBar progress, @NonNull EditText personalAssistantEditText, @NonNull ImageView chatAttachPhotoButton, @NonNull ImageView chatEntryFieldSendView) {
    this.rootView = rootView;
    this.back = back;
    this.avatar = avatar;
    this.name = name;
    this.online = online;
    this.rvChat = rvChat;
    this.progress = progress;
    this.personalAssistantEditText = personalAssistantEditText;
    this.chatAttachPhotoButton = chatAttachPhotoButton;
    this.chatEntryFieldSendView = chatEntryFieldSendView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalAssistantChatBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root takes no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalAssistantChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_personal_assistant_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalAssistantChatBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so the break leaves id naming the missing view. For
    // example, if back and avatar are found but name is not, id is R.id.name when the block is
    // left. The lookup order only decides which id is reported when several are missing.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.online;
      View online = ViewBindings.findChildViewById(rootView, id);
      if (online == null) {
        break missingId;
      }

      id = R.id.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.personalAssistantEditText;
      EditText personalAssistantEditText = ViewBindings.findChildViewById(rootView, id);
      if (personalAssistantEditText == null) {
        break missingId;
      }

      id = R.id.chatAttachPhotoButton;
      ImageView chatAttachPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (chatAttachPhotoButton == null) {
        break missingId;
      }

      id = R.id.chatEntryFieldSendView;
      ImageView chatEntryFieldSendView = ViewBindings.findChildViewById(rootView, id);
      if (chatEntryFieldSendView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentPersonalAssistantChatBinding((ConstraintLayout) rootView, back, avatar, name, online, rvChat, progress, personalAssistantEditText, chatAttachPhotoButton, chatEntryFieldSendView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
