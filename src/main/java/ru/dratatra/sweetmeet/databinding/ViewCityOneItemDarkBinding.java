/*
 * Wraps the inflated view_city_one_item_dark layout, holding its RelativeLayout root and four
 * required descendants, including the ImageView markView, in final fields. Either inflate overload
 * inflates the layout and passes the root to bind. bind finds each view by id and builds the
 * instance through the private constructor only when all four are present. The object keeps
 * nothing beyond these references.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewCityOneItemDarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cityContainer;

  @NonNull
  public final TextView cityNameView;

  @NonNull
  public final TextView countryNameView;

  /**
   * A required ImageView, so binding fails on any layout that lacks the markView id.
   */
  @NonNull
  public final ImageView markView;

  /**
   * Only bind calls this, after confirming that every view is non-null.
   */
  private ViewCityOneItemDarkBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cityContainer, @NonNull TextView cityNameView,
      @NonNull TextView countryNameView, @NonNull ImageView markView) {
    this.rootView = rootView;
    this.cityContainer = cityContainer;
    this.cityNameView = cityNameView;
    this.countryNameView = countryNameView;
    this.markView = markView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCityOneItemDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCityOneItemDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached below only on request, and
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.view_city_one_item_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCityOneItemDarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it on the first missing view. For example,
    // if country_name_view is missing, id is R.id.country_name_view and markView is never
    // searched.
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

      id = R.id.markView;
      ImageView markView = ViewBindings.findChildViewById(rootView, id);
      if (markView == null) {
        break missingId;
      }

      // The cast is unchecked; a root that is not a RelativeLayout throws ClassCastException.
      return new ViewCityOneItemDarkBinding((RelativeLayout) rootView, cityContainer, cityNameView,
          countryNameView, markView);
    }
    // The message gives the resource name, not the number, of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
