/*
 * Wraps the unread-first-message popup layout, whose root is a ConstraintLayout, and holds
 * references to its close icon, list, description and title. Both inflate overloads send the
 * inflated root to bind. bind looks up the four children by id in a fixed order and builds the
 * binding only if every one exists. Otherwise it throws, naming the first missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewUnreadFirstMessagePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icClose;

  /**
   * Only the RecyclerView reference is bound. Nothing here sets its adapter or layout manager, so
   * the caller must supply them before the list can show items.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ViewUnreadFirstMessagePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icClose, @NonNull RecyclerView rv, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.icClose = icClose;
    this.rv = rv;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUnreadFirstMessagePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUnreadFirstMessagePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses the parent only for layout params. With attachToParent
    // true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_unread_first_message_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUnreadFirstMessagePopupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, used in the error message when a view is missing.
    int id;
    missingId: {
      id = R.id.icClose;
      // The search order decides which id is reported. If icClose and rv exist but tvDescription
      // does not, id stays at tvDescription, tvTitle is never searched, and the exception names
      // tvDescription.
      ImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four children were found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ViewUnreadFirstMessagePopupBinding((ConstraintLayout) rootView, icClose, rv,
          tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
