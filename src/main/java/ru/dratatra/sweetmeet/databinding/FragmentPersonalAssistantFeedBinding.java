/*
 * Gives typed access to the fragment_personal_assistant_feed layout: two RecyclerViews, one for
 * conversations and one for recommendations, and a progress bar, all under a ConstraintLayout
 * root. inflate creates the tree and passes its root to bind. bind finds the three children by id,
 * or throws naming the first one missing.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentPersonalAssistantFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvConversations;

  @NonNull
  public final RecyclerView rvRecommendations;

  @NonNull
  public final ProgressBar progress;

  /**
   * Private; reached only from bind once all three views are non-null.
   */
  private FragmentPersonalAssistantFeedBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvConversations, @NonNull RecyclerView rvRecommendations, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.rvConversations = rvConversations;
    this.rvRecommendations = rvRecommendations;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalAssistantFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalAssistantFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater. The root is added to parent separately,
    // which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_personal_assistant_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalAssistantFeedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order conversations, recommendations, progress; the id of the first null
    // result stays in id for the error message below.
    missingId: {
      id = R.id.rvConversations;
      RecyclerView rvConversations = ViewBindings.findChildViewById(rootView, id);
      if (rvConversations == null) {
        break missingId;
      }

      id = R.id.rvRecommendations;
      RecyclerView rvRecommendations = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendations == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new FragmentPersonalAssistantFeedBinding((ConstraintLayout) rootView, rvConversations, rvRecommendations, progress);
    }
    // getResourceName turns the numeric id into its resource name, so the exception text names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
