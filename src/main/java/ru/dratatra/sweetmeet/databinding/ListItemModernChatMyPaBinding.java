/*
 * Holds typed references to the required views of a chat list-item layout whose root is a
 * ConstraintLayout, including the layout helpers that position them. The static inflate methods
 * build the views from the layout resource and pass the root to bind. bind resolves each child by
 * ID and only then calls the private constructor. If any listed view is absent, bind throws
 * instead of returning, so every public field of a returned instance refers to a found view.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ListItemModernChatMyPaBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the supplied view to ConstraintLayout, so a root of another
   * type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout attachments;

  @NonNull
  public final View bg;

  /**
   * Barrier and Guideline are ConstraintLayout helpers that position other views and draw nothing.
   * bind still treats them as required and fails if they are absent.
   */
  @NonNull
  public final Barrier botBarrier;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageNotRead;

  @NonNull
  public final TextView messageRead;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final Barrier startBarrier;

  @NonNull
  public final Guideline topGuide;

  private ListItemModernChatMyPaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attachments, @NonNull View bg, @NonNull Barrier botBarrier,
      @NonNull TextView message, @NonNull TextView messageNotRead, @NonNull TextView messageRead,
      @NonNull TextView messageTime, @NonNull Barrier startBarrier, @NonNull Guideline topGuide) {
    this.rootView = rootView;
    this.attachments = attachments;
    this.bg = bg;
    this.botBarrier = botBarrier;
    this.message = message;
    this.messageNotRead = messageNotRead;
    this.messageRead = messageRead;
    this.messageTime = messageTime;
    this.startBarrier = startBarrier;
    this.topGuide = topGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemModernChatMyPaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemModernChatMyPaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, the parent only supplies layout parameters here. The root
    // is added by hand when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_modern_chat_my_pa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemModernChatMyPaBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // attachments is a plain LinearLayout, unlike the nested attachment binding in
      // ListItemModernChatMyBinding, so none of its children are resolved here.
      id = R.id.attachments;
      LinearLayout attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.botBarrier;
      Barrier botBarrier = ViewBindings.findChildViewById(rootView, id);
      if (botBarrier == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_not_read;
      TextView messageNotRead = ViewBindings.findChildViewById(rootView, id);
      if (messageNotRead == null) {
        break missingId;
      }

      id = R.id.message_read;
      TextView messageRead = ViewBindings.findChildViewById(rootView, id);
      if (messageRead == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.startBarrier;
      Barrier startBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startBarrier == null) {
        break missingId;
      }

      id = R.id.topGuide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      // All nine lookups have succeeded when this runs, so no field of the new binding is null.
      return new ListItemModernChatMyPaBinding((ConstraintLayout) rootView, attachments, bg,
          botBarrier, message, messageNotRead, messageRead, messageTime, startBarrier, topGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds the ID whose lookup failed, because each lookup sets it before its null check
    // breaks out.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
