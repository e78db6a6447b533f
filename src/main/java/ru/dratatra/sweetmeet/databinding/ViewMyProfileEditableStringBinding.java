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

/**
 * A view binding class for the view "view_my_profile_editable_string",
 * providing direct access to its view elements by view ID
 * for an individual view.
 *
 * <p>This class is a direct delegate through which no additional view
 * hierarchy logic is provided.
 */
public final class ViewMyProfileEditableStringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editPen;

  /**
   * rlEmpty and rlFull are both required. bind fails if either id is absent from the layout,
   * whichever of them is in use.
   */
  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlFull;

  @NonNull
  public final TextView tvPlaceholder;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private. Only bind creates instances, after all six child views have been found.
   */
  private ViewMyProfileEditableStringBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editPen, @NonNull RelativeLayout rlEmpty, @NonNull RelativeLayout rlFull,
      @NonNull TextView tvPlaceholder, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editPen = editPen;
    this.rlEmpty = rlEmpty;
    this.rlFull = rlFull;
    this.tvPlaceholder = tvPlaceholder;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ViewMyProfileEditableStringBinding by
   * inflating the <code>view_my_profile_editable_string</code> layout resource, without
   * attaching to a parent.
   *
   * @param inflater
   *   The {@link LayoutInflater} to use to inflate the resource
   *
   * @return A new instance of ViewMyProfileEditableStringBinding for
   *   the inflated root
   */
  @NonNull
  public static ViewMyProfileEditableStringBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved into layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ViewMyProfileEditableStringBinding by
   * inflating the <code>view_my_profile_editable_string</code> layout resource, optionally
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
   * @return A new instance of ViewMyProfileEditableStringBinding for
   *   the inflated root
   */
  @NonNull
  public static ViewMyProfileEditableStringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the inflated root rather than parent, and parent still
    // supplies layout params. attachToParent true with a null parent throws NullPointerException
    // from addView.
    View root = inflater.inflate(R.layout.view_my_profile_editable_string, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided <code>rootView</code> to a new instance of ViewMyProfileEditableStringBinding.
   *
   * @param rootView
   *   The root view of a compatible layout
   *
   * @return A new instance of ViewMyProfileEditableStringBinding with the
   *   root and binding field instances set
   *
   * @throws NullPointerException
   *   If a required view is missing
   */
  @NonNull
  public static ViewMyProfileEditableStringBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order edit_pen, rlEmpty, rlFull, tvPlaceholder, tvText, tvTitle. The
    // exception names the first one missing in that order, and id holds it at the break.
    missingId: {
      id = R.id.edit_pen;
      ImageView editPen = ViewBindings.findChildViewById(rootView, id);
      if (editPen == null) {
        break missingId;
      }

      id = R.id.rlEmpty;
      RelativeLayout rlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rlFull;
      RelativeLayout rlFull = ViewBindings.findChildViewById(rootView, id);
      if (rlFull == null) {
        break missingId;
      }

      id = R.id.tvPlaceholder;
      TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after all lookups pass. A root of another type throws
      // ClassCastException, not the missing-view error.
      return new ViewMyProfileEditableStringBinding((LinearLayout) rootView, editPen, rlEmpty,
          rlFull, tvPlaceholder, tvText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
