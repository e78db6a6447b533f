/*
 * Binds the item_onboarding_diaposon layout to typed references: a LinearLayout root, three
 * RelativeLayout containers and six TextViews, named for the bigger, same and smaller choices.
 * Both inflate overloads build the view tree and pass it to bind. Callers that already hold an
 * inflated view can call bind directly. bind looks up all nine children in a fixed order. It
 * either returns a holder with every field set or throws a NullPointerException naming the first
 * ID it could not find, so no instance ever carries a null view.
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

/**
 * The constructor is private, so bind is the only way to get an instance. The fields are final, so
 * a binding stays tied to the views it found even if the hierarchy changes later.
 */
public final class ItemOnboardingDiaposonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout onboardingRangeContainerBigger;

  @NonNull
  public final RelativeLayout onboardingRangeContainerSame;

  @NonNull
  public final RelativeLayout onboardingRangeContainerSmaller;

  @NonNull
  public final TextView onboardingRangeTitleBigger;

  @NonNull
  public final TextView onboardingRangeTitleSame;

  @NonNull
  public final TextView onboardingRangeTitleSmaller;

  @NonNull
  public final TextView onboradingRangeBiggerSub;

  @NonNull
  public final TextView onboradingRangeSameSub;

  @NonNull
  public final TextView onboradingRangeSmallerSub;

  private ItemOnboardingDiaposonBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout onboardingRangeContainerBigger,
      @NonNull RelativeLayout onboardingRangeContainerSame,
      @NonNull RelativeLayout onboardingRangeContainerSmaller,
      @NonNull TextView onboardingRangeTitleBigger, @NonNull TextView onboardingRangeTitleSame,
      @NonNull TextView onboardingRangeTitleSmaller, @NonNull TextView onboradingRangeBiggerSub,
      @NonNull TextView onboradingRangeSameSub, @NonNull TextView onboradingRangeSmallerSub) {
    this.rootView = rootView;
    this.onboardingRangeContainerBigger = onboardingRangeContainerBigger;
    this.onboardingRangeContainerSame = onboardingRangeContainerSame;
    this.onboardingRangeContainerSmaller = onboardingRangeContainerSmaller;
    this.onboardingRangeTitleBigger = onboardingRangeTitleBigger;
    this.onboardingRangeTitleSame = onboardingRangeTitleSame;
    this.onboardingRangeTitleSmaller = onboardingRangeTitleSmaller;
    this.onboradingRangeBiggerSub = onboradingRangeBiggerSub;
    this.onboradingRangeSameSub = onboradingRangeSameSub;
    this.onboradingRangeSmallerSub = onboradingRangeSmallerSub;
  }

  /**
   * Returns the root as its concrete LinearLayout type rather than plain View, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_ attributes and leaves the root
   * detached.
   */
  @NonNull
  public static ItemOnboardingDiaposonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnboardingDiaposonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than parent, while a
    // non-null parent still supplies its layout params. Because of the addView below,
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_onboarding_diaposon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnboardingDiaposonBinding bind(@NonNull View rootView) {
    // Declared outside the block so that, after a break, it still holds the ID whose lookup just
    // failed.
    int id;
    missingId: {
      id = R.id.onboarding_range_container_bigger;
      // The generic result is cast to the declared type on assignment. A view with this ID but
      // another class therefore throws ClassCastException instead of breaking out.
      RelativeLayout onboardingRangeContainerBigger = ViewBindings.findChildViewById(rootView, id);
      if (onboardingRangeContainerBigger == null) {
        break missingId;
      }

      id = R.id.onboarding_range_container_same;
      RelativeLayout onboardingRangeContainerSame = ViewBindings.findChildViewById(rootView, id);
      if (onboardingRangeContainerSame == null) {
        break missingId;
      }

      id = R.id.onboarding_range_container_smaller;
      RelativeLayout onboardingRangeContainerSmaller = ViewBindings.findChildViewById(rootView, id);
      if (onboardingRangeContainerSmaller == null) {
        break missingId;
      }

      id = R.id.onboarding_range_title_bigger;
      TextView onboardingRangeTitleBigger = ViewBindings.findChildViewById(rootView, id);
      if (onboardingRangeTitleBigger == null) {
        break missingId;
      }

      id = R.id.onboarding_range_title_same;
      TextView onboardingRangeTitleSame = ViewBindings.findChildViewById(rootView, id);
      if (onboardingRangeTitleSame == null) {
        break missingId;
      }

      id = R.id.onboarding_range_title_smaller;
      TextView onboardingRangeTitleSmaller = ViewBindings.findChildViewById(rootView, id);
      if (onboardingRangeTitleSmaller == null) {
        break missingId;
      }

      id = R.id.onborading_range_bigger_sub;
      TextView onboradingRangeBiggerSub = ViewBindings.findChildViewById(rootView, id);
      if (onboradingRangeBiggerSub == null) {
        break missingId;
      }

      id = R.id.onborading_range_same_sub;
      TextView onboradingRangeSameSub = ViewBindings.findChildViewById(rootView, id);
      if (onboradingRangeSameSub == null) {
        break missingId;
      }

      id = R.id.onborading_range_smaller_sub;
      TextView onboradingRangeSmallerSub = ViewBindings.findChildViewById(rootView, id);
      if (onboradingRangeSmallerSub == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the bound view itself to
      // be a LinearLayout.
      return new ItemOnboardingDiaposonBinding((LinearLayout) rootView,
          onboardingRangeContainerBigger, onboardingRangeContainerSame,
          onboardingRangeContainerSmaller, onboardingRangeTitleBigger, onboardingRangeTitleSame,
          onboardingRangeTitleSmaller, onboradingRangeBiggerSub, onboradingRangeSameSub,
          onboradingRangeSmallerSub);
    }
    // Example: if the same container and the bigger title are both absent, the search stops at the
    // second lookup. The message then holds the resource name of onboarding_range_container_same.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
