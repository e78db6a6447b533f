/*
 * Binds the activity_sign_up_simple layout to typed final fields. It has a ViewPager2, a Button
 * and an ImageView next control with a hint, their containers, a footer, a ProgressBar and a
 * toolbar area. inflate creates the tree and delegates to bind. bind finds ten views below the
 * root by id and casts the root to RelativeLayout. It builds the binding only if every lookup
 * succeeds, and otherwise throws NullPointerException naming the missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.dratatra.sweetmeet.R;

public final class ActivitySignUpSimpleBinding implements ViewBinding {
  /**
   * The layout's root and the value of getRoot. The same object is also stored in the public root
   * field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final Button btnNext;

  /**
   * Typed as ImageView, not Button. The view with btn_next_alt must be an ImageView or a subclass,
   * or bind throws ClassCastException at its lookup.
   */
  @NonNull
  public final ImageView btnNextAlt;

  @NonNull
  public final TextView btnNextAltHint;

  @NonNull
  public final RelativeLayout controlsAltContainer;

  @NonNull
  public final FrameLayout controlsViewContainer;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Reached only from bind once all ten lookups are non-null, which keeps each field non-null for
   * the binding's lifetime.
   */
  private ActivitySignUpSimpleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backArrow, @NonNull Button btnNext, @NonNull ImageView btnNextAlt,
      @NonNull TextView btnNextAltHint, @NonNull RelativeLayout controlsAltContainer,
      @NonNull FrameLayout controlsViewContainer, @NonNull RelativeLayout footer,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout root,
      @NonNull RelativeLayout toolbarContainer, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnNext = btnNext;
    this.btnNextAlt = btnNextAlt;
    this.btnNextAltHint = btnNextAltHint;
    this.controlsAltContainer = controlsAltContainer;
    this.controlsViewContainer = controlsViewContainer;
    this.footer = footer;
    this.progressBar = progressBar;
    this.root = root;
    this.toolbarContainer = toolbarContainer;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate uses parent only for LayoutParams because attachToRoot is false. The addView below
    // does any attaching, so bind receives the layout's root, not parent.
    View root = inflater.inflate(R.layout.activity_sign_up_simple, parent, false);
    if (attachToParent) {
      // attachToParent true assumes parent is not null.
      parent.addView(root);
    }
    // bind runs after any attach, so the view is already in parent when bind starts.
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpSimpleBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // Lookups run in a fixed order and the first null breaks out with id still set to that view's
    // id. If the first four views exist but controls_view_container does not, the message names
    // controls_view_container.
    missingId: {
      id = R.id.back_arrow;
      // findChildViewById searches beneath rootView, and its result is cast to the declared local
      // type at this assignment.
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_next_alt;
      ImageView btnNextAlt = ViewBindings.findChildViewById(rootView, id);
      if (btnNextAlt == null) {
        break missingId;
      }

      id = R.id.btn_next_alt_hint;
      TextView btnNextAltHint = ViewBindings.findChildViewById(rootView, id);
      if (btnNextAltHint == null) {
        break missingId;
      }

      id = R.id.controls_alt_container;
      RelativeLayout controlsAltContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsAltContainer == null) {
        break missingId;
      }

      id = R.id.controls_view_container;
      FrameLayout controlsViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsViewContainer == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Not searched by id. It is rootView cast to RelativeLayout, which fails with
      // ClassCastException for any other root type.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.toolbar_container;
      RelativeLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView is passed as both rootView and root, so the two fields share one object.
      return new ActivitySignUpSimpleBinding((RelativeLayout) rootView, backArrow, btnNext,
          btnNextAlt, btnNextAltHint, controlsAltContainer, controlsViewContainer, footer,
          progressBar, root, toolbarContainer, viewpager);
    }
    // getResourceName yields a readable package:type/entry name for the id that failed. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so a layout that lacks one of these ids crashes the caller at
    // bind time rather than yielding a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
