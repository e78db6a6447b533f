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

/**
 * A view binding class for the view "view_my_profile_editable_basic_info",
 * providing direct access to its view elements by view ID
 * for an individual view.
 *
 * <p>This class is a direct delegate through which no additional view
 * hierarchy logic is provided.
 */
public final class ViewMyProfileEditableBasicInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBasicInfoContainer;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private. Only bind creates instances, after llBasicInfoContainer and tvTitle have both been
   * found.
   */
  private ViewMyProfileEditableBasicInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBasicInfoContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llBasicInfoContainer = llBasicInfoContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ViewMyProfileEditableBasicInfoBinding by
   * inflating the <code>view_my_profile_editable_basic_info</code> layout resource, without
   * attaching to a parent.
   *
   * @param inflater
   *   The {@link LayoutInflater} to use to inflate the resource
   *
   * @return A new instance of ViewMyProfileEditableBasicInfoBinding for
   *   the inflated root
   */
  @NonNull
  public static ViewMyProfileEditableBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved into layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ViewMyProfileEditableBasicInfoBinding by
   * inflating the <code>view_my_profile_editable_basic_info</code> layout resource, optionally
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
   * @return A new instance of ViewMyProfileEditableBasicInfoBinding for
   *   the inflated root
   */
  @NonNull
  public static ViewMyProfileEditableBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root, not parent, while parent still supplies
    // layout params; the attach is done separately below. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_my_profile_editable_basic_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided <code>rootView</code> to a new instance of ViewMyProfileEditableBasicInfoBinding.
   *
   * @param rootView
   *   The root view of a compatible layout
   *
   * @return A new instance of ViewMyProfileEditableBasicInfoBinding with the
   *   root and binding field instances set
   *
   * @throws NullPointerException
   *   If a required view is missing
   */
  @NonNull
  public static ViewMyProfileEditableBasicInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // llBasicInfoContainer is checked first. If both views are missing, only its id appears in the
    // exception.
    missingId: {
      id = R.id.llBasicInfoContainer;
      LinearLayout llBasicInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBasicInfoContainer == null) {
        break missingId;
      }

      // tvTitle is an id that other layouts here also bind. The lookup searches only under
      // rootView, so a tvTitle elsewhere in the window is never picked up.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast follows the lookups, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new ViewMyProfileEditableBasicInfoBinding((LinearLayout) rootView,
          llBasicInfoContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
