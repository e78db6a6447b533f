/*
 * Binds the list_item_modern_chat_typing layout to typed fields. inflate builds the view tree and
 * passes its ConstraintLayout root to bind. bind looks up five children by id: a plain View, two
 * Barriers, a TextView and a Guideline. It then returns one object holding them all, or throws
 * NullPointerException naming the first id it could not resolve.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ListItemModernChatTypingBinding implements ViewBinding {
  /**
   * Holds the root that getRoot returns; bind casts the given view to ConstraintLayout, so a root
   * of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final Barrier botBarrier;

  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final TextView message;

  @NonNull
  public final Guideline topGuide;

  private ListItemModernChatTypingBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull Barrier botBarrier, @NonNull Barrier endBarrier, @NonNull TextView message,
      @NonNull Guideline topGuide) {
    this.rootView = rootView;
    this.bg = bg;
    this.botBarrier = botBarrier;
    this.endBarrier = endBarrier;
    this.message = message;
    this.topGuide = topGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemModernChatTypingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemModernChatTypingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root, which bind
    // needs, while the parent still supplies layout params; attachToParent true therefore requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.list_item_modern_chat_typing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemModernChatTypingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // Lookups run in a fixed order and stop at the first null; the break skips the constructor,
    // leaving id set to the failed lookup's id.
    missingId: {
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

      id = R.id.topGuide;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      // Reached only when all five views were found.
      return new ListItemModernChatTypingBinding((ConstraintLayout) rootView, bg, botBarrier,
          endBarrier, message, topGuide);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
