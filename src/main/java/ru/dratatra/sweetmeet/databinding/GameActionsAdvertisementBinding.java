/*
 * Exposes the views of the game_actions_advertisement layout as typed fields so callers skip
 * repeated lookups. Either inflate overload builds the view tree and passes its root to bind. bind
 * finds the close image and the refuse text under the root, stops at the first one that is absent,
 * and otherwise stores both with the root. The root also serves as adControlWrapper, so that field
 * and getRoot return the same object.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class GameActionsAdvertisementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adCloser;

  @NonNull
  public final LinearLayout adControlWrapper;

  @NonNull
  public final TextView refuseAdvert;

  private GameActionsAdvertisementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adCloser, @NonNull LinearLayout adControlWrapper,
      @NonNull TextView refuseAdvert) {
    this.rootView = rootView;
    this.adCloser = adCloser;
    this.adControlWrapper = adControlWrapper;
    this.refuseAdvert = refuseAdvert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left detached and gets no layout params from a
   * container.
   */
  @NonNull
  public static GameActionsAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameActionsAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from it while still
    // returning the layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.game_actions_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameActionsAdvertisementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    // The id is set before each lookup, so leaving the block reports exactly the view that was not
    // found.
    missingId: {
      id = R.id.ad_closer;
      ImageView adCloser = ViewBindings.findChildViewById(rootView, id);
      if (adCloser == null) {
        break missingId;
      }

      // There is no lookup here because the wrapper is the root itself. A root that is not a
      // LinearLayout fails with ClassCastException before the refuse text is searched for.
      LinearLayout adControlWrapper = (LinearLayout) rootView;

      id = R.id.refuse_advert;
      TextView refuseAdvert = ViewBindings.findChildViewById(rootView, id);
      if (refuseAdvert == null) {
        break missingId;
      }

      return new GameActionsAdvertisementBinding((LinearLayout) rootView, adCloser, adControlWrapper,
          refuseAdvert);
    }
    // Turns the numeric id into its resource name so the exception names the missing view in
    // readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
