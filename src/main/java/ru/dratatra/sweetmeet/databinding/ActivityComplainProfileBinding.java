/*
 * Binds the profile complaint layout, rooted at a HackyDrawerLayout, to typed fields for its app
 * bar, three type buttons and toolbar. Inflating goes through bind, which resolves the children by
 * ID in field order and throws naming the first ID it cannot find. The drawer layout field is the
 * root itself, cast rather than searched for, so it and getRoot refer to the same view.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public final class ActivityComplainProfileBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView buttonTypeMotto;

  @NonNull
  public final TextView buttonTypeName;

  @NonNull
  public final TextView buttonTypePhoto;

  /**
   * Same object as rootView, assigned in bind by casting the root.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityComplainProfileBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView buttonTypeMotto,
      @NonNull TextView buttonTypeName, @NonNull TextView buttonTypePhoto,
      @NonNull HackyDrawerLayout drawerLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonTypeMotto = buttonTypeMotto;
    this.buttonTypeName = buttonTypeName;
    this.buttonTypePhoto = buttonTypePhoto;
    this.drawerLayout = drawerLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityComplainProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComplainProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only shapes the root's layout parameters; attaching is done below by
    // addView when requested.
    View root = inflater.inflate(R.layout.activity_complain_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityComplainProfileBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // These three are typed TextView, so the layout must declare them as TextView or a subclass,
      // or the assignment throws ClassCastException.
      id = R.id.button_type_motto;
      TextView buttonTypeMotto = ViewBindings.findChildViewById(rootView, id);
      if (buttonTypeMotto == null) {
        break missingId;
      }

      id = R.id.button_type_name;
      TextView buttonTypeName = ViewBindings.findChildViewById(rootView, id);
      if (buttonTypeName == null) {
        break missingId;
      }

      id = R.id.button_type_photo;
      TextView buttonTypePhoto = ViewBindings.findChildViewById(rootView, id);
      if (buttonTypePhoto == null) {
        break missingId;
      }

      // The root cast sits between lookups to follow field order and sets no id; at this point id
      // still holds button_type_photo, which was already found, so a wrong root type surfaces as
      // ClassCastException, not as a missing-view message.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityComplainProfileBinding((HackyDrawerLayout) rootView, appBar, buttonTypeMotto,
          buttonTypeName, buttonTypePhoto, drawerLayout, toolbar);
    }
    // Example: with the app bar and all three buttons found but no toolbar, id equals R.id.toolbar
    // and the thrown message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
