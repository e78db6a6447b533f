/*
 * Gives typed access to the add-coins-main layout's buy button, coin list, scroll container and
 * title. inflate creates the tree from R.layout.layout_add_coins_main and passes its root to bind.
 * bind resolves the four children by ID in a fixed order and builds the instance only when all of
 * them exist. Any missing child ends in a NullPointerException carrying that child's resource
 * name.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class LayoutAddCoinsMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBuy;

  @NonNull
  public final RecyclerView rvCoins;

  /**
   * The lookup result is assigned to a NestedScrollView local in bind, so a view with this ID of
   * another type fails there with ClassCastException.
   */
  @NonNull
  public final NestedScrollView sv;

  @NonNull
  public final TextView tvAddCoinsTitle;

  private LayoutAddCoinsMainBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBuy,
      @NonNull RecyclerView rvCoins, @NonNull NestedScrollView sv,
      @NonNull TextView tvAddCoinsTitle) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.rvCoins = rvCoins;
    this.sv = sv;
    this.tvAddCoinsTitle = tvAddCoinsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddCoinsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddCoinsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root. addView
    // below then attaches it only when asked.
    View root = inflater.inflate(R.layout.layout_add_coins_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddCoinsMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run btnBuy, rvCoins, sv, then tvAddCoinsTitle. id follows whichever lookup is
      // current, so the thrown message matches the first gap.
      id = R.id.btnBuy;
      Button btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.rvCoins;
      RecyclerView rvCoins = ViewBindings.findChildViewById(rootView, id);
      if (rvCoins == null) {
        break missingId;
      }

      id = R.id.sv;
      NestedScrollView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.tvAddCoinsTitle;
      TextView tvAddCoinsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCoinsTitle == null) {
        break missingId;
      }

      return new LayoutAddCoinsMainBinding((ConstraintLayout) rootView, btnBuy, rvCoins, sv,
          tvAddCoinsTitle);
    }
    // Runs only after a break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
