/*
 * Inflates or wraps the view_winning_coins layout and exposes its RelativeLayout root, a prize
 * Button and title and subtitle TextViews. inflate always passes the fresh root to bind, which
 * looks up the three children in order and throws, naming the ID, on the first absent one.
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

import ru.dratatra.sweetmeet.R;

public final class ViewWinningCoinsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button getPrizeBtn;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Reached only through bind, once all three child views were found.
   */
  private ViewWinningCoinsBinding(@NonNull RelativeLayout rootView, @NonNull Button getPrizeBtn,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.getPrizeBtn = getPrizeBtn;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWinningCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the returned view detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWinningCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root belongs to this layout rather than to the parent.
    View root = inflater.inflate(R.layout.view_winning_coins, parent, false);
    // A true flag needs a non-null parent or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWinningCoinsBinding bind(@NonNull View rootView) {
    // Resolves each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Breaking out skips the return, so id names the failed lookup; for example, a missing
    // subtitle is reported before title is ever checked.
    missingId: {
      id = R.id.get_prize_btn;
      Button getPrizeBtn = ViewBindings.findChildViewById(rootView, id);
      if (getPrizeBtn == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A non-RelativeLayout root throws ClassCastException at this cast.
      return new ViewWinningCoinsBinding((RelativeLayout) rootView, getPrizeBtn, subtitle, title);
    }
    // The ID is turned into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
