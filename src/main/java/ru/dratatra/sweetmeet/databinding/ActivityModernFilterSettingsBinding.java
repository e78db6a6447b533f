/*
 * Gives typed fields for the activity_modern_filter_settings layout: an age range bar with its
 * text view, a distance row, close and save controls and a toolbar title. Its root is a
 * RelativeLayout. Both inflate overloads end in bind, which looks up ten children in a fixed order
 * and passes them to the private constructor. The first id it cannot find is named in the
 * exception it throws, and no object is returned.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.RangeBarExtended;

public final class ActivityModernFilterSettingsBinding implements ViewBinding {
  /**
   * The layout root, given back by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ageDiaposonView;

  @NonNull
  public final RangeBarExtended ageRangebar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView chevronRight;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final LinearLayout distanceContainer;

  @NonNull
  public final TextView distanceFilterNameView;

  @NonNull
  public final TextView filterToolbarTitleTextView;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final Button saveBtn;

  private ActivityModernFilterSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView ageDiaposonView, @NonNull RangeBarExtended ageRangebar,
      @NonNull AppBarLayout appBar, @NonNull ImageView chevronRight, @NonNull ImageView closeBtn,
      @NonNull LinearLayout distanceContainer, @NonNull TextView distanceFilterNameView,
      @NonNull TextView filterToolbarTitleTextView, @NonNull RelativeLayout mainContent,
      @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.ageDiaposonView = ageDiaposonView;
    this.ageRangebar = ageRangebar;
    this.appBar = appBar;
    this.chevronRight = chevronRight;
    this.closeBtn = closeBtn;
    this.distanceContainer = distanceContainer;
    this.distanceFilterNameView = distanceFilterNameView;
    this.filterToolbarTitleTextView = filterToolbarTitleTextView;
    this.mainContent = mainContent;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModernFilterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModernFilterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.activity_modern_filter_settings, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModernFilterSettingsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Every lookup either assigns a non-null view or breaks out, so the return at the end sees all
    // ten views present.
    missingId: {
      id = R.id.age_diaposon_view;
      TextView ageDiaposonView = ViewBindings.findChildViewById(rootView, id);
      if (ageDiaposonView == null) {
        break missingId;
      }

      id = R.id.age_rangebar;
      // The result is cast to RangeBarExtended on assignment; a view with this id but of another
      // class throws ClassCastException instead of being reported as missing.
      RangeBarExtended ageRangebar = ViewBindings.findChildViewById(rootView, id);
      if (ageRangebar == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.chevron_right;
      ImageView chevronRight = ViewBindings.findChildViewById(rootView, id);
      if (chevronRight == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.distance_container;
      LinearLayout distanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (distanceContainer == null) {
        break missingId;
      }

      id = R.id.distance_filter_name_view;
      TextView distanceFilterNameView = ViewBindings.findChildViewById(rootView, id);
      if (distanceFilterNameView == null) {
        break missingId;
      }

      id = R.id.filter_toolbar_title_text_view;
      TextView filterToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.save_btn;
      // The last lookup; a layout lacking only save_btn passes the nine checks above and then
      // fails here.
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The root itself is only cast, never looked up, so a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ActivityModernFilterSettingsBinding((RelativeLayout) rootView, ageDiaposonView,
          ageRangebar, appBar, chevronRight, closeBtn, distanceContainer, distanceFilterNameView,
          filterToolbarTitleTextView, mainContent, saveBtn);
    }
    // id holds the id of the failed lookup, so its resource name identifies exactly which required
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
