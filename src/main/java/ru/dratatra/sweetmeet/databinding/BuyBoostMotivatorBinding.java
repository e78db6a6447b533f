/*
 * Turns the buy_boost_motivator layout into an object holding typed, final references to its root
 * RelativeLayout and three required children: a bottom LinearLayout container, a
 * BoostAttentionView and a price TextView. Both inflate overloads end in bind, and bind can also
 * be called on a root that was inflated elsewhere. bind resolves each child once and throws if any
 * is absent, so code holding an instance can use every field without null checks.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.BoostAttentionView;

public final class BuyBoostMotivatorBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to RelativeLayout, so the layout's top element
   * must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout boostAttentionActionBottomContainer;

  @NonNull
  public final BoostAttentionView boostAttentionAnimationView;

  @NonNull
  public final TextView boostAttentionPriceTextView;

  private BuyBoostMotivatorBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout boostAttentionActionBottomContainer,
      @NonNull BoostAttentionView boostAttentionAnimationView,
      @NonNull TextView boostAttentionPriceTextView) {
    this.rootView = rootView;
    this.boostAttentionActionBottomContainer = boostAttentionActionBottomContainer;
    this.boostAttentionAnimationView = boostAttentionAnimationView;
    this.boostAttentionPriceTextView = boostAttentionPriceTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyBoostMotivatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyBoostMotivatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root rather than parent.
    // Attaching is done by hand below, and passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.buy_boost_motivator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyBoostMotivatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first null. id keeps the last id tried, so the
    // code after this block knows which view was missing.
    missingId: {
      id = R.id.boost_attention_action_bottom_container;
      LinearLayout boostAttentionActionBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionActionBottomContainer == null) {
        break missingId;
      }

      id = R.id.boost_attention_animation_view;
      BoostAttentionView boostAttentionAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionAnimationView == null) {
        break missingId;
      }

      id = R.id.boost_attention_price_text_view;
      TextView boostAttentionPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionPriceTextView == null) {
        break missingId;
      }

      return new BuyBoostMotivatorBinding((RelativeLayout) rootView,
          boostAttentionActionBottomContainer, boostAttentionAnimationView,
          boostAttentionPriceTextView);
    }
    // For example, if the container and the animation view are found but the price text is not, id
    // is still boost_attention_price_text_view, and the message ends with its full resource name
    // in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
