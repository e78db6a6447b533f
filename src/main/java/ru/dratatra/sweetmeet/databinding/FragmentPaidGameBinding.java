/*
 * Wraps the views of the fragment_paid_game layout in one object, so callers get typed, non-null
 * references to twenty children plus the root. Callers get an instance through inflate, which
 * builds the view tree and passes its root to bind, or they call bind directly on a tree inflated
 * elsewhere. bind looks up each required child by ID in a fixed order and, if any is absent,
 * throws naming that ID. Only when all are found does it call the private constructor. The
 * instance keeps no state beyond these references, so the views it holds are exactly those in the
 * tree it was bound to.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import ru.dratatra.sweetmeet.widget.ExtendedCardStackView;
import ru.dratatra.sweetmeet.widget.PulseCircleView;

public final class FragmentPaidGameBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is private, so it is reached only through getRoot, which returns it
   * with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the view under append_action rather than the view itself, so
   * that included subtree is reached through its own binding object.
   */
  @NonNull
  public final GameModernAppendActionAltBinding appendAction;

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
  public final ConstraintLayout gameUnreadAction;

  @NonNull
  public final ConstraintLayout paidActionsContainer;

  @NonNull
  public final ConstraintLayout paidGameActions;

  @NonNull
  public final LinearLayout paidGameChat;

  @NonNull
  public final ImageView paidGameDislike;

  @NonNull
  public final ImageView paidGameLike;

  @NonNull
  public final ExtendedCardStackView photos;

  @NonNull
  public final PulseCircleView pulseCircleView;

  @NonNull
  public final RelativeLayout rlGameAnswerYesButton;

  @NonNull
  public final LinearLayout unreadReadActionView;

  @NonNull
  public final FloatingActionButton unreadSkipActionView;

  @NonNull
  public final FloatingActionButton unreadUndoActionView;

  private FragmentPaidGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull GameModernAppendActionAltBinding appendAction, @NonNull FrameLayout flNo,
      @NonNull ConstraintLayout gameAnswerActionContainer,
      @NonNull FloatingActionButton gameAnswerNoButton,
      @NonNull FloatingActionButton gameAnswerYesButton, @NonNull TextView gameDislikeCounter,
      @NonNull FrameLayout gameDislikeLockContainer,
      @NonNull FloatingActionButton gameUndoActionView,
      @NonNull ConstraintLayout gameUnreadAction,
      @NonNull ConstraintLayout paidActionsContainer,
      @NonNull ConstraintLayout paidGameActions, @NonNull LinearLayout paidGameChat,
      @NonNull ImageView paidGameDislike, @NonNull ImageView paidGameLike,
      @NonNull ExtendedCardStackView photos, @NonNull PulseCircleView pulseCircleView,
      @NonNull RelativeLayout rlGameAnswerYesButton, @NonNull LinearLayout unreadReadActionView,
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
    this.gameUnreadAction = gameUnreadAction;
    this.paidActionsContainer = paidActionsContainer;
    this.paidGameActions = paidGameActions;
    this.paidGameChat = paidGameChat;
    this.paidGameDislike = paidGameDislike;
    this.paidGameLike = paidGameLike;
    this.photos = photos;
    this.pulseCircleView = pulseCircleView;
    this.rlGameAnswerYesButton = rlGameAnswerYesButton;
    this.unreadReadActionView = unreadReadActionView;
    this.unreadSkipActionView = unreadSkipActionView;
    this.unreadUndoActionView = unreadUndoActionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating detached: no parent is given, so the root gets no layout params from a
   * container and is not added to one.
   */
  @NonNull
  public static FragmentPaidGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaidGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while still returning the root itself instead of parent; the optional attach is
    // then done by hand. With attachToParent true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_paid_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree, so a layout missing any required ID fails here, after the root
    // has already been added to parent when attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static FragmentPaidGameBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so when the block is left early it still holds the ID
    // that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block; the block ends in a return, so the error
    // path below runs only after a break.
    missingId: {
      id = R.id.append_action;
      View appendAction = ViewBindings.findChildViewById(rootView, id);
      if (appendAction == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so any failure it raises surfaces ahead
      // of a missing ID further down this list.
      GameModernAppendActionAltBinding binding_appendAction = GameModernAppendActionAltBinding.bind(appendAction);

      id = R.id.fl_no;
      // Each lookup from here on follows one pattern: find by ID, cast to the declared widget
      // type, and bail out on null. The order of these blocks decides which ID is reported when
      // several are missing, since the first missing one in this sequence wins.
      FrameLayout flNo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flNo == null) {
        break missingId;
      }

      id = R.id.game_answer_action_container;
      ConstraintLayout gameAnswerActionContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameAnswerActionContainer == null) {
        break missingId;
      }

      id = R.id.game_answer_no_button;
      FloatingActionButton gameAnswerNoButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (gameAnswerNoButton == null) {
        break missingId;
      }

      id = R.id.game_answer_yes_button;
      FloatingActionButton gameAnswerYesButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (gameAnswerYesButton == null) {
        break missingId;
      }

      id = R.id.game_dislike_counter;
      TextView gameDislikeCounter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gameDislikeCounter == null) {
        break missingId;
      }

      id = R.id.game_dislike_lock_container;
      FrameLayout gameDislikeLockContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameDislikeLockContainer == null) {
        break missingId;
      }

      id = R.id.game_undo_action_view;
      FloatingActionButton gameUndoActionView = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (gameUndoActionView == null) {
        break missingId;
      }

      id = R.id.game_unread_action;
      ConstraintLayout gameUnreadAction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameUnreadAction == null) {
        break missingId;
      }

      id = R.id.paid_actions_container;
      ConstraintLayout paidActionsContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (paidActionsContainer == null) {
        break missingId;
      }

      id = R.id.paid_game_actions;
      ConstraintLayout paidGameActions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (paidGameActions == null) {
        break missingId;
      }

      id = R.id.paid_game_chat;
      LinearLayout paidGameChat = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (paidGameChat == null) {
        break missingId;
      }

      id = R.id.paid_game_dislike;
      ImageView paidGameDislike = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (paidGameDislike == null) {
        break missingId;
      }

      id = R.id.paid_game_like;
      ImageView paidGameLike = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (paidGameLike == null) {
        break missingId;
      }

      id = R.id.photos;
      // The cast requires the layout to declare ExtendedCardStackView or a subclass at this ID;
      // any other type throws ClassCastException rather than the missing-view error.
      ExtendedCardStackView photos = (ExtendedCardStackView) ViewBindings.findChildViewById(rootView, id);
      if (photos == null) {
        break missingId;
      }

      id = R.id.pulseCircleView;
      PulseCircleView pulseCircleView = (PulseCircleView) ViewBindings.findChildViewById(rootView, id);
      if (pulseCircleView == null) {
        break missingId;
      }

      id = R.id.rl_game_answer_yes_button;
      RelativeLayout rlGameAnswerYesButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlGameAnswerYesButton == null) {
        break missingId;
      }

      id = R.id.unread_read_action_view;
      LinearLayout unreadReadActionView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (unreadReadActionView == null) {
        break missingId;
      }

      id = R.id.unread_skip_action_view;
      FloatingActionButton unreadSkipActionView = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (unreadSkipActionView == null) {
        break missingId;
      }

      id = R.id.unread_undo_action_view;
      FloatingActionButton unreadUndoActionView = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (unreadUndoActionView == null) {
        break missingId;
      }

      // Reached only when all twenty children were found; the root cast happens here, and the
      // argument order must match the constructor's parameter list.
      return new FragmentPaidGameBinding((ConstraintLayout) rootView, binding_appendAction, flNo,
          gameAnswerActionContainer, gameAnswerNoButton, gameAnswerYesButton, gameDislikeCounter,
          gameDislikeLockContainer, gameUndoActionView, gameUnreadAction, paidActionsContainer,
          paidGameActions, paidGameChat, paidGameDislike, paidGameLike, photos, pulseCircleView,
          rlGameAnswerYesButton, unreadReadActionView, unreadSkipActionView, unreadUndoActionView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so a missing fl_no,
    // for example, is reported by its full resource name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
