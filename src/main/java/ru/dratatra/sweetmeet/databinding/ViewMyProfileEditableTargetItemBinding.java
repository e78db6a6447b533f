/*
 * Gives typed access to the views of the editable target item layout: a range bar and three text
 * views under a LinearLayout root. Both inflate overloads lead into bind, which looks up every
 * child by id and builds the instance only after all are found, so a binding never holds a null
 * view. Callers inflate once, read the public fields and use getRoot to place the tree.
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
import ru.dratatra.sweetmeet.widget.RangeBarExtended;

/**
 * Holds references fixed at construction, since every field is final, so binding a different view
 * tree needs a new call to bind and a new instance.
 */
public final class ViewMyProfileEditableTargetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RangeBarExtended rangeBar;

  @NonNull
  public final TextView tvRangeSelector;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private ViewMyProfileEditableTargetItemBinding(@NonNull LinearLayout rootView,
      @NonNull RangeBarExtended rangeBar, @NonNull TextView tvRangeSelector,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rangeBar = rangeBar;
    this.tvRangeSelector = tvRangeSelector;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileEditableTargetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileEditableTargetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so inflate returns the layout's own root
    // rather than the parent, while the parent still supplies layout params; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.view_my_profile_editable_target_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyProfileEditableTargetItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rangeBar;
      RangeBarExtended rangeBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeBar == null) {
        break missingId;
      }

      id = R.id.tvRangeSelector;
      TextView tvRangeSelector = ViewBindings.findChildViewById(rootView, id);
      if (tvRangeSelector == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ViewMyProfileEditableTargetItemBinding((LinearLayout) rootView, rangeBar,
          tvRangeSelector, tvSubtitle, tvTitle);
    }
    // id still holds the lookup that failed, so if rangeBar is found but tvRangeSelector is not,
    // the message names tvRangeSelector in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
