/*
 * Binds the activity_paywall_coins layout to typed view references. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up seven required children by id and stores
 * them, with the root, in an instance whose fields never change. Callers reach single views
 * through the public final fields and the whole tree through getRoot. If the layout lacks any of
 * those ids, bind throws a NullPointerException that names the first missing id in lookup order.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityPaywallCoinsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final FrameLayout error;

  @NonNull
  public final Button errorCta;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final FrameLayout processLoader;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once one
   * exists.
   */
  private ActivityPaywallCoinsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeView, @NonNull FrameLayout content, @NonNull FrameLayout error,
      @NonNull Button errorCta, @NonNull FrameLayout loader, @NonNull FrameLayout processLoader,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.content = content;
    this.error = error;
    this.errorCta = errorCta;
    this.loader = loader;
    this.processLoader = processLoader;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaywallCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaywallCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the inflater returns the layout's
    // own root rather than parent. Here parent only supplies layout params. When attachToParent is
    // true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_paywall_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaywallCoinsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding exactly the view that was
    // not found. For example, if closeView exists but content does not, id is R.id.content.
    missingId: {
      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.error;
      FrameLayout error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.errorCta;
      Button errorCta = ViewBindings.findChildViewById(rootView, id);
      if (errorCta == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.process_loader;
      FrameLayout processLoader = ViewBindings.findChildViewById(rootView, id);
      if (processLoader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; any other root type throws ClassCastException
      // here instead of the missing-view error.
      return new ActivityPaywallCoinsBinding((ConstraintLayout) rootView, closeView, content, error,
          errorCta, loader, processLoader, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
