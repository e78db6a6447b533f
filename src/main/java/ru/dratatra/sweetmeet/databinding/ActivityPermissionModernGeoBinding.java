/*
 * Binds the activity_permission_modern_geo layout. inflate builds the view tree and hands the root
 * to bind. bind looks up eight required children by id in a fixed order, then takes the root
 * itself as mainContent. The finished instance exposes the buttons, texts, divider image and
 * toolbar as public final fields, and getRoot returns that same root. Unlike the older geo
 * binding, nothing here is wrapped in a nested binding. A missing id makes bind throw a
 * NullPointerException naming the first one missing.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityPermissionModernGeoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as TextView, while btnLater and btnRequest are Buttons, so the btn_cancel view only
   * needs to be a TextView.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final Button btnRequest;

  @NonNull
  public final ImageView geoDivider;

  @NonNull
  public final TextView geoHeaderTitle;

  @NonNull
  public final TextView geoSubtitle;

  @NonNull
  public final TextView geoTitle;

  @NonNull
  public final RelativeLayout geoToolbar;

  /**
   * Identical to rootView: bind assigns it from the root with a cast, after all lookups.
   */
  @NonNull
  public final RelativeLayout mainContent;

  /**
   * Private, so bind is the only way to create an instance, and every field is non-null once one
   * exists.
   */
  private ActivityPermissionModernGeoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull Button btnLater, @NonNull Button btnRequest,
      @NonNull ImageView geoDivider, @NonNull TextView geoHeaderTitle, @NonNull TextView geoSubtitle,
      @NonNull TextView geoTitle, @NonNull RelativeLayout geoToolbar,
      @NonNull RelativeLayout mainContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLater = btnLater;
    this.btnRequest = btnRequest;
    this.geoDivider = geoDivider;
    this.geoHeaderTitle = geoHeaderTitle;
    this.geoSubtitle = geoSubtitle;
    this.geoTitle = geoTitle;
    this.geoToolbar = geoToolbar;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionModernGeoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionModernGeoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the call returns the layout root, then attaches by hand; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_permission_modern_geo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionModernGeoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // Each lookup first stores its id, so after a break the code below reports the missing view.
    // If only geo_toolbar is absent, the message names geo_toolbar, since it is looked up last.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_later;
      // The generic return is cast to the declared type at this assignment, so a btn_later view
      // that is not a Button throws ClassCastException rather than breaking out.
      Button btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btn_request;
      Button btnRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnRequest == null) {
        break missingId;
      }

      id = R.id.geo_divider;
      ImageView geoDivider = ViewBindings.findChildViewById(rootView, id);
      if (geoDivider == null) {
        break missingId;
      }

      id = R.id.geo_header_title;
      TextView geoHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (geoHeaderTitle == null) {
        break missingId;
      }

      id = R.id.geo_subtitle;
      TextView geoSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (geoSubtitle == null) {
        break missingId;
      }

      id = R.id.geo_title;
      TextView geoTitle = ViewBindings.findChildViewById(rootView, id);
      if (geoTitle == null) {
        break missingId;
      }

      id = R.id.geo_toolbar;
      RelativeLayout geoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (geoToolbar == null) {
        break missingId;
      }

      // Taken from the root after all eight lookups, so a missing child is reported before a wrong
      // root type is. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout mainContent = (RelativeLayout) rootView;

      return new ActivityPermissionModernGeoBinding((RelativeLayout) rootView, btnCancel, btnLater,
          btnRequest, geoDivider, geoHeaderTitle, geoSubtitle, geoTitle, geoToolbar, mainContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
