/*
 * Wraps the inflated view_city_one_item_light layout, keeping its RelativeLayout root and three
 * required descendants as final fields. Both inflate overloads inflate the layout and delegate to
 * bind. bind checks each view by id in a fixed order before it builds the instance through the
 * private constructor. The object holds only these references.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewCityOneItemLightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cityContainer;

  @NonNull
  public final TextView cityNameView;

  @NonNull
  public final TextView countryNameView;

  /**
   * Called only from bind, after each view has been found non-null.
   */
  private ViewCityOneItemLightBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cityContainer, @NonNull TextView cityNameView,
      @NonNull TextView countryNameView) {
    this.rootView = rootView;
    this.cityContainer = cityContainer;
    this.cityNameView = cityNameView;
    this.countryNameView = countryNameView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCityOneItemLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCityOneItemLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens below and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_city_one_item_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCityOneItemLightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always names the view being searched, so the first null breaks out with that id. For
    // example, if only country_name_view is missing, id ends as R.id.country_name_view.
    missingId: {
      id = R.id.city_container;
      LinearLayout cityContainer = ViewBindings.findChildViewById(rootView, id);
      if (cityContainer == null) {
        break missingId;
      }

      id = R.id.city_name_view;
      TextView cityNameView = ViewBindings.findChildViewById(rootView, id);
      if (cityNameView == null) {
        break missingId;
      }

      id = R.id.country_name_view;
      TextView countryNameView = ViewBindings.findChildViewById(rootView, id);
      if (countryNameView == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ViewCityOneItemLightBinding((RelativeLayout) rootView, cityContainer, cityNameView,
          countryNameView);
    }
    // getResourceName turns the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
