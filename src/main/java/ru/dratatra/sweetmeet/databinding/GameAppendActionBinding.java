/*
 * Exposes the two floating action buttons of the game_append_action layout, the gift and
 * send-message actions, as typed fields. Inflation goes through bind, which looks up both buttons
 * below the root in order. bind keeps them only if both exist. The LinearLayout root is kept
 * privately and returned by getRoot. A missing button aborts binding with an exception naming its
 * id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dratatra.sweetmeet.R;

public final class GameAppendActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton gamePresentGiftActionView;

  @NonNull
  public final FloatingActionButton gameSendMessageActionView;

  private GameAppendActionBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton gamePresentGiftActionView,
      @NonNull FloatingActionButton gameSendMessageActionView) {
    this.rootView = rootView;
    this.gamePresentGiftActionView = gamePresentGiftActionView;
    this.gameSendMessageActionView = gameSendMessageActionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameAppendActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameAppendActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the layout root itself, which bind
    // needs to find the buttons.
    View root = inflater.inflate(R.layout.game_append_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameAppendActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    // The gift button is checked first. If both buttons are missing, only the gift button's id is
    // reported.
    missingId: {
      id = R.id.game_present_gift_action_view;
      FloatingActionButton gamePresentGiftActionView = ViewBindings.findChildViewById(rootView, id);
      if (gamePresentGiftActionView == null) {
        break missingId;
      }

      id = R.id.game_send_message_action_view;
      FloatingActionButton gameSendMessageActionView = ViewBindings.findChildViewById(rootView, id);
      if (gameSendMessageActionView == null) {
        break missingId;
      }

      // Both buttons are known to be non-null here. The cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new GameAppendActionBinding((LinearLayout) rootView, gamePresentGiftActionView,
          gameSendMessageActionView);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
