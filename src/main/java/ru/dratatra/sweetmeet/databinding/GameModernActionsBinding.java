/*
 * Binds the game_modern_actions layout, a RelativeLayout root holding thirteen views found by id
 * and one included sub-layout. The sub-layout is found as a plain View and wrapped by
 * GameModernAppendActionBinding.bind before the other lookups run. The remaining ids are checked
 * in a fixed order, and the first absent one stops binding with an error naming it. Unlike the
 * other bindings, the root is exposed only through getRoot, not through a separate root field.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.PulseCircleView;

public final class GameModernActionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a nested binding rather than a view; the included layout itself is reached through its
   * getRoot.
   */
  @NonNull
  public final GameModernAppendActionBinding appendAction;

  @NonNull
  public final FrameLayout flNo;

  @NonNull
  public final ConstraintLayout gameAnswerActionContainer;

  @NonNull
  public final FloatingActionButton gameAnswerNoButton;

  @NonNull
  public final FloatingActionButton gameAnswerYesButton;

  @NonNull
  public final TextView gameDislikeCounter;

  @NonNull
  public final FrameLayout gameDislikeLockContainer;

  @NonNull
  public final FloatingActionButton gameUndoActionView;

  @NonNull
  public final ConstraintLayout gameUnreadActionContainer;

  /**
   * Typed as the app's own PulseCircleView, so the layout must declare that widget class for this
   * id.
   */
  @NonNull
  public final PulseCircleView pulseCircleView;

  /**
   * Although it has the same type as the root, this is a separate child found by id under
   * rootView.
   */
  @NonNull
  public final RelativeLayout rlGameAnswerYesButton;

  @NonNull
  public final LinearLayout unreadReadActionView;

  @NonNull
  public final FloatingActionButton unreadSkipActionView;

  @NonNull
  public final FloatingActionButton unreadUndoActionView;

  /**
   * Fifteen references in the same order as the lookups in bind; bind passes the nested binding
   * for appendAction, not the raw view.
   */
  private GameModernActionsBinding(@NonNull RelativeLayout rootView,
      @NonNull GameModernAppendActionBinding appendAction, @NonNull FrameLayout flNo,
      @NonNull ConstraintLayout gameAnswerActionContainer,
      @NonNull FloatingActionButton gameAnswerNoButton,
      @NonNull FloatingActionButton gameAnswerYesButton,
      @NonNull TextView gameDislikeCounter, @NonNull FrameLayout gameDislikeLockContainer,
      @NonNull FloatingActionButton gameUndoActionView,
      @NonNull ConstraintLayout gameUnreadActionContainer,
      @NonNull PulseCircleView pulseCircleView, @NonNull RelativeLayout rlGameAnswerYesButton,
      @NonNull LinearLayout unreadReadActionView,
      @NonNull FloatingActionButton unreadSkipActionView,
      @NonNull FloatingActionButton unreadUndoActionView) {
    this.rootView = rootView;
    this.appendAction = appendAction;
    this.flNo = flNo;
    this.gameAnswerActionContainer = gameAnswerActionContainer;
    this.gameAnswerNoButton = gameAnswerNoButton;
    this.gameAnswerYesButton = gameAnswerYesButton;
    this.gameDislikeCounter = gameDislikeCounter;
    this.gameDislikeLockContainer = gameDislikeLockContainer;
    this.gameUndoActionView = gameUndoActionView;
    this.gameUnreadActionContainer = gameUnreadActionContainer;
    this.pulseCircleView = pulseCircleView;
    this.rlGameAnswerYesButton = rlGameAnswerYesButton;
    this.unreadReadActionView = unreadReadActionView;
    this.unreadSkipActionView = unreadSkipActionView;
    this.unreadUndoActionView = unreadUndoActionView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameModernActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameModernActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.game_modern_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameModernActionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing child can be reported by name.
    int id;
    // id always holds the id last looked up, so a break leaves the block with the missing child's
    // id ready for the message.
    missingId: {
      id = R.id.append_action;
      // Found as a plain View because it is handed whole to the sub-layout's own bind rather than
      // used directly.
      View appendAction = ViewBindings.findChildViewById(rootView, id);
      if (appendAction == null) {
        break missingId;
      }
      // This bind runs before any later lookup, and there is no try/catch here, so any exception
      // it throws escapes directly instead of producing the missing-id message below.
      GameModernAppendActionBinding appendAction_binding = GameModernAppendActionBinding.bind(appendAction);

      id = R.id.fl_no;
      FrameLayout flNo = ViewBindings.findChildViewById(rootView, id);
      if (flNo == null) {
        break missingId;
      }

      id = R.id.game_answer_action_container;
      ConstraintLayout gameAnswerActionContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.game_dislike_counter;
      TextView gameDislikeCounter = ViewBindings.findChildViewById(rootView, id);
      if (gameDislikeCounter == null) {
        break missingId;
      }

      id = R.id.game_dislike_lock_container;
      FrameLayout gameDislikeLockContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameDislikeLockContainer == null) {
        break missingId;
      }

      id = R.id.game_undo_action_view;
      FloatingActionButton gameUndoActionView = ViewBindings.findChildViewById(rootView, id);
      if (gameUndoActionView == null) {
        break missingId;
      }

      id = R.id.game_unread_action_container;
      ConstraintLayout gameUnreadActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameUnreadActionContainer == null) {
        break missingId;
      }

      // This id is written in camelCase in the layout, unlike the snake_case ids around it, so
      // R.id.pulseCircleView must match that spelling exactly.
      id = R.id.pulseCircleView;
      PulseCircleView pulseCircleView = ViewBindings.findChildViewById(rootView, id);
      if (pulseCircleView == null) {
        break missingId;
      }

      id = R.id.rl_game_answer_yes_button;
      RelativeLayout rlGameAnswerYesButton = ViewBindings.findChildViewById(rootView, id);
      if (rlGameAnswerYesButton == null) {
        break missingId;
      }

      id = R.id.unread_read_action_view;
      LinearLayout unreadReadActionView = ViewBindings.findChildViewById(rootView, id);
      if (unreadReadActionView == null) {
        break missingId;
      }

      id = R.id.unread_skip_action_view;
      FloatingActionButton unreadSkipActionView = ViewBindings.findChildViewById(rootView, id);
      if (unreadSkipActionView == null) {
        break missingId;
      }

      id = R.id.unread_undo_action_view;
      FloatingActionButton unreadUndoActionView = ViewBindings.findChildViewById(rootView, id);
      if (unreadUndoActionView == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after all thirteen lookups and the nested bind
      // have passed; a root of another type throws ClassCastException.
      return new GameModernActionsBinding((RelativeLayout) rootView, appendAction_binding, flNo,
          gameAnswerActionContainer, gameAnswerNoButton, gameAnswerYesButton, gameDislikeCounter,
          gameDislikeLockContainer, gameUndoActionView, gameUnreadActionContainer, pulseCircleView,
          rlGameAnswerYesButton, unreadReadActionView, unreadSkipActionView,
          unreadUndoActionView);
    }
    // Example: if game_dislike_counter is absent, id stays R.id.game_dislike_counter, the nine
    // lookups after it are skipped, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
