/*
 * Binds the list_item_personal_assistant_city_my_profile layout, a LinearLayout root with two
 * TextViews, tvCityName and tvCityRegion. inflate builds the view tree and passes its root to
 * bind. bind finds both TextViews by id and returns a binding holding them, or throws
 * NullPointerException naming the first one it could not find.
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

public final class ListItemPersonalAssistantCityMyProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvCityRegion;

  private ListItemPersonalAssistantCityMyProfileBinding(@NonNull LinearLayout rootView,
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
  public static ListItemPersonalAssistantCityMyProfileBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPersonalAssistantCityMyProfileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; a requested attach then goes
    // through parent.addView, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_personal_assistant_city_my_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPersonalAssistantCityMyProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // tvCityName is checked first; if both are missing the message names only tvCityName.
    missingId: {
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

      // Both lookups succeeded; the cast throws ClassCastException when the root is not a
      // LinearLayout.
      return new ListItemPersonalAssistantCityMyProfileBinding((LinearLayout) rootView, tvCityName,
          tvCityRegion);
    }
    // Turns the numeric id into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
