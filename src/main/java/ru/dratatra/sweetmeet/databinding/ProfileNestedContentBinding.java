/*
 * Binds the views of the profile_nested_content layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and hands the root to
 * bind. bind finds each required child by id, fails fast on the first one absent and passes the
 * full set to the private constructor. The root must be a LinearLayout, and one child is exposed
 * through a nested DefaultSelectableDividerBinding rather than as a plain view.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

/**
 * Every field is final and set once in the constructor, so an instance always refers to the one
 * view tree given to bind.
 */
public final class ProfileNestedContentBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aim;

  @NonNull
  public final TextView alcohol;

  @NonNull
  public final TextView children;

  @NonNull
  public final TextView family;

  /**
   * The five item* fields are LinearLayouts looked up separately from the TextViews with similar
   * names, and bind requires both sets to exist.
   */
  @NonNull
  public final LinearLayout itemAim;

  @NonNull
  public final LinearLayout itemAlcohol;

  @NonNull
  public final LinearLayout itemChildren;

  @NonNull
  public final LinearLayout itemFamily;

  @NonNull
  public final LinearLayout itemSmoking;

  /**
   * This is not a raw View: bind wraps the found view with DefaultSelectableDividerBinding.bind,
   * so the divider's own children are reached through this nested binding.
   */
  @NonNull
  public final DefaultSelectableDividerBinding profileLocationInfoDivider;

  @NonNull
  public final TextView profileLocationInfoTextView;

  @NonNull
  public final TextView profileUserCityTextView;

  @NonNull
  public final TextView profileUserInfoAboutTextView;

  @NonNull
  public final FrameLayout profileUserInfoContainer;

  @NonNull
  public final TextView smoking;

  /**
   * The constructor is private so instances come only from bind, which has checked every argument
   * for null before calling it.
   */
  private ProfileNestedContentBinding(@NonNull LinearLayout rootView, @NonNull TextView aim,
      @NonNull TextView alcohol, @NonNull TextView children, @NonNull TextView family,
      @NonNull LinearLayout itemAim, @NonNull LinearLayout itemAlcohol,
      @NonNull LinearLayout itemChildren, @NonNull LinearLayout itemFamily,
      @NonNull LinearLayout itemSmoking,
      @NonNull DefaultSelectableDividerBinding profileLocationInfoDivider,
      @NonNull TextView profileLocationInfoTextView, @NonNull TextView profileUserCityTextView,
      @NonNull TextView profileUserInfoAboutTextView, @NonNull FrameLayout profileUserInfoContainer,
      @NonNull TextView smoking) {
    this.rootView = rootView;
    this.aim = aim;
    this.alcohol = alcohol;
    this.children = children;
    this.family = family;
    this.itemAim = itemAim;
    this.itemAlcohol = itemAlcohol;
    this.itemChildren = itemChildren;
    this.itemFamily = itemFamily;
    this.itemSmoking = itemSmoking;
    this.profileLocationInfoDivider = profileLocationInfoDivider;
    this.profileLocationInfoTextView = profileLocationInfoTextView;
    this.profileUserCityTextView = profileUserCityTextView;
    this.profileUserInfoAboutTextView = profileUserInfoAboutTextView;
    this.profileUserInfoContainer = profileUserInfoContainer;
    this.smoking = smoking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileNestedContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileNestedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the call returns the layout's own
    // root rather than the parent, while the parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.profile_nested_content, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and parent null, addView is
    // called on null and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileNestedContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in a fixed order and id always holds the id being checked, so when several views
    // are missing the message names the first in this order. For example, with aim present and
    // alcohol absent, id is R.id.alcohol when the break fires.
    missingId: {
      id = R.id.aim;
      TextView aim = ViewBindings.findChildViewById(rootView, id);
      if (aim == null) {
        break missingId;
      }

      id = R.id.alcohol;
      TextView alcohol = ViewBindings.findChildViewById(rootView, id);
      if (alcohol == null) {
        break missingId;
      }

      id = R.id.children;
      TextView children = ViewBindings.findChildViewById(rootView, id);
      if (children == null) {
        break missingId;
      }

      id = R.id.family;
      TextView family = ViewBindings.findChildViewById(rootView, id);
      if (family == null) {
        break missingId;
      }

      id = R.id.item_aim;
      LinearLayout itemAim = ViewBindings.findChildViewById(rootView, id);
      if (itemAim == null) {
        break missingId;
      }

      id = R.id.item_alcohol;
      LinearLayout itemAlcohol = ViewBindings.findChildViewById(rootView, id);
      if (itemAlcohol == null) {
        break missingId;
      }

      id = R.id.item_children;
      LinearLayout itemChildren = ViewBindings.findChildViewById(rootView, id);
      if (itemChildren == null) {
        break missingId;
      }

      id = R.id.item_family;
      LinearLayout itemFamily = ViewBindings.findChildViewById(rootView, id);
      if (itemFamily == null) {
        break missingId;
      }

      id = R.id.item_smoking;
      LinearLayout itemSmoking = ViewBindings.findChildViewById(rootView, id);
      if (itemSmoking == null) {
        break missingId;
      }

      id = R.id.profile_location_info_divider;
      // The divider is looked up as a plain View and wrapped only after the null check, so the
      // wrapper never receives null.
      View profileLocationInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileLocationInfoDivider == null) {
        break missingId;
      }
      DefaultSelectableDividerBinding binding_profileLocationInfoDivider = DefaultSelectableDividerBinding.bind(profileLocationInfoDivider);

      id = R.id.profile_location_info_text_view;
      TextView profileLocationInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileLocationInfoTextView == null) {
        break missingId;
      }

      id = R.id.profile_user_city_text_view;
      TextView profileUserCityTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileUserCityTextView == null) {
        break missingId;
      }

      id = R.id.profile_user_info_about_text_view;
      TextView profileUserInfoAboutTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileUserInfoAboutTextView == null) {
        break missingId;
      }

      id = R.id.profile_user_info_container;
      FrameLayout profileUserInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileUserInfoContainer == null) {
        break missingId;
      }

      id = R.id.smoking;
      TextView smoking = ViewBindings.findChildViewById(rootView, id);
      if (smoking == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root throws
      // ClassCastException.
      return new ProfileNestedContentBinding((LinearLayout) rootView, aim, alcohol, children,
          family, itemAim, itemAlcohol, itemChildren, itemFamily, itemSmoking,
          binding_profileLocationInfoDivider, profileLocationInfoTextView, profileUserCityTextView,
          profileUserInfoAboutTextView, profileUserInfoContainer, smoking);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
