/*
 * Binds a system-message chat row whose RelativeLayout root holds three included sub-layouts, each
 * wrapped in its own binding class. bind finds each include by id and binds it at once, so a view
 * missing either from this row or inside an include stops binding with an exception. The root is
 * exposed twice: through getRoot and as systemRootContainer.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ListItemModernChatSystemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewCrushMutualChatBinding crushMutualLayout;

  @NonNull
  public final ViewCrushRecommendationChatBinding crushRecommendationLayout;

  @NonNull
  public final ViewChatSystemAgreementMessageBinding systemAgreementLayout;

  /**
   * Same object as rootView; bind takes it from the root by cast, not by id lookup, so no
   * missing-id check applies to it.
   */
  @NonNull
  public final RelativeLayout systemRootContainer;

  private ListItemModernChatSystemBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewCrushMutualChatBinding crushMutualLayout,
      @NonNull ViewCrushRecommendationChatBinding crushRecommendationLayout,
      @NonNull ViewChatSystemAgreementMessageBinding systemAgreementLayout,
      @NonNull RelativeLayout systemRootContainer) {
    this.rootView = rootView;
    this.crushMutualLayout = crushMutualLayout;
    this.crushRecommendationLayout = crushRecommendationLayout;
    this.systemAgreementLayout = systemAgreementLayout;
    this.systemRootContainer = systemRootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemModernChatSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemModernChatSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and attaching is done by hand below, so the returned root is the
    // row itself; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_modern_chat_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemModernChatSystemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.crush_mutual_layout;
      View crushMutualLayout = ViewBindings.findChildViewById(rootView, id);
      if (crushMutualLayout == null) {
        break missingId;
      }
      // The nested bind runs before the next include is looked up, so its own missing views are
      // reported ahead of any trouble with crush_recommendation_layout.
      ViewCrushMutualChatBinding binding_crushMutualLayout = ViewCrushMutualChatBinding.bind(crushMutualLayout);

      id = R.id.crush_recommendation_layout;
      View crushRecommendationLayout = ViewBindings.findChildViewById(rootView, id);
      if (crushRecommendationLayout == null) {
        break missingId;
      }
      ViewCrushRecommendationChatBinding binding_crushRecommendationLayout = ViewCrushRecommendationChatBinding.bind(crushRecommendationLayout);

      id = R.id.system_agreement_layout;
      View systemAgreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (systemAgreementLayout == null) {
        break missingId;
      }
      ViewChatSystemAgreementMessageBinding binding_systemAgreementLayout = ViewChatSystemAgreementMessageBinding.bind(systemAgreementLayout);

      // The cast throws ClassCastException when bind gets a root that is not a RelativeLayout; it
      // runs only after all three includes were found and bound.
      RelativeLayout systemRootContainer = (RelativeLayout) rootView;

      return new ListItemModernChatSystemBinding((RelativeLayout) rootView,
          binding_crushMutualLayout, binding_crushRecommendationLayout,
          binding_systemAgreementLayout, systemRootContainer);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
