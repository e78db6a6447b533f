/*
 * Binds the bot_answer_diaposon_item layout: a RelativeLayout root that also serves as the
 * container, with a send button, a RangeBar and two text views beside it. inflate creates the tree
 * and bind collects the children by id; if one is absent, bind throws with the first missing id's
 * name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appyvet.materialrangebar.RangeBar;

import ru.dratatra.sweetmeet.R;

public final class BotAnswerDiaposonItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button answersSend;

  /**
   * Same object as the root view, since the root itself acts as the container.
   */
  @NonNull
  public final RelativeLayout userPrefDummyContainer;

  @NonNull
  public final TextView userPrefDummyLeftValue;

  @NonNull
  public final RangeBar userPrefDummyRangebar;

  @NonNull
  public final TextView userPrefDummyRightValue;

  private BotAnswerDiaposonItemBinding(@NonNull RelativeLayout rootView,
      @NonNull Button answersSend, @NonNull RelativeLayout userPrefDummyContainer,
      @NonNull TextView userPrefDummyLeftValue, @NonNull RangeBar userPrefDummyRangebar,
      @NonNull TextView userPrefDummyRightValue) {
    this.rootView = rootView;
    this.answersSend = answersSend;
    this.userPrefDummyContainer = userPrefDummyContainer;
    this.userPrefDummyLeftValue = userPrefDummyLeftValue;
    this.userPrefDummyRangebar = userPrefDummyRangebar;
    this.userPrefDummyRightValue = userPrefDummyRightValue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BotAnswerDiaposonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotAnswerDiaposonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here and attaching is done below; if attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.bot_answer_diaposon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotAnswerDiaposonItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view to report it.
    int id;
    missingId: {
      // answers_send is checked before the value texts and the range bar, so it is the one
      // reported if several views are missing.
      id = R.id.answers_send;
      Button answersSend = ViewBindings.findChildViewById(rootView, id);
      if (answersSend == null) {
        break missingId;
      }

      // The container is the root, so no lookup is made; a root that is not a RelativeLayout
      // throws ClassCastException, and the same cast is repeated for the root argument below.
      RelativeLayout userPrefDummyContainer = (RelativeLayout) rootView;

      id = R.id.user_pref_dummy_left_value;
      TextView userPrefDummyLeftValue = ViewBindings.findChildViewById(rootView, id);
      if (userPrefDummyLeftValue == null) {
        break missingId;
      }

      id = R.id.user_pref_dummy_rangebar;
      RangeBar userPrefDummyRangebar = ViewBindings.findChildViewById(rootView, id);
      if (userPrefDummyRangebar == null) {
        break missingId;
      }

      id = R.id.user_pref_dummy_right_value;
      TextView userPrefDummyRightValue = ViewBindings.findChildViewById(rootView, id);
      if (userPrefDummyRightValue == null) {
        break missingId;
      }

      return new BotAnswerDiaposonItemBinding((RelativeLayout) rootView, answersSend,
          userPrefDummyContainer, userPrefDummyLeftValue, userPrefDummyRangebar,
          userPrefDummyRightValue);
    }
    // Example: a layout lacking only user_pref_dummy_right_value passes the first three checks,
    // and the exception names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
