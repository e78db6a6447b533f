/*
 * Gives typed access to the fragment_test_coins_box_in_toolbar layout, whose RelativeLayout root
 * holds a counter text, three ImageViews and a wrapper RelativeLayout. Both inflate overloads pass
 * the inflated root to bind. bind looks up all five children by id in a fixed order and throws on
 * the first missing one. Unlike the badge binding, the wrapper here is a child found by id, not
 * the root itself.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentTestCoinsBoxInToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot; a different view from coinsBoxWrapper, which is looked up among the
   * root's children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView coinsBoxCounter;

  @NonNull
  public final ImageView coinsBoxIcnCoins;

  @NonNull
  public final ImageView coinsBoxIcnCoinsForAnimation;

  @NonNull
  public final ImageView coinsBoxIcnPlus;

  /**
   * Found by id inside the root rather than taken from the root, so it is a separate
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout coinsBoxWrapper;

  private FragmentTestCoinsBoxInToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView coinsBoxCounter, @NonNull ImageView coinsBoxIcnCoins,
      @NonNull ImageView coinsBoxIcnCoinsForAnimation, @NonNull ImageView coinsBoxIcnPlus,
      @NonNull RelativeLayout coinsBoxWrapper) {
    this.rootView = rootView;
    this.coinsBoxCounter = coinsBoxCounter;
    this.coinsBoxIcnCoins = coinsBoxIcnCoins;
    this.coinsBoxIcnCoinsForAnimation = coinsBoxIcnCoinsForAnimation;
    this.coinsBoxIcnPlus = coinsBoxIcnPlus;
    this.coinsBoxWrapper = coinsBoxWrapper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestCoinsBoxInToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestCoinsBoxInToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params while attach is false. addView runs only when
    // attachToParent is true, and then a null parent throws.
    View root = inflater.inflate(R.layout.fragment_test_coins_box_in_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestCoinsBoxInToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The five lookups run in this order, so with several views missing the exception names the
      // earliest, coins_box_counter before the rest.
      id = R.id.coins_box_counter;
      TextView coinsBoxCounter = ViewBindings.findChildViewById(rootView, id);
      if (coinsBoxCounter == null) {
        break missingId;
      }

      id = R.id.coins_box_icn_coins;
      ImageView coinsBoxIcnCoins = ViewBindings.findChildViewById(rootView, id);
      if (coinsBoxIcnCoins == null) {
        break missingId;
      }

      id = R.id.coins_box_icn_coins_for_animation;
      ImageView coinsBoxIcnCoinsForAnimation = ViewBindings.findChildViewById(rootView, id);
      if (coinsBoxIcnCoinsForAnimation == null) {
        break missingId;
      }

      id = R.id.coins_box_icn_plus;
      ImageView coinsBoxIcnPlus = ViewBindings.findChildViewById(rootView, id);
      if (coinsBoxIcnPlus == null) {
        break missingId;
      }

      id = R.id.coins_box_wrapper;
      RelativeLayout coinsBoxWrapper = ViewBindings.findChildViewById(rootView, id);
      if (coinsBoxWrapper == null) {
        break missingId;
      }

      // Casting to RelativeLayout comes after all five lookups, so a missing child is reported
      // before a wrong root type.
      return new FragmentTestCoinsBoxInToolbarBinding((RelativeLayout) rootView, coinsBoxCounter,
          coinsBoxIcnCoins, coinsBoxIcnCoinsForAnimation, coinsBoxIcnPlus, coinsBoxWrapper);
    }
    // Example: if the first three views are found but coins_box_icn_plus is not, id is
    // R.id.coins_box_icn_plus and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
