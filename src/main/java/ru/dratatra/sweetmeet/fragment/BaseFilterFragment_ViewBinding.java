/*
 * Fills the filter fragment's annotated view fields from an inflated view and clears them again.
 * The constructor looks up each id in the source view and throws if a view is missing or has the
 * wrong type, naming the quoted field in the message. unbind nulls the same seven fields, and a
 * second call throws IllegalStateException.
 */
package ru.dratatra.sweetmeet.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.appyvet.materialrangebar.RangeBar;

import ru.dratatra.sweetmeet.R;

public class BaseFilterFragment_ViewBinding implements Unbinder {
  private BaseFilterFragment target;

  @UiThread
  public BaseFilterFragment_ViewBinding(BaseFilterFragment target, View source) {
    this.target = target;

    target.mAgeRangeBar = Utils.findRequiredViewAsType(source, R.id.filter_age_range_bar, "field 'mAgeRangeBar'", RangeBar.class);
    target.mLocationContainer = Utils.findRequiredView(source, R.id.filter_location_container, "field 'mLocationContainer'");
    target.mCityTextView = Utils.findRequiredViewAsType(source, R.id.filter_city_text_view, "field 'mCityTextView'", TextView.class);
    target.mCountryTextView = Utils.findRequiredViewAsType(source, R.id.filter_country_text_view, "field 'mCountryTextView'", TextView.class);
    target.mNotificationContainer = Utils.findRequiredView(source, R.id.filter_notification_container, "field 'mNotificationContainer'");
    target.mNotificationDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.filter_notification_description_text_view, "field 'mNotificationDescriptionTextView'", TextView.class);
    target.mProgressView = Utils.findRequiredView(source, R.id.filter_progress_view, "field 'mProgressView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind fail at the check above.
    this.target = null;

    // Once this is null, the fragment's pending filter-check runnable returns without sending a
    // request.
    target.mAgeRangeBar = null;
    target.mLocationContainer = null;
    target.mCityTextView = null;
    target.mCountryTextView = null;
    target.mNotificationContainer = null;
    target.mNotificationDescriptionTextView = null;
    target.mProgressView = null;
  }
}
