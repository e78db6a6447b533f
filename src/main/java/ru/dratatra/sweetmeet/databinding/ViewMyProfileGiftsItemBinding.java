/*
 * Binds the gifts layout, a LinearLayout root with a title and a RecyclerView for gifts, to typed
 * fields. Either inflate overload produces the view tree and passes it to bind, which resolves
 * both children and builds the binding only when neither is missing.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewMyProfileGiftsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view is bound; filling it needs an adapter and layout manager set by the caller.
   */
  @NonNull
  public final RecyclerView rvGifts;

  @NonNull
  public final TextView tvTitle;

  private ViewMyProfileGiftsItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvGifts, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvGifts = rvGifts;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileGiftsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileGiftsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's root comes back, then attaches it explicitly; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_my_profile_gifts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyProfileGiftsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.rvGifts;
      RecyclerView rvGifts = ViewBindings.findChildViewById(rootView, id);
      if (rvGifts == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both children exist at this point; a root that is not a LinearLayout fails the cast with
      // ClassCastException.
      return new ViewMyProfileGiftsItemBinding((LinearLayout) rootView, rvGifts, tvTitle);
    }
    // If rvGifts is present but tvTitle is absent, id equals R.id.tvTitle here and the message
    // ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
