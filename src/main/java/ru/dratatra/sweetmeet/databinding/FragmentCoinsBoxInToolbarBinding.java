/*
 * Connects the views of the fragment_coins_box_in_toolbar layout to typed fields. Either inflate
 * overload builds the view tree from that layout and passes its root to bind. bind finds four
 * child views by id and stores them, together with the root, in one holder whose fields never
 * change. Callers then reach the counter and the icons through the public fields. If the tree
 * lacks any of the four ids, bind throws instead of returning a partly filled holder.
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

public final class FragmentCoinsBoxInToolbarBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; coinsBoxWrapper refers to this same object.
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
   * This is not a separate child view: bind fills it by casting the root, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout coinsBoxWrapper;

  private FragmentCoinsBoxInToolbarBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentCoinsBoxInToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinsBoxInToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot set to false makes the call return the new root rather than
    // parent, while parent still supplies the layout params. Because attaching is then done by
    // hand, passing a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_coins_box_in_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinsBoxInToolbarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Ids are checked in the order of the fields, so only the first absent one is reported. For
    // example, if coins_box_icn_plus is missing, the three checks before it pass and that id ends
    // up in the message.
    missingId: {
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

      // No lookup is made here, because the wrapper is the root itself; a root that is not a
      // RelativeLayout throws ClassCastException at this cast.
      RelativeLayout coinsBoxWrapper = (RelativeLayout) rootView;

      return new FragmentCoinsBoxInToolbarBinding((RelativeLayout) rootView, coinsBoxCounter,
          coinsBoxIcnCoins, coinsBoxIcnCoinsForAnimation, coinsBoxIcnPlus, coinsBoxWrapper);
    }
    // getResourceName returns the full package:type/entry name, and that name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
