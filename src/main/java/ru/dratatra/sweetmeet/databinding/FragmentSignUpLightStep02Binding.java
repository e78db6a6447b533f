/*
 * Binds R.layout.fragment_sign_up_light_step02 into typed fields: two LinearLayout containers, two
 * ImageViews and three TextViews. inflate builds the tree and calls bind, which checks each of the
 * seven ids in order. bind constructs an instance only when all of them are found; otherwise it
 * throws, naming the missing id. No separate root field exists here, so the RelativeLayout root is
 * reached only through getRoot.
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

public final class FragmentSignUpLightStep02Binding implements ViewBinding {
  /**
   * The top-level view, cast to RelativeLayout in bind and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout femaleContainer;

  @NonNull
  public final ImageView femaleSignView;

  @NonNull
  public final TextView femaleTitle;

  @NonNull
  public final TextView genderTitle;

  @NonNull
  public final LinearLayout maleContainer;

  @NonNull
  public final ImageView maleSignView;

  @NonNull
  public final TextView maleTitle;

  /**
   * Reached only from bind once every view is found. The parameters are positional, and the two
   * ImageViews and three TextViews share types, so a swapped argument compiles but binds the wrong
   * view.
   */
  private FragmentSignUpLightStep02Binding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout femaleContainer, @NonNull ImageView femaleSignView,
      @NonNull TextView femaleTitle, @NonNull TextView genderTitle,
      @NonNull LinearLayout maleContainer, @NonNull ImageView maleSignView,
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
  public static FragmentSignUpLightStep02Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpLightStep02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false gives the root layout params from the parent yet
    // returns the layout's own top view. A true attachToParent needs a non-null parent for addView
    // below.
    View root = inflater.inflate(R.layout.fragment_sign_up_light_step02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpLightStep02Binding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error names the first absent view; for example, if only
    // male_title is missing, all six earlier lookups pass and the message names male_title.
    int id;
    missingId: {
      id = R.id.female_container;
      LinearLayout femaleContainer = ViewBindings.findChildViewById(rootView, id);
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
      LinearLayout maleContainer = ViewBindings.findChildViewById(rootView, id);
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

      // The cast throws ClassCastException if the layout's top view is not a RelativeLayout; the
      // child lookups above do not depend on the root's type.
      return new FragmentSignUpLightStep02Binding((RelativeLayout) rootView, femaleContainer,
          femaleSignView, femaleTitle, genderTitle, maleContainer, maleSignView, maleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
