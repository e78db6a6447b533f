/*
 * Gives typed access to the twenty views of the filter layout under a FrameLayout root. These
 * include age and location range bars with their value labels, city and country labels, three
 * ImageViews named as locks, a VIP button with its container, a notification section, and a
 * FrameLayout named as a progress view. The inflate methods build the layout and pass it to bind.
 * bind checks each view in a fixed order and either returns an instance with every field set or
 * throws for the first one absent. Fields are final and public, and getRoot exposes the outer
 * frame.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appyvet.materialrangebar.RangeBar;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.RangeBarExtended;

public final class FragmentFilterBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match getRoot; it is a different object from the filterProgressView
   * field, which is a FrameLayout found inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView age;

  @NonNull
  public final ImageView ageLock;

  @NonNull
  public final Button buyVip;

  @NonNull
  public final TextView city;

  @NonNull
  public final ImageView cityLock;

  @NonNull
  public final ImageView distanceLock;

  @NonNull
  public final LinearLayout filterAgeControlsContainer;

  @NonNull
  public final TextView filterAgeLeftValueTextView;

  /**
   * Declared as the project's RangeBarExtended, while the location bar below uses the library
   * RangeBar type; the layout must supply a matching class for each.
   */
  @NonNull
  public final RangeBarExtended filterAgeRangeBar;

  @NonNull
  public final TextView filterAgeRightValueTextView;

  @NonNull
  public final TextView filterCityTextView;

  @NonNull
  public final TextView filterCountryTextView;

  @NonNull
  public final TextView filterDescriptionLocationRadiusTextView;

  @NonNull
  public final LinearLayout filterLocationContainer;

  /**
   * Declared with the library's RangeBar type, so any RangeBar instance with this id satisfies
   * bind.
   */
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

  @NonNull
  public final LinearLayout vipLockContainer;

  /**
   * Private; bind is the only caller, and it supplies all twenty views only after each one was
   * found.
   */
  private FragmentFilterBinding(@NonNull FrameLayout rootView, @NonNull TextView age,
      @NonNull ImageView ageLock, @NonNull Button buyVip, @NonNull TextView city,
      @NonNull ImageView cityLock, @NonNull ImageView distanceLock,
      @NonNull LinearLayout filterAgeControlsContainer,
      @NonNull TextView filterAgeLeftValueTextView, @NonNull RangeBarExtended filterAgeRangeBar,
      @NonNull TextView filterAgeRightValueTextView, @NonNull TextView filterCityTextView,
      @NonNull TextView filterCountryTextView,
      @NonNull TextView filterDescriptionLocationRadiusTextView,
      @NonNull LinearLayout filterLocationContainer,
      @NonNull RangeBar filterLocationRadiusRangeBar,
      @NonNull LinearLayout filterNotificationContainer,
      @NonNull TextView filterNotificationDescriptionTextView,
      @NonNull FrameLayout filterProgressView, @NonNull LinearLayout filtersContainer,
      @NonNull LinearLayout vipLockContainer) {
    this.rootView = rootView;
    this.age = age;
    this.ageLock = ageLock;
    this.buyVip = buyVip;
    this.city = city;
    this.cityLock = cityLock;
    this.distanceLock = distanceLock;
    this.filterAgeControlsContainer = filterAgeControlsContainer;
    this.filterAgeLeftValueTextView = filterAgeLeftValueTextView;
    this.filterAgeRangeBar = filterAgeRangeBar;
    this.filterAgeRightValueTextView = filterAgeRightValueTextView;
    this.filterCityTextView = filterCityTextView;
    this.filterCountryTextView = filterCountryTextView;
    this.filterDescriptionLocationRadiusTextView = filterDescriptionLocationRadiusTextView;
    this.filterLocationContainer = filterLocationContainer;
    this.filterLocationRadiusRangeBar = filterLocationRadiusRangeBar;
    this.filterNotificationContainer = filterNotificationContainer;
    this.filterNotificationDescriptionTextView = filterNotificationDescriptionTextView;
    this.filterProgressView = filterProgressView;
    this.filtersContainer = filtersContainer;
    this.vipLockContainer = vipLockContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself is returned; a given parent only shapes layout
    // params, and attaching happens by hand next.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing-view exception from bind comes after the root may already have been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one breaks out with its id.
    int id;
    // Labeled block: a break skips the constructor call and falls through to the throw, with id
    // left at the failing lookup.
    missingId: {
      id = R.id.age;
      TextView age = ViewBindings.findChildViewById(rootView, id);
      if (age == null) {
        break missingId;
      }

      id = R.id.age_lock;
      ImageView ageLock = ViewBindings.findChildViewById(rootView, id);
      if (ageLock == null) {
        break missingId;
      }

      id = R.id.buy_vip;
      Button buyVip = ViewBindings.findChildViewById(rootView, id);
      if (buyVip == null) {
        break missingId;
      }

      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.city_lock;
      ImageView cityLock = ViewBindings.findChildViewById(rootView, id);
      if (cityLock == null) {
        break missingId;
      }

      id = R.id.distance_lock;
      ImageView distanceLock = ViewBindings.findChildViewById(rootView, id);
      if (distanceLock == null) {
        break missingId;
      }

      id = R.id.filter_age_controls_container;
      LinearLayout filterAgeControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterAgeControlsContainer == null) {
        break missingId;
      }

      id = R.id.filter_age_left_value_text_view;
      TextView filterAgeLeftValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterAgeLeftValueTextView == null) {
        break missingId;
      }

      id = R.id.filter_age_range_bar;
      // The assignment casts to RangeBarExtended, so a view under this id of any other class
      // throws ClassCastException rather than reaching the missing-view message.
      RangeBarExtended filterAgeRangeBar = ViewBindings.findChildViewById(rootView, id);
      if (filterAgeRangeBar == null) {
        break missingId;
      }

      id = R.id.filter_age_right_value_text_view;
      TextView filterAgeRightValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterAgeRightValueTextView == null) {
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

      id = R.id.filter_location_container;
      LinearLayout filterLocationContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterLocationContainer == null) {
        break missingId;
      }

      id = R.id.filter_location_radius_range_bar;
      // A subclass of RangeBar also passes this cast.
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
      // Looked up below the root like every other view, so the layout needs this inner frame in
      // addition to the root frame.
      FrameLayout filterProgressView = ViewBindings.findChildViewById(rootView, id);
      if (filterProgressView == null) {
        break missingId;
      }

      id = R.id.filters_container;
      LinearLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      id = R.id.vip_lock_container;
      LinearLayout vipLockContainer = ViewBindings.findChildViewById(rootView, id);
      if (vipLockContainer == null) {
        break missingId;
      }

      // Reached only once all twenty lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a FrameLayout.
      return new FragmentFilterBinding((FrameLayout) rootView, age, ageLock, buyVip, city,
          cityLock, distanceLock, filterAgeControlsContainer, filterAgeLeftValueTextView,
          filterAgeRangeBar, filterAgeRightValueTextView, filterCityTextView, filterCountryTextView,
          filterDescriptionLocationRadiusTextView, filterLocationContainer,
          filterLocationRadiusRangeBar, filterNotificationContainer,
          filterNotificationDescriptionTextView, filterProgressView, filtersContainer,
          vipLockContainer);
    }
    // Builds the message from the resource name of the first failed id. For example, with age_lock
    // and vip_lock_container both absent, age_lock is named, since it is checked second and
    // vip_lock_container last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
