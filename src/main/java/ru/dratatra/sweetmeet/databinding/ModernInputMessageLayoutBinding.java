/*
 * Binds the views of the modern_input_message_layout resource to typed final fields, so callers
 * can reach each child without their own findViewById calls. Both inflate overloads inflate that
 * layout and pass its root to bind. bind looks up thirteen required children by id in a fixed
 * order and calls the private constructor only once all of them are found. The first child that is
 * absent stops the lookups, and bind throws with that child's resource name. The root must be a
 * RelativeLayout, because bind casts it and getRoot returns it with that type.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvonex.holdinglibrary.HoldingButtonLayout;

import ru.dratatra.sweetmeet.R;

public final class ModernInputMessageLayoutBinding implements ViewBinding {
  /**
   * The view that bind received; getRoot hands it back, and every field below is a descendant of
   * it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so only View methods are reachable through it without a cast.
   */
  @NonNull
  public final View aiAssistantInChatButton;

  @NonNull
  public final ImageView chatAttachPhotoButton;

  @NonNull
  public final EditText chatEntryFieldEditText;

  @NonNull
  public final HoldingButtonLayout chatEntryFieldRecordVoiceLayout;

  @NonNull
  public final LinearLayout chatEntryFieldRecordVoiceSwipeHint;

  @NonNull
  public final ImageView chatEntryFieldRecordVoiceView;

  @NonNull
  public final ImageView chatEntryFieldSendView;

  @NonNull
  public final ImageView chatGiftButton;

  @NonNull
  public final CardView inputContainer;

  @NonNull
  public final ImageView inputQuestionHelperBtn;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final CardView recordCounterContainer;

  @NonNull
  public final TextView recordCounterView;

  private ModernInputMessageLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull View aiAssistantInChatButton, @NonNull ImageView chatAttachPhotoButton,
      @NonNull EditText chatEntryFieldEditText,
      @NonNull HoldingButtonLayout chatEntryFieldRecordVoiceLayout,
      @NonNull LinearLayout chatEntryFieldRecordVoiceSwipeHint,
      @NonNull ImageView chatEntryFieldRecordVoiceView,
      @NonNull ImageView chatEntryFieldSendView, @NonNull ImageView chatGiftButton,
      @NonNull CardView inputContainer, @NonNull ImageView inputQuestionHelperBtn,
      @NonNull ImageView ivReward, @NonNull CardView recordCounterContainer,
      @NonNull TextView recordCounterView) {
    this.rootView = rootView;
    this.aiAssistantInChatButton = aiAssistantInChatButton;
    this.chatAttachPhotoButton = chatAttachPhotoButton;
    this.chatEntryFieldEditText = chatEntryFieldEditText;
    this.chatEntryFieldRecordVoiceLayout = chatEntryFieldRecordVoiceLayout;
    this.chatEntryFieldRecordVoiceSwipeHint = chatEntryFieldRecordVoiceSwipeHint;
    this.chatEntryFieldRecordVoiceView = chatEntryFieldRecordVoiceView;
    this.chatEntryFieldSendView = chatEntryFieldSendView;
    this.chatGiftButton = chatGiftButton;
    this.inputContainer = inputContainer;
    this.inputQuestionHelperBtn = inputQuestionHelperBtn;
    this.ivReward = ivReward;
    this.recordCounterContainer = recordCounterContainer;
    this.recordCounterView = recordCounterView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that inflate produced or that the caller passed to bind.
    return rootView;
  }

  @NonNull
  public static ModernInputMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModernInputMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater build layout params for the
    // parent's type, while the adding is left to the next step.
    View root = inflater.inflate(R.layout.modern_input_message_layout, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true, or this line throws
      // NullPointerException. The root is added before bind runs, so it stays in the parent even
      // if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModernInputMessageLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so at a break the variable still names the view that
    // was not found. The break skips the return and lands on the throw below.
    missingId: {
      id = R.id.ai_assistant_in_chat_button;
      // findChildViewById is generic and takes the local's type. A view that has this id but is of
      // another class fails with ClassCastException at the assignment, before the null check is
      // reached.
      View aiAssistantInChatButton = ViewBindings.findChildViewById(rootView, id);
      if (aiAssistantInChatButton == null) {
        break missingId;
      }

      id = R.id.chat_attach_photo_button;
      ImageView chatAttachPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (chatAttachPhotoButton == null) {
        break missingId;
      }

      id = R.id.chat_entry_field_edit_text;
      EditText chatEntryFieldEditText = ViewBindings.findChildViewById(rootView, id);
      if (chatEntryFieldEditText == null) {
        break missingId;
      }

      id = R.id.chat_entry_field_record_voice_layout;
      HoldingButtonLayout chatEntryFieldRecordVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatEntryFieldRecordVoiceLayout == null) {
        break missingId;
      }

      id = R.id.chat_entry_field_record_voice_swipe_hint;
      LinearLayout chatEntryFieldRecordVoiceSwipeHint = ViewBindings.findChildViewById(rootView, id);
      if (chatEntryFieldRecordVoiceSwipeHint == null) {
        break missingId;
      }

      id = R.id.chat_entry_field_record_voice_view;
      ImageView chatEntryFieldRecordVoiceView = ViewBindings.findChildViewById(rootView, id);
      if (chatEntryFieldRecordVoiceView == null) {
        break missingId;
      }

      id = R.id.chat_entry_field_send_view;
      ImageView chatEntryFieldSendView = ViewBindings.findChildViewById(rootView, id);
      if (chatEntryFieldSendView == null) {
        break missingId;
      }

      id = R.id.chat_gift_button;
      ImageView chatGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (chatGiftButton == null) {
        break missingId;
      }

      id = R.id.input_container;
      CardView inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.input_question_helper_btn;
      ImageView inputQuestionHelperBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputQuestionHelperBtn == null) {
        break missingId;
      }

      id = R.id.ivReward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.record_counter_container;
      CardView recordCounterContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordCounterContainer == null) {
        break missingId;
      }

      id = R.id.record_counter_view;
      TextView recordCounterView = ViewBindings.findChildViewById(rootView, id);
      if (recordCounterView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all thirteen lookups pass, so a wrong root type
      // surfaces here as ClassCastException and not as a missing-view error.
      return new ModernInputMessageLayoutBinding((RelativeLayout) rootView, aiAssistantInChatButton,
          chatAttachPhotoButton, chatEntryFieldEditText, chatEntryFieldRecordVoiceLayout,
          chatEntryFieldRecordVoiceSwipeHint, chatEntryFieldRecordVoiceView,
          chatEntryFieldSendView, chatGiftButton, inputContainer, inputQuestionHelperBtn, ivReward,
          recordCounterContainer, recordCounterView);
    }
    // The resource name, such as ru.dratatra.sweetmeet:id/record_counter_view, names the missing
    // view in the message. The exception is a NullPointerException even though nothing was
    // dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only ivReward were absent, the first ten lookups pass, id holds R.id.ivReward,
    // and the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
