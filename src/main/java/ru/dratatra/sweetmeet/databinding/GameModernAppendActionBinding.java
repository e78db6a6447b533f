/*
 * Wraps the game_modern_append_action layout, a LinearLayout holding two FloatingActionButton
 * children. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * each child by id in a fixed order and returns a binding that holds all three views, or throws an
 * exception naming the first id it could not find.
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

public final class GameModernAppendActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set only through the private constructor, which only bind calls after a null check, so it is
   * never null on a returned binding.
   */
  @NonNull
  public final FloatingActionButton gamePresentGiftActionView;

  @NonNull
  public final FloatingActionButton gameSendMessageActionView;

  private GameModernAppendActionBinding(@NonNull LinearLayout rootView,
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
  public static GameModernAppendActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameModernAppendActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than parent. Parent still
    // supplies the root's layout params, and the next lines attach the root by hand when asked.
    View root = inflater.inflate(R.layout.game_modern_append_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameModernAppendActionBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Example: if the gift button is found but the send-message button is not, id still holds
    // R.id.game_send_message_action_view when control leaves the block, so the exception names
    // that resource.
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

      // The unchecked cast throws ClassCastException if the layout root is not a LinearLayout,
      // even when both lookups succeeded.
      return new GameModernAppendActionBinding((LinearLayout) rootView,
          gamePresentGiftActionView, gameSendMessageActionView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
