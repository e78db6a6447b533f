/*
 * Inflates or wraps the view_winning_vip_discount layout and exposes its RelativeLayout root, a
 * prize Button and title and subtitle TextViews. It follows the same path as the coins variant:
 * inflate hands the root to bind, which resolves get_prize_btn, subtitle and title in that order
 * and throws on the first absent one.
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

public final class ViewWinningVipDiscountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button getPrizeBtn;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private; bind calls it only after confirming every child is non-null.
   */
  private ViewWinningVipDiscountBinding(@NonNull RelativeLayout rootView,
      @NonNull Button getPrizeBtn, @NonNull TextView subtitle, @NonNull TextView title) {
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
  public static ViewWinningVipDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned detached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWinningVipDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind needs to
    // search.
    View root = inflater.inflate(R.layout.view_winning_vip_discount, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWinningVipDiscountBinding bind(@NonNull View rootView) {
    // Resolves each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Each break jumps to the throw with id unchanged; for example, if get_prize_btn is absent,
    // that ID is reported and neither text view is searched.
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

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new ViewWinningVipDiscountBinding((RelativeLayout) rootView, getPrizeBtn, subtitle,
          title);
    }
    // Resolves the numeric ID to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
