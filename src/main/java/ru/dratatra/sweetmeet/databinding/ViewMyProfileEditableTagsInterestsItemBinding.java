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

import com.google.android.material.chip.ChipGroup;

import ru.dratatra.sweetmeet.R;

/**
 * A view binding class for the view "view_my_profile_editable_tags_interests_item",
 * providing direct access to its view elements by view ID
 * for an individual view.
 *
 * <p>This class is a direct delegate through which no additional view
 * hierarchy logic is provided.
 */
public final class ViewMyProfileEditableTagsInterestsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * chip_group must be declared in the layout as a ChipGroup or a subclass. Any other type makes
   * the assignment in bind throw ClassCastException, not the missing-view error.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private. Only bind creates instances, after chipGroup, tvSubtitle and tvTitle have all been
   * found.
   */
  private ViewMyProfileEditableTagsInterestsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ChipGroup chipGroup, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ViewMyProfileEditableTagsInterestsItemBinding by
   * inflating the <code>view_my_profile_editable_tags_interests_item</code> layout resource, without
   * attaching to a parent.
   *
   * @param inflater
   *   The {@link LayoutInflater} to use to inflate the resource
   *
   * @return A new instance of ViewMyProfileEditableTagsInterestsItemBinding for
   *   the inflated root
   */
  @NonNull
  public static ViewMyProfileEditableTagsInterestsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved into layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ViewMyProfileEditableTagsInterestsItemBinding by
   * inflating the <code>view_my_profile_editable_tags_interests_item</code> layout resource, optionally
   * attaching to a parent.
   *
   * @param inflater
   *   The {@link LayoutInflater} to use to inflate the resource
   *
   * @param parent
   *   The parent ViewGroup to attach to if <code>attachToParent</code> is <code>true</code>
   *
   * @param attachToParent
   *   A boolean representing if <code>inflater</code> should also attach to <code>parent</code>
   *
   * @return A new instance of ViewMyProfileEditableTagsInterestsItemBinding for
   *   the inflated root
   */
  @NonNull
  public static ViewMyProfileEditableTagsInterestsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root instead of parent, while parent still
    // supplies layout params; the attach is done below. attachToParent true requires a non-null
    // parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_my_profile_editable_tags_interests_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided <code>rootView</code> to a new instance of ViewMyProfileEditableTagsInterestsItemBinding.
   *
   * @param rootView
   *   The root view of a compatible layout
   *
   * @return A new instance of ViewMyProfileEditableTagsInterestsItemBinding with the
   *   root and binding field instances set
   *
   * @throws NullPointerException
   *   If a required view is missing
   */
  @NonNull
  public static ViewMyProfileEditableTagsInterestsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id set to that view. The exception names only the first
    // missing id in the order chipGroup, tvSubtitle, tvTitle.
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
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

      // The cast follows all three lookups, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new ViewMyProfileEditableTagsInterestsItemBinding((LinearLayout) rootView, chipGroup,
          tvSubtitle, tvTitle);
    }
    // Reached only through a break. Converts id to its resource name so the message shows which
    // view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
