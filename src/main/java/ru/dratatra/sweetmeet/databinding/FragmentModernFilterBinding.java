/*
 * Binds the views of the fragment_modern_filter layout to typed fields. The layout has a
 * RelativeLayout root holding age and location range bars, city and country text views, a
 * notification area, a progress frame and an apply button. Both inflate overloads inflate the
 * layout and hand its root to bind. bind looks up each required view by id in a fixed order and
 * constructs the binding only when all are found. An absent id ends bind with a
 * NullPointerException naming it, so no caller ever gets a partly filled binding.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appyvet.materialrangebar.RangeBar;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.RangeBarExtended;

/**
 * Every public field is final and set once by the constructor. Each points into the tree returned
 * by getRoot.
 */
public final class FragmentModernFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final TextView ageValues;

  @NonNull
  public final LinearLayout filterAgeControlsContainer;

  /**
   * Typed as the app's RangeBarExtended, while the location radius bar below is the library's
   * RangeBar. bind casts each lookup to the declared type, so changing a widget class in the
   * layout means changing the field here too.
   */
  @NonNull
  public final RangeBarExtended filterAgeRangeBar;

  @NonNull
  public final Button filterApply;

  @NonNull
  public final TextView filterCityTextView;

  @NonNull
  public final TextView filterCountryTextView;

  @NonNull
  public final TextView filterDescriptionLocationRadiusTextView;

  @NonNull
  public final ImageView filterGeoIcon;

  @NonNull
  public final RelativeLayout filterLocationContainer;

  @NonNull
  public final RangeBar filterLocationRadiusRangeBar;

  @NonNull
  public final LinearLayout filterNotificationContainer;

  @NonNull
  public final TextView filterNotificationDescriptionTextView;

  @NonNull
  public final FrameLayout filterProgressView;

  @NonNull
  public final LinearLayout filtersContainer;

  /**
   * Private, so instances come only from bind after every argument has been found non-null. It
   * only stores the references.
   */
  private FragmentModernFilterBinding(@NonNull RelativeLayout rootView, @NonNull TextView age,
      @NonNull TextView ageValues, @NonNull LinearLayout filterAgeControlsContainer,
      @NonNull RangeBarExtended filterAgeRangeBar, @NonNull Button filterApply,
      @NonNull TextView filterCityTextView, @NonNull TextView filterCountryTextView,
      @NonNull TextView filterDescriptionLocationRadiusTextView,
      @NonNull ImageView filterGeoIcon, @NonNull RelativeLayout filterLocationContainer,
      @NonNull RangeBar filterLocationRadiusRangeBar,
      @NonNull LinearLayout filterNotificationContainer,
      @NonNull TextView filterNotificationDescriptionTextView,
      @NonNull FrameLayout filterProgressView, @NonNull LinearLayout filtersContainer) {
    this.rootView = rootView;
    this.age = age;
    this.ageValues = ageValues;
    this.filterAgeControlsContainer = filterAgeControlsContainer;
    this.filterAgeRangeBar = filterAgeRangeBar;
    this.filterApply = filterApply;
    this.filterCityTextView = filterCityTextView;
    this.filterCountryTextView = filterCountryTextView;
    this.filterDescriptionLocationRadiusTextView = filterDescriptionLocationRadiusTextView;
    this.filterGeoIcon = filterGeoIcon;
    this.filterLocationContainer = filterLocationContainer;
    this.filterLocationRadiusRangeBar = filterLocationRadiusRangeBar;
    this.filterNotificationContainer = filterNotificationContainer;
    this.filterNotificationDescriptionTextView = filterNotificationDescriptionTextView;
    this.filterProgressView = filterProgressView;
    this.filtersContainer = filtersContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The return type is narrowed from the interface's View to RelativeLayout, so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentModernFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot generate layout params for the root. The root
    // element's layout_* attributes take no effect until it is added to a parent with params of
    // its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModernFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build fitting layout params. Attaching is left false and done
    // by addView below, so the binding's root is the layout's own root. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_modern_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModernFilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the first id that failed. If age
      // and filter_apply were both absent, only age is reported because it is checked first.
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.age_values;
      TextView ageValues = ViewBindings.findChildViewById(rootView, id);
      if (ageValues == null) {
        break missingId;
      }

      id = R.id.filter_age_controls_container;
      LinearLayout filterAgeControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterAgeControlsContainer == null) {
        break missingId;
      }

      id = R.id.filter_age_range_bar;
      // The generic lookup is cast to the local's type on assignment. A view with this id but an
      // unrelated class throws ClassCastException instead of reaching the null break.
      RangeBarExtended filterAgeRangeBar = ViewBindings.findChildViewById(rootView, id);
      if (filterAgeRangeBar == null) {
        break missingId;
      }

      id = R.id.filter_apply;
      Button filterApply = ViewBindings.findChildViewById(rootView, id);
      if (filterApply == null) {
        break missingId;
      }

      id = R.id.filter_city_text_view;
      TextView filterCityTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterCityTextView == null) {
        break missingId;
      }

      id = R.id.filter_country_text_view;
      TextView filterCountryTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterCountryTextView == null) {
        break missingId;
      }

      id = R.id.filter_description_location_radius_text_view;
      TextView filterDescriptionLocationRadiusTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterDescriptionLocationRadiusTextView == null) {
        break missingId;
      }

      id = R.id.filter_geo_icon;
      ImageView filterGeoIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterGeoIcon == null) {
        break missingId;
      }

      id = R.id.filter_location_container;
      RelativeLayout filterLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterLocationContainer == null) {
        break missingId;
      }

      id = R.id.filter_location_radius_range_bar;
      RangeBar filterLocationRadiusRangeBar = ViewBindings.findChildViewById(rootView, id);
      if (filterLocationRadiusRangeBar == null) {
        break missingId;
      }

      id = R.id.filter_notification_container;
      LinearLayout filterNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterNotificationContainer == null) {
        break missingId;
      }

      id = R.id.filter_notification_description_text_view;
      TextView filterNotificationDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterNotificationDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.filter_progress_view;
      FrameLayout filterProgressView = ViewBindings.findChildViewById(rootView, id);
      if (filterProgressView == null) {
        break missingId;
      }

      id = R.id.filters_container;
      LinearLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root itself is cast rather than looked up,
      // so a root of another class fails here with ClassCastException.
      return new FragmentModernFilterBinding((RelativeLayout) rootView, age, ageValues,
          filterAgeControlsContainer, filterAgeRangeBar, filterApply, filterCityTextView,
          filterCountryTextView, filterDescriptionLocationRadiusTextView, filterGeoIcon,
          filterLocationContainer, filterLocationRadiusRangeBar, filterNotificationContainer,
          filterNotificationDescriptionTextView, filterProgressView, filtersContainer);
    }
    // For example, a missing filters_container yields "Missing required view with ID:
    // ru.dratatra.sweetmeet:id/filters_container".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind and both inflate overloads either return a complete binding or no
    // binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
