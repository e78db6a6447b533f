/*
 * Maps the list_item_buy_vip_trial row, a LinearLayout with a text view, a radio button and a
 * TimerTextView, onto final typed fields. Both inflate overloads end in bind. bind checks the
 * three child ids in order and either returns a fully populated holder or throws an exception
 * naming the absent id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.TimerTextView;

public final class ListItemBuyVipTrialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final RadioButton radioButton;

  /**
   * Typed as the app's TimerTextView, so bind assigns its lookup result to that type; a view with
   * this id but of another class would fail there with ClassCastException.
   */
  @NonNull
  public final TimerTextView vipTrialTimer;

  private ListItemBuyVipTrialBinding(@NonNull LinearLayout rootView, @NonNull TextView itemText,
      @NonNull RadioButton radioButton, @NonNull TimerTextView vipTrialTimer) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.radioButton = radioButton;
    this.vipTrialTimer = vipTrialTimer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBuyVipTrialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBuyVipTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever attachToParent says; when it is true, the addView below
    // attaches the row, and a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.list_item_buy_vip_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBuyVipTrialBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being checked, so after a break it names the missing view; with only the
    // timer absent, the first two lookups succeed and the message names vip_trial_timer.
    missingId: {
      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.vip_trial_timer;
      TimerTextView vipTrialTimer = ViewBindings.findChildViewById(rootView, id);
      if (vipTrialTimer == null) {
        break missingId;
      }

      return new ListItemBuyVipTrialBinding((LinearLayout) rootView, itemText, radioButton,
          vipTrialTimer);
    }
    // Resolves the numeric id to its resource name only for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
