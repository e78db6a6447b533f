/*
 * Binds the fragment_offerwall layout to typed fields for its LinearLayout root, a ListView, a
 * ProgressBar and a TextView. Callers get an instance from either inflate overload or from bind on
 * an existing view. bind finds each required view by id in a fixed order, and if any lookup fails
 * it throws instead of returning a partial binding.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentOfferwallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView offerwallListView;

  @NonNull
  public final ProgressBar offerwallProgressView;

  @NonNull
  public final TextView offerwallSupportActionTextView;

  private FragmentOfferwallBinding(@NonNull LinearLayout rootView,
      @NonNull ListView offerwallListView, @NonNull ProgressBar offerwallProgressView,
      @NonNull TextView offerwallSupportActionTextView) {
    this.rootView = rootView;
    this.offerwallListView = offerwallListView;
    this.offerwallProgressView = offerwallProgressView;
    this.offerwallSupportActionTextView = offerwallSupportActionTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferwallBinding inflate(@NonNull LayoutInflater inflater) {
    // Has the same effect as inflating with a null parent and no attach, so the root carries no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params during inflation; attaching happens
    // separately through addView so that root stays the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_offerwall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferwallBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Lookups run in the order list view, progress view, support text view, and the first null
    // breaks out; for example, a missing progress view leaves id at R.id.offerwall_progress_view
    // and the text view is never searched.
    missingId: {
      id = R.id.offerwall_list_view;
      ListView offerwallListView = ViewBindings.findChildViewById(rootView, id);
      if (offerwallListView == null) {
        break missingId;
      }

      id = R.id.offerwall_progress_view;
      ProgressBar offerwallProgressView = ViewBindings.findChildViewById(rootView, id);
      if (offerwallProgressView == null) {
        break missingId;
      }

      id = R.id.offerwall_support_action_text_view;
      TextView offerwallSupportActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerwallSupportActionTextView == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root type; a different root class throws
      // ClassCastException here.
      return new FragmentOfferwallBinding((LinearLayout) rootView, offerwallListView,
          offerwallProgressView, offerwallSupportActionTextView);
    }
    // The resource name has the form package:id/entry, so the message reads like "Missing required
    // view with ID: ...:id/offerwall_list_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
