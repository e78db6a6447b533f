/*
 * Gives typed access to the views of the activity_boost_atttention layout, whose root is a
 * HackyDrawerLayout. inflate creates the tree and passes the root to bind. bind resolves four
 * children by id and reuses the root itself as drawerLayout. If any child is missing, bind throws
 * with that id's resource name. Otherwise the private constructor fills the final fields, so
 * drawerLayout and getRoot return the same object.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.BoostAttentionView;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public final class ActivityBoostAtttentionBinding implements ViewBinding {
  /**
   * Private, and the same instance that is also stored in drawerLayout.
   */
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final LinearLayout boostAttentionActionBottomContainer;

  @NonNull
  public final BoostAttentionView boostAttentionAnimationView;

  @NonNull
  public final TextView boostAttentionPriceTextView;

  /**
   * Not looked up by id: bind assigns the root view here, so this always equals the value of
   * getRoot.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBoostAtttentionBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull LinearLayout boostAttentionActionBottomContainer,
      @NonNull BoostAttentionView boostAttentionAnimationView,
      @NonNull TextView boostAttentionPriceTextView, @NonNull HackyDrawerLayout drawerLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.boostAttentionActionBottomContainer = boostAttentionActionBottomContainer;
    this.boostAttentionAnimationView = boostAttentionAnimationView;
    this.boostAttentionPriceTextView = boostAttentionPriceTextView;
    this.drawerLayout = drawerLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoostAtttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoostAtttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so root is the layout's own HackyDrawerLayout and
    // not the parent. A true attachToParent adds it by hand below.
    View root = inflater.inflate(R.layout.activity_boost_atttention, parent, false);
    // Callers passing true must also pass a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoostAtttentionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks here, skipping the return and reaching the throw with id set to the
    // failed lookup.
    missingId: {
      id = R.id.boost_attention_action_bottom_container;
      LinearLayout boostAttentionActionBottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionActionBottomContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view under this id is not a BoostAttentionView.
      id = R.id.boost_attention_animation_view;
      BoostAttentionView boostAttentionAnimationView = (BoostAttentionView) ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionAnimationView == null) {
        break missingId;
      }

      id = R.id.boost_attention_price_text_view;
      TextView boostAttentionPriceTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boostAttentionPriceTextView == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the drawer layout, which is the root,
      // is taken by casting. No null check is needed, because rootView is non-null.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casts rootView a second time for the private field. Both casts require the layout root to
      // be a HackyDrawerLayout.
      return new ActivityBoostAtttentionBinding((HackyDrawerLayout) rootView,
          boostAttentionActionBottomContainer, boostAttentionAnimationView,
          boostAttentionPriceTextView, drawerLayout, toolbar);
    }
    // For example, a missing toolbar leaves id at R.id.toolbar, which becomes a name of the form
    // package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
