/*
 * Binds the list_item_chat_modern_crush_gift_other layout. bind checks five child views by id,
 * treats the RelativeLayout root as crushMessageRoot, and passes all of them to the private
 * constructor. The inflate overloads create the layout and route through bind, so every path
 * yields either a fully checked binding or an exception naming the first missing view.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ListItemChatModernCrushGiftOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout crushMainContainer;

  @NonNull
  public final Button crushMessageBtn;

  /**
   * Alias of rootView, not a child: bind assigns the root itself to this field.
   */
  @NonNull
  public final RelativeLayout crushMessageRoot;

  @NonNull
  public final TextView crushMessageTime;

  @NonNull
  public final TextView crushMessageTitle;

  @NonNull
  public final FrameLayout letterContainer;

  private ListItemChatModernCrushGiftOtherBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout crushMainContainer, @NonNull Button crushMessageBtn,
      @NonNull RelativeLayout crushMessageRoot, @NonNull TextView crushMessageTime,
      @NonNull TextView crushMessageTitle, @NonNull FrameLayout letterContainer) {
    this.rootView = rootView;
    this.crushMainContainer = crushMainContainer;
    this.crushMessageBtn = crushMessageBtn;
    this.crushMessageRoot = crushMessageRoot;
    this.crushMessageTime = crushMessageTime;
    this.crushMessageTitle = crushMessageTitle;
    this.letterContainer = letterContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemChatModernCrushGiftOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemChatModernCrushGiftOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attachment is done separately, and the
    // binding is built after the root is in place.
    View root = inflater.inflate(R.layout.list_item_chat_modern_crush_gift_other, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemChatModernCrushGiftOtherBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; the last id tried is then reported.
    int id;
    // Checks run in this order and stop at the first miss. If crush_main_container and
    // crush_message_btn exist but crush_message_time does not, id holds R.id.crush_message_time at
    // the break, and that name is reported.
    missingId: {
      id = R.id.crush_main_container;
      LinearLayout crushMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (crushMainContainer == null) {
        break missingId;
      }

      id = R.id.crush_message_btn;
      Button crushMessageBtn = ViewBindings.findChildViewById(rootView, id);
      if (crushMessageBtn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other type throws
      // ClassCastException before a binding is built.
      RelativeLayout crushMessageRoot = (RelativeLayout) rootView;

      id = R.id.crush_message_time;
      TextView crushMessageTime = ViewBindings.findChildViewById(rootView, id);
      if (crushMessageTime == null) {
        break missingId;
      }

      id = R.id.crush_message_title;
      TextView crushMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (crushMessageTitle == null) {
        break missingId;
      }

      id = R.id.letter_container;
      FrameLayout letterContainer = ViewBindings.findChildViewById(rootView, id);
      if (letterContainer == null) {
        break missingId;
      }

      return new ListItemChatModernCrushGiftOtherBinding((RelativeLayout) rootView,
          crushMainContainer, crushMessageBtn, crushMessageRoot, crushMessageTime,
          crushMessageTitle, letterContainer);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
