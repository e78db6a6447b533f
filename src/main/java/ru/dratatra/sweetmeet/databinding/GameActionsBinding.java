/*
 * Exposes the views of the game_actions layout as typed fields: an answer container, no and yes
 * floating buttons, and an undo floating button. Both inflate overloads inflate the layout and
 * defer to bind, which finds each view below the root in a fixed order. bind builds the binding
 * only when every view is present. A RelativeLayout root is required, and getRoot returns it
 * unchanged. The first view not found ends binding with a NullPointerException that carries its
 * resource name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dratatra.sweetmeet.R;

public final class GameActionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout gameAnswerActionContainer;

  @NonNull
  public final FloatingActionButton gameAnswerNoButton;

  @NonNull
  public final FloatingActionButton gameAnswerYesButton;

  @NonNull
  public final FloatingActionButton gameUndoActionView;

  private GameActionsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout gameAnswerActionContainer,
      @NonNull FloatingActionButton gameAnswerNoButton,
      @NonNull FloatingActionButton gameAnswerYesButton,
      @NonNull FloatingActionButton gameUndoActionView) {
    this.rootView = rootView;
    this.gameAnswerActionContainer = gameAnswerActionContainer;
    this.gameAnswerNoButton = gameAnswerNoButton;
    this.gameAnswerYesButton = gameAnswerYesButton;
    this.gameUndoActionView = gameUndoActionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so that it returns the layout root, not the parent. Attaching
    // is done by hand afterwards.
    View root = inflater.inflate(R.layout.game_actions, parent, false);
    // Attaching is done only on request. The parent must then be non-null even though the
    // parameter allows null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameActionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    // Lookups run in field order, and id is updated before each one. For example, if the yes
    // button is absent, id still holds game_answer_yes_button when the message is built, even
    // though the container and the no button were found.
    missingId: {
      id = R.id.game_answer_action_container;
      LinearLayout gameAnswerActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameAnswerActionContainer == null) {
        break missingId;
      }

      id = R.id.game_answer_no_button;
      FloatingActionButton gameAnswerNoButton = ViewBindings.findChildViewById(rootView, id);
      if (gameAnswerNoButton == null) {
        break missingId;
      }

      id = R.id.game_answer_yes_button;
      FloatingActionButton gameAnswerYesButton = ViewBindings.findChildViewById(rootView, id);
      if (gameAnswerYesButton == null) {
        break missingId;
      }

      id = R.id.game_undo_action_view;
      FloatingActionButton gameUndoActionView = ViewBindings.findChildViewById(rootView, id);
      if (gameUndoActionView == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views. The cast requires the layout
      // root to be a RelativeLayout.
      return new GameActionsBinding((RelativeLayout) rootView, gameAnswerActionContainer,
          gameAnswerNoButton, gameAnswerYesButton, gameUndoActionView);
    }
    // getResourceName yields the full name of the id that ended the block, so the error points at
    // one specific view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
