/*
 * Wraps the inflated add-coins-free layout so callers reach its seven child views through typed
 * final fields instead of repeated lookups. Either inflate method builds the view tree from
 * R.layout.layout_add_coins_free and passes its root to bind. bind finds every required child by
 * ID and calls the private constructor only when all of them are present. A missing child stops
 * construction with a NullPointerException that names the resource, so no instance ever holds a
 * null field. The binding keeps no state beyond these references and can be used as soon as bind
 * returns.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class LayoutAddCoinsFreeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barrierCoins;

  @NonNull
  public final Button btnGetCoins;

  @NonNull
  public final TextView coinsGetAdditionalInfo;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvCoinsProgress;

  @NonNull
  public final TextView tvFreeCoinsDescription;

  @NonNull
  public final TextView tvFreeCoinsTitle;

  private LayoutAddCoinsFreeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View barrierCoins, @NonNull Button btnGetCoins,
      @NonNull TextView coinsGetAdditionalInfo, @NonNull ProgressBar progress,
      @NonNull TextView tvCoinsProgress, @NonNull TextView tvFreeCoinsDescription,
      @NonNull TextView tvFreeCoinsTitle) {
    this.rootView = rootView;
    this.barrierCoins = barrierCoins;
    this.btnGetCoins = btnGetCoins;
    this.coinsGetAdditionalInfo = coinsGetAdditionalInfo;
    this.progress = progress;
    this.tvCoinsProgress = tvCoinsProgress;
    this.tvFreeCoinsDescription = tvFreeCoinsDescription;
    this.tvFreeCoinsTitle = tvFreeCoinsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddCoinsFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddCoinsFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching always happens through addView
    // below. Passing attachToParent as true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_add_coins_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddCoinsFreeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a break leaves the block it still holds the
      // ID that failed. The lookups run in field order, so the first missing view is the one
      // reported.
      id = R.id.barrierCoins;
      View barrierCoins = ViewBindings.findChildViewById(rootView, id);
      if (barrierCoins == null) {
        break missingId;
      }

      id = R.id.btnGetCoins;
      Button btnGetCoins = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCoins == null) {
        break missingId;
      }

      id = R.id.coins_get_additional_info;
      TextView coinsGetAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (coinsGetAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvCoinsProgress;
      TextView tvCoinsProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsProgress == null) {
        break missingId;
      }

      id = R.id.tvFreeCoinsDescription;
      TextView tvFreeCoinsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCoinsDescription == null) {
        break missingId;
      }

      id = R.id.tvFreeCoinsTitle;
      TextView tvFreeCoinsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeCoinsTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. A root that is not a
      // ConstraintLayout fails this cast with ClassCastException.
      return new LayoutAddCoinsFreeBinding((ConstraintLayout) rootView, barrierCoins, btnGetCoins,
          coinsGetAdditionalInfo, progress, tvCoinsProgress, tvFreeCoinsDescription,
          tvFreeCoinsTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message. For
    // example, a missing btnGetCoins is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
