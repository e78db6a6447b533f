/*
 * Binds the offer_coins_x layout: a RelativeLayout root holding a timer description TextView, a
 * timer TextView, and an ImageView under the id offer_coins_x_title_container. inflate creates the
 * view tree and passes it to bind. bind checks the three ids in that order and throws with the
 * name of the first one missing. The caller then reaches the views through the public fields and
 * the root through getRoot.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class OfferCoinsXBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView offerCoinsXTimerDescriptionTextView;

  @NonNull
  public final TextView offerCoinsXTimerTextView;

  /**
   * ImageView found under the offer_coins_x_title_container id; it is the last lookup in bind.
   */
  @NonNull
  public final ImageView offerCoinsXTitleContainer;

  private OfferCoinsXBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView offerCoinsXTimerDescriptionTextView,
      @NonNull TextView offerCoinsXTimerTextView, @NonNull ImageView offerCoinsXTitleContainer) {
    this.rootView = rootView;
    this.offerCoinsXTimerDescriptionTextView = offerCoinsXTimerDescriptionTextView;
    this.offerCoinsXTimerTextView = offerCoinsXTimerTextView;
    this.offerCoinsXTitleContainer = offerCoinsXTitleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfferCoinsXBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent and leaves it unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfferCoinsXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is attached only through the addView below. That call
    // needs parent when attachToParent is true.
    View root = inflater.inflate(R.layout.offer_coins_x, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfferCoinsXBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // If the first lookup succeeds and offer_coins_x_timer_text_view is missing, id holds that id
    // when the block breaks, and the third lookup never runs.
    missingId: {
      id = R.id.offer_coins_x_timer_description_text_view;
      TextView offerCoinsXTimerDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerCoinsXTimerDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.offer_coins_x_timer_text_view;
      TextView offerCoinsXTimerTextView = ViewBindings.findChildViewById(rootView, id);
      if (offerCoinsXTimerTextView == null) {
        break missingId;
      }

      id = R.id.offer_coins_x_title_container;
      ImageView offerCoinsXTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (offerCoinsXTitleContainer == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new OfferCoinsXBinding((RelativeLayout) rootView, offerCoinsXTimerDescriptionTextView,
          offerCoinsXTimerTextView, offerCoinsXTitleContainer);
    }
    // The resource name, in package:id/entry form, is taken from the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
