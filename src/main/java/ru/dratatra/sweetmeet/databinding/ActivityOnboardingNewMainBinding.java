/*
 * Holds typed references to one layout's views: a ViewPager2, a progress bar, a button, a text
 * view, a CircleIndicator3 from the circleindicator library and three RelativeLayouts. inflate
 * loads the layout and defers to bind. bind resolves seven children by id in turn and takes the
 * eighth reference, root, straight from the view it was given. A missing child stops binding with
 * a NullPointerException that carries the id's resource name, so every field is set once
 * construction returns. Since root and rootView are one object, getRoot() and the root field
 * return the same view.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

import ru.dratatra.sweetmeet.R;

public final class ActivityOnboardingNewMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final CircleIndicator3 indicator;

  /**
   * Same object as the private rootView, exposed here as a public field.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView skipBtn;

  @NonNull
  public final RelativeLayout toolbarContainer;

  @NonNull
  public final ProgressBar userFormOnboardingProgress;

  @NonNull
  public final ViewPager2 userFormOnboardingViewpager;

  /**
   * Called only from bind once every child was found, so all nine arguments are non-null.
   */
  private ActivityOnboardingNewMainBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull RelativeLayout footer, @NonNull CircleIndicator3 indicator,
      @NonNull RelativeLayout root, @NonNull TextView skipBtn,
      @NonNull RelativeLayout toolbarContainer, @NonNull ProgressBar userFormOnboardingProgress,
      @NonNull ViewPager2 userFormOnboardingViewpager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.footer = footer;
    this.indicator = indicator;
    this.root = root;
    this.skipBtn = skipBtn;
    this.toolbarContainer = toolbarContainer;
    this.userFormOnboardingProgress = userFormOnboardingProgress;
    this.userFormOnboardingViewpager = userFormOnboardingViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the view is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the explicit addView below does it instead, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_onboarding_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingNewMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the last id attempted; a break skips the return and falls through to the
    // error path that reports that id.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.indicator;
      // The cast requires the view with this id to be a CircleIndicator3; a view of another class
      // fails with ClassCastException rather than the missing-view error.
      CircleIndicator3 indicator = (CircleIndicator3) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The "root" view is the layout's root itself.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.skip_btn;
      TextView skipBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (skipBtn == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      RelativeLayout toolbarContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.user_form_onboarding_progress;
      ProgressBar userFormOnboardingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (userFormOnboardingProgress == null) {
        break missingId;
      }

      id = R.id.user_form_onboarding_viewpager;
      ViewPager2 userFormOnboardingViewpager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (userFormOnboardingViewpager == null) {
        break missingId;
      }

      // rootView is cast again here and also passed as root, so two constructor slots receive the
      // same object.
      return new ActivityOnboardingNewMainBinding((RelativeLayout) rootView, btnNext, footer,
          indicator, root, skipBtn, toolbarContainer, userFormOnboardingProgress,
          userFormOnboardingViewpager);
    }
    // Converts the id left by the failed step into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
