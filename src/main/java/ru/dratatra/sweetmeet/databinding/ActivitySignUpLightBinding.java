/*
 * Gives the activity_sign_up_light screen typed final fields for its views. Those views include a
 * ViewPager2, a CircleIndicator3, a ScrollView, a Button and a back-arrow image. inflate builds
 * the tree and hands it to bind. bind looks up seven views below the root by id and casts the root
 * to RelativeLayout. It constructs the binding only when all seven are found, and otherwise throws
 * naming the first absent id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

import ru.dratatra.sweetmeet.R;

public final class ActivitySignUpLightBinding implements ViewBinding {
  /**
   * The layout's root, which is also exposed publicly through root. bind's cast means a root that
   * is not a RelativeLayout fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivitySignUpLightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backArrow, @NonNull Button btnNext, @NonNull RelativeLayout footer,
      @NonNull CircleIndicator3 indicator, @NonNull RelativeLayout root,
      @NonNull ScrollView scrollview, @NonNull RelativeLayout toolbarContainer,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.btnNext = btnNext;
    this.footer = footer;
    this.indicator = indicator;
    this.root = root;
    this.scrollview = scrollview;
    this.toolbarContainer = toolbarContainer;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignUpLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root rather than parent. A
    // given parent only supplies LayoutParams, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_sign_up_light, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignUpLightBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // id always holds the most recently tried id, so a break reports exactly that one. For
    // example, if back_arrow is found but btn_next is not, the throw below names btn_next.
    missingId: {
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Taken from rootView directly rather than searched for, since findChildViewById only looks
      // beneath the root.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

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

      // rootView fills both rootView and root, so getRoot() and the root field return the same
      // view.
      return new ActivitySignUpLightBinding((RelativeLayout) rootView, backArrow, btnNext, footer,
          indicator, root, scrollview, toolbarContainer, viewpager);
    }
    // Converts the int id to its resource name for the message. An id unknown to these resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
