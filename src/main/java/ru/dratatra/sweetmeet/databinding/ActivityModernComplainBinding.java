/*
 * Binds the views of the activity_modern_complain layout to typed, final fields. An inflate
 * overload creates the tree and passes its root to bind. bind looks up six children by ID in a
 * fixed order, throws for the first one absent, and otherwise calls the private constructor.
 * Unlike layouts whose root is also a field, here only getRoot exposes the root.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;

public final class ActivityModernComplainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView complainDesc;

  @NonNull
  public final RecyclerView complainRv;

  /**
   * Typed as plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private ActivityModernComplainBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextView complainDesc,
      @NonNull RecyclerView complainRv, @NonNull View divider,
      @NonNull LinearLayout footerContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.complainDesc = complainDesc;
    this.complainRv = complainRv;
    this.divider = divider;
    this.footerContainer = footerContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModernComplainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModernComplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means inflate returns the layout root for bind rather than parent. A given
    // parent still provides layout params. attachToParent true requires a non-null parent, because
    // addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_modern_complain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModernComplainBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // id always holds the ID tried last, so a break leaves it naming the first missing view.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.complain_desc;
      TextView complainDesc = ViewBindings.findChildViewById(rootView, id);
      if (complainDesc == null) {
        break missingId;
      }

      id = R.id.complain_rv;
      RecyclerView complainRv = ViewBindings.findChildViewById(rootView, id);
      if (complainRv == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.footer_container;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout. It
      // runs only after all six lookups pass.
      return new ActivityModernComplainBinding((RelativeLayout) rootView, appBar, complainDesc,
          complainRv, divider, footerContainer, toolbar);
    }
    // Resolves the integer ID to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
