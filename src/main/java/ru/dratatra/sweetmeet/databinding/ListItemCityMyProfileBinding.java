/*
 * Gives typed access to the two text views of the list_item_city_my_profile layout. The inflate
 * overloads create the layout and pass its root to bind. bind looks up tvCityName and then
 * tvCityRegion, casts the root to LinearLayout and calls the private constructor. If either view
 * is missing, bind throws instead, naming the first one that failed.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ListItemCityMyProfileBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. Any root given to bind must be a LinearLayout, or the cast
   * before construction fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvCityRegion;

  private ListItemCityMyProfileBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCityName, @NonNull TextView tvCityRegion) {
    this.rootView = rootView;
    this.tvCityName = tvCityName;
    this.tvCityRegion = tvCityRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCityMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back without parent layout params and outside
    // any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCityMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params for the root. Adding it is left to the branch
    // below.
    View root = inflater.inflate(R.layout.list_item_city_my_profile, parent, false);
    // Needs a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCityMyProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run name first, then region. If both are absent, the message names tvCityName.
      id = R.id.tvCityName;
      TextView tvCityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCityName == null) {
        break missingId;
      }

      id = R.id.tvCityRegion;
      TextView tvCityRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvCityRegion == null) {
        break missingId;
      }

      // Both lookups succeeded, so the binding never holds a missing view.
      return new ListItemCityMyProfileBinding((LinearLayout) rootView, tvCityName, tvCityRegion);
    }
    // The exception message gives the full resource name of the missing id, for example
    // "ru.dratatra.sweetmeet:id/tvCityRegion".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
