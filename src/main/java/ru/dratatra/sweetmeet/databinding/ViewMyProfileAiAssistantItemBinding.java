package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.AIAssistantView;

/**
 * A view binding class for the view "view_my_profile_ai_assistant_item",
 * providing direct access to its view elements by view ID
 * for an individual view.
 *
 * <p>This class is a direct delegate through which no additional view
 * hierarchy logic is provided.
 */
public final class ViewMyProfileAiAssistantItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AIAssistantView assistantView;

  /**
   * Private. Instances come only from bind, and only after assistant_view has been found, so
   * assistantView is never null.
   */
  private ViewMyProfileAiAssistantItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AIAssistantView assistantView) {
    this.rootView = rootView;
    this.assistantView = assistantView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ViewMyProfileAiAssistantItemBinding by
   * inflating the <code>view_my_profile_ai_assistant_item</code> layout resource, without
   * attaching to a parent.
   *
   * @param inflater
   *   The {@link LayoutInflater} to use to inflate the resource
   *
   * @return A new instance of ViewMyProfileAiAssistantItemBinding for
   *   the inflated root
   */
  @NonNull
  public static ViewMyProfileAiAssistantItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved into layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ViewMyProfileAiAssistantItemBinding by
   * inflating the <code>view_my_profile_ai_assistant_item</code> layout resource, optionally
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
   * @return A new instance of ViewMyProfileAiAssistantItemBinding for
   *   the inflated root
   */
  @NonNull
  public static ViewMyProfileAiAssistantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns the inflated root rather than parent, while
    // still using parent for layout params; the attach happens just below. attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_my_profile_ai_assistant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided <code>rootView</code> to a new instance of ViewMyProfileAiAssistantItemBinding.
   *
   * @param rootView
   *   The root view of a compatible layout
   *
   * @return A new instance of ViewMyProfileAiAssistantItemBinding with the
   *   root and binding field instances set
   *
   * @throws NullPointerException
   *   If a required view is missing
   */
  @NonNull
  public static ViewMyProfileAiAssistantItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The only lookup. If assistant_view is absent, the break leads to the exception that names
    // it.
    missingId: {
      id = R.id.assistant_view;
      AIAssistantView assistantView = ViewBindings.findChildViewById(rootView, id);
      if (assistantView == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException, not the missing-view error.
      return new ViewMyProfileAiAssistantItemBinding((ConstraintLayout) rootView, assistantView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
