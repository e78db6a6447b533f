/*
 * Binds R.layout.fragment_sign_up_simple_step03 into typed fields for two RelativeLayout
 * containers, two ImageViews and three TextViews. inflate produces the view tree and calls bind.
 * bind looks up all seven ids in order and constructs the instance only when every one is found.
 * Otherwise it throws, with the resource name of the first absent id. The root view is reached
 * only through getRoot.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentSignUpSimpleStep03Binding implements ViewBinding {
  /**
   * The top-level view, cast to RelativeLayout in bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The containers are RelativeLayout here, so a layout that declares them with another ViewGroup
   * class fails the typed assignment in bind.
   */
  @NonNull
  public final RelativeLayout femaleContainer;

  @NonNull
  public final ImageView femaleSignView;

  @NonNull
  public final TextView femaleTitle;

  @NonNull
  public final TextView genderTitle;

  @NonNull
  public final RelativeLayout maleContainer;

  @NonNull
  public final ImageView maleSignView;

  @NonNull
  public final TextView maleTitle;

  /**
   * Called only from bind after all seven views are found. Arguments are positional, and several
   * share a type, so a swap compiles silently and binds the wrong view.
   */
  private FragmentSignUpSimpleStep03Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout femaleContainer, @NonNull ImageView femaleSignView,
      @NonNull TextView femaleTitle, @NonNull TextView genderTitle,
      @NonNull RelativeLayout maleContainer, @NonNull ImageView maleSignView,
      @NonNull TextView maleTitle) {
    this.rootView = rootView;
    this.femaleContainer = femaleContainer;
    this.femaleSignView = femaleSignView;
    this.femaleTitle = femaleTitle;
    this.genderTitle = genderTitle;
    this.maleContainer = maleContainer;
    this.maleSignView = maleSignView;
    this.maleTitle = maleTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpSimpleStep03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpSimpleStep03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the result is the layout's top view, not the parent; parent still
    // provides layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up_simple_step03, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpSimpleStep03Binding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; e.g. if female_container, female_sign_view and
    // female_title exist but gender_title does not, the message names gender_title.
    int id;
    missingId: {
      id = R.id.female_container;
      RelativeLayout femaleContainer = ViewBindings.findChildViewById(rootView, id);
      if (femaleContainer == null) {
        break missingId;
      }

      id = R.id.female_sign_view;
      ImageView femaleSignView = ViewBindings.findChildViewById(rootView, id);
      if (femaleSignView == null) {
        break missingId;
      }

      id = R.id.female_title;
      TextView femaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (femaleTitle == null) {
        break missingId;
      }

      id = R.id.gender_title;
      TextView genderTitle = ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
        break missingId;
      }

      id = R.id.male_container;
      RelativeLayout maleContainer = ViewBindings.findChildViewById(rootView, id);
      if (maleContainer == null) {
        break missingId;
      }

      id = R.id.male_sign_view;
      ImageView maleSignView = ViewBindings.findChildViewById(rootView, id);
      if (maleSignView == null) {
        break missingId;
      }

      id = R.id.male_title;
      TextView maleTitle = ViewBindings.findChildViewById(rootView, id);
      if (maleTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a RelativeLayout.
      return new FragmentSignUpSimpleStep03Binding((RelativeLayout) rootView, femaleContainer,
          femaleSignView, femaleTitle, genderTitle, maleContainer, maleSignView, maleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
