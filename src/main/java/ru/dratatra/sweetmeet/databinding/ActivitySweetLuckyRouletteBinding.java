/*
 * Binds the lucky roulette screen layout to typed fields. inflate builds the view tree and hands
 * it to bind, which looks up twelve required views by id in a fixed order. bind returns an
 * immutable binding or throws naming the first id it could not find. The fields cover the toolbar
 * area, the wheel, the spin button, coin animation and hint text, plus three layout guidelines.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.sweetwheel.SweetLuckyWheelView;

public final class ActivitySweetLuckyRouletteBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the supplied root to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backArrow;

  @NonNull
  public final RelativeLayout bottomContainer;

  @NonNull
  public final LottieAnimationView coinsAnimView;

  @NonNull
  public final FrameLayout coinsBoxInToolbarHolder;

  @NonNull
  public final TextView freeSpinHint;

  /**
   * The three guidelines are bound like any other view, so the layout must declare all of
   * guideline, guideline2 and guideline3 or bind throws.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Button spinBtn;

  /**
   * Typed as the project's own wheel view; the generic lookup result is cast to this class on
   * assignment, so a view with this id of another class fails with ClassCastException.
   */
  @NonNull
  public final SweetLuckyWheelView sweetWheel;

  /**
   * Typed as RelativeLayout, not a Toolbar widget, so only RelativeLayout methods are reachable
   * through this field.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final RelativeLayout winContainer;

  /**
   * Private, so only bind creates instances and every field is non-null in any binding that
   * exists.
   */
  private ActivitySweetLuckyRouletteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backArrow, @NonNull RelativeLayout bottomContainer,
      @NonNull LottieAnimationView coinsAnimView,
      @NonNull FrameLayout coinsBoxInToolbarHolder, @NonNull TextView freeSpinHint,
      @NonNull Guideline guideline, @NonNull Guideline guideline2, @NonNull Guideline guideline3,
      @NonNull Button spinBtn, @NonNull SweetLuckyWheelView sweetWheel,
      @NonNull RelativeLayout toolbar, @NonNull RelativeLayout winContainer) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.bottomContainer = bottomContainer;
    this.coinsAnimView = coinsAnimView;
    this.coinsBoxInToolbarHolder = coinsBoxInToolbarHolder;
    this.freeSpinHint = freeSpinHint;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.spinBtn = spinBtn;
    this.sweetWheel = sweetWheel;
    this.toolbar = toolbar;
    this.winContainer = winContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySweetLuckyRouletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySweetLuckyRouletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sweet_lucky_roulette, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySweetLuckyRouletteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in field order, and the first null ends the block, so no later view is
      // searched for after a miss.
      id = R.id.back_arrow;
      TextView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      RelativeLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.coins_anim_view;
      LottieAnimationView coinsAnimView = ViewBindings.findChildViewById(rootView, id);
      if (coinsAnimView == null) {
        break missingId;
      }

      id = R.id.coins_box_in_toolbar_holder;
      FrameLayout coinsBoxInToolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (coinsBoxInToolbarHolder == null) {
        break missingId;
      }

      id = R.id.free_spin_hint;
      TextView freeSpinHint = ViewBindings.findChildViewById(rootView, id);
      if (freeSpinHint == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.spin_btn;
      Button spinBtn = ViewBindings.findChildViewById(rootView, id);
      if (spinBtn == null) {
        break missingId;
      }

      id = R.id.sweet_wheel;
      SweetLuckyWheelView sweetWheel = ViewBindings.findChildViewById(rootView, id);
      if (sweetWheel == null) {
        break missingId;
      }

      // Shares the name toolbar with the search screen's id, but here the view is looked up as a
      // RelativeLayout.
      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.win_container;
      RelativeLayout winContainer = ViewBindings.findChildViewById(rootView, id);
      if (winContainer == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all twelve lookups succeed, so a root of another
      // class throws ClassCastException here.
      return new ActivitySweetLuckyRouletteBinding((ConstraintLayout) rootView, backArrow,
          bottomContainer, coinsAnimView, coinsBoxInToolbarHolder, freeSpinHint, guideline,
          guideline2, guideline3, spinBtn, sweetWheel, toolbar, winContainer);
    }
    // Converts the failing numeric id into its resource name so the NullPointerException message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
