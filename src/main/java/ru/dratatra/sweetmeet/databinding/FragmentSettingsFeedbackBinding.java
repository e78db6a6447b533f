/*
 * Binds the fragment_settings_feedback layout, whose root is a LinearLayout, to an EditText and a
 * nested LinearLayout. The inflate overloads build the tree and call bind. bind resolves both
 * children by id in order and either returns the binding or throws a NullPointerException naming
 * the first id it could not find.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentSettingsFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText feedbackEditor;

  /**
   * Although named as text, this field is a LinearLayout container; the layout must declare a
   * LinearLayout or a subclass at this id, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayout feedbackFromRatingText;

  private FragmentSettingsFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText feedbackEditor, @NonNull LinearLayout feedbackFromRatingText) {
    this.rootView = rootView;
    this.feedbackEditor = feedbackEditor;
    this.feedbackFromRatingText = feedbackFromRatingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so it must not be
    // true while parent is null.
    View root = inflater.inflate(R.layout.fragment_settings_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // feedbackEditor is looked up first, so when both views are absent the error names
      // feedbackEditor.
      id = R.id.feedbackEditor;
      EditText feedbackEditor = ViewBindings.findChildViewById(rootView, id);
      if (feedbackEditor == null) {
        break missingId;
      }

      id = R.id.feedbackFromRatingText;
      LinearLayout feedbackFromRatingText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackFromRatingText == null) {
        break missingId;
      }

      return new FragmentSettingsFeedbackBinding((LinearLayout) rootView, feedbackEditor,
          feedbackFromRatingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
