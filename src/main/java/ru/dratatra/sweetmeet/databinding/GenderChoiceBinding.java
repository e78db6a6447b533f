/*
 * Wraps the gender_choice layout, a LinearLayout with one TextView per gender. Both inflate
 * overloads feed the inflated root to bind. bind resolves the female child first and the male
 * child second, and throws on the first one that is missing.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class GenderChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView genderFemale;

  @NonNull
  public final TextView genderMale;

  private GenderChoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView genderFemale,
      @NonNull TextView genderMale) {
    this.rootView = rootView;
    this.genderFemale = genderFemale;
    this.genderMale = genderMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching returns the layout's own root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.gender_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderChoiceBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // If both children are absent, only R.id.gender_female is reported, because its lookup runs
    // first and breaks out before the second.
    missingId: {
      id = R.id.gender_female;
      TextView genderFemale = ViewBindings.findChildViewById(rootView, id);
      if (genderFemale == null) {
        break missingId;
      }

      id = R.id.gender_male;
      TextView genderMale = ViewBindings.findChildViewById(rootView, id);
      if (genderMale == null) {
        break missingId;
      }

      // Casting without a check means a layout whose root is not a LinearLayout fails here with
      // ClassCastException.
      return new GenderChoiceBinding((LinearLayout) rootView, genderFemale, genderMale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
