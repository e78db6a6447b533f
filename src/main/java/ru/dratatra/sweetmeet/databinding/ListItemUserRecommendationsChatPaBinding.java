/*
 * Holds the row layout whose only required child is the recommendations RecyclerView, paired with
 * its LinearLayout root. inflate builds the view from the layout resource and passes it to bind,
 * which either returns the holder or throws when the list view is absent. No adapter or other
 * state is set up here.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ListItemUserRecommendationsChatPaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvRecommendations;

  private ListItemUserRecommendationsChatPaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvRecommendations) {
    this.rootView = rootView;
    this.rvRecommendations = rvRecommendations;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemUserRecommendationsChatPaBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUserRecommendationsChatPaBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps parent only as the source of layout params; when attachToParent is true,
    // parent is then used directly, so it must not be null in that case.
    View root = inflater.inflate(R.layout.list_item_user_recommendations_chat_pa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUserRecommendationsChatPaBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // With a single lookup, a missing-view error can only ever name rvRecommendations.
      id = R.id.rvRecommendations;
      RecyclerView rvRecommendations = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendations == null) {
        break missingId;
      }

      return new ListItemUserRecommendationsChatPaBinding((LinearLayout) rootView,
          rvRecommendations);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
