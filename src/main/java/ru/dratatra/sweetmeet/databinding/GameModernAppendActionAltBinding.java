/*
 * Binds the game_modern_append_action_alt layout, a LinearLayout holding two FloatingActionButtons
 * found by id. inflate builds the tree and defers to bind, which requires both buttons and
 * otherwise throws, naming the first one it could not find. The constructor stores the references
 * that bind found.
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

public final class GameModernAppendActionAltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null whenever a binding exists, because bind refuses to construct one without this button.
   */
  @NonNull
  public final FloatingActionButton gamePresentGiftActionView;

  @NonNull
  public final FloatingActionButton gameSendMessageActionView;

  /**
   * Arguments arrive in lookup order: the gift action first, then the send-message action.
   */
  private GameModernAppendActionAltBinding(@NonNull LinearLayout rootView,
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
  public static GameModernAppendActionAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameModernAppendActionAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root the parent's layout params even when it is not
    // attached; addView runs only for attachToParent true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.game_modern_append_action_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameModernAppendActionAltBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // Labeled block: a null lookup breaks out to the error path, while a full success returns
    // inside the block.
    missingId: {
      id = R.id.game_present_gift_action_view;
      // If this lookup returns null, the send-message lookup never runs, so the error names only
      // this id.
      FloatingActionButton gamePresentGiftActionView = ViewBindings.findChildViewById(rootView, id);
      if (gamePresentGiftActionView == null) {
        break missingId;
      }

      id = R.id.game_send_message_action_view;
      // Reached only after the gift button was found; a null here leaves id as
      // R.id.game_send_message_action_view for the message.
      FloatingActionButton gameSendMessageActionView = ViewBindings.findChildViewById(rootView, id);
      if (gameSendMessageActionView == null) {
        break missingId;
      }

      // The root cast to LinearLayout is the last step; a top view of another type throws
      // ClassCastException.
      return new GameModernAppendActionAltBinding((LinearLayout) rootView,
          gamePresentGiftActionView, gameSendMessageActionView);
    }
    // Converts the int id into its full resource name so the exception says which child is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
