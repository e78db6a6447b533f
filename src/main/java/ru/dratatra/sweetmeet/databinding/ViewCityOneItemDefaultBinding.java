/*
 * Wraps the inflated view_city_one_item_default layout, holding its RelativeLayout root and three
 * required descendants in final fields. The inflate overloads inflate the layout and hand the root
 * to bind. bind resolves each view by id and calls the private constructor only when all three
 * exist, so no field is null. bind also accepts a tree inflated elsewhere.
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

public final class ViewCityOneItemDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cityContainer;

  @NonNull
  public final TextView cityNameView;

  @NonNull
  public final TextView countryNameView;

  /**
   * Private, so bind's null checks always come before construction.
   */
  private ViewCityOneItemDefaultBinding(@NonNull RelativeLayout rootView,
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
  public static ViewCityOneItemDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCityOneItemDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root the parent's layout params. When
    // attachToParent is true, the manual addView needs a non-null parent or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_city_one_item_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCityOneItemDefaultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first missing view breaks out with id still set to it. For example, if city_container is
    // found but city_name_view is not, id is R.id.city_name_view and country_name_view is not
    // looked up.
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

      // An unchecked cast: a root that is not a RelativeLayout fails with ClassCastException.
      return new ViewCityOneItemDefaultBinding((RelativeLayout) rootView, cityContainer,
          cityNameView, countryNameView);
    }
    // Reached only by break; the resource name of id identifies the absent view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
