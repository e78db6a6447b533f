/*
 * Holds the views of the list_item_modern_chat_other_pa row, whose root is a ConstraintLayout.
 * inflate builds the row and hands it to bind; bind looks up each required id in turn and either
 * creates an instance through the private constructor or throws, naming the first id it could not
 * find. Besides the visible views, it exposes two Barrier helpers and a Guideline, which
 * ConstraintLayout uses to place other views.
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

public final class ListItemModernChatOtherPaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout attachments;

  @NonNull
  public final View bg;

  /**
   * Barrier and Guideline are ConstraintLayout helpers with ids of their own; bind looks them up
   * like any other view, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier botBarrier;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageTime;

  @NonNull
  public final Guideline topGuide;

  private ListItemModernChatOtherPaBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attachments, @NonNull View bg, @NonNull Barrier botBarrier,
      @NonNull Barrier endBarrier, @NonNull TextView message, @NonNull TextView messageTime,
      @NonNull Guideline topGuide) {
    this.rootView = rootView;
    this.attachments = attachments;
    this.bg = bg;
    this.botBarrier = botBarrier;
    this.endBarrier = endBarrier;
    this.message = message;
    this.messageTime = messageTime;
    this.topGuide = topGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemModernChatOtherPaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemModernChatOtherPaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches there, so the layout params fit parent while the
    // value returned stays the row root.
    View root = inflater.inflate(R.layout.list_item_modern_chat_other_pa, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemModernChatOtherPaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if botBarrier were absent, attachments and bg would pass, id would hold
    // R.id.botBarrier at the break, and endBarrier and every later id would be skipped.
    missingId: {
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

      id = R.id.endBarrier;
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_time;
      TextView messageTime = ViewBindings.findChildViewById(rootView, id);
      if (messageTime == null) {
        break missingId;
      }

      id = R.id.topGuide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when bind is given a root that is not a
      // ConstraintLayout, even when every id is present.
      return new ListItemModernChatOtherPaBinding((ConstraintLayout) rootView, attachments, bg,
          botBarrier, endBarrier, message, messageTime, topGuide);
    }
    // Resolves the id to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
