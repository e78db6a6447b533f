/*
 * Binds the activity_compatibility_test view tree by resolving fifteen child views by id and
 * keeping them with the ConstraintLayout root. inflate loads the layout and hands the root to
 * bind, which checks each id in declaration order and stops at the first absent one with a
 * NullPointerException. A returned instance therefore has every field non-null. The root is stored
 * twice: privately for getRoot, and publicly as parentConstraintLayout.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.utils.compatibility.CompatibilityTestAnswer;

public final class ActivityCompatibilityTestBinding implements ViewBinding {
  /**
   * The same object as parentConstraintLayout. getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns whatever view carries id answer1 to this CompatibilityTestAnswer type. A view of
   * another class under that id fails the assignment with ClassCastException rather than the
   * missing-view error. answer2 follows the same rule.
   */
  @NonNull
  public final CompatibilityTestAnswer answer1;

  @NonNull
  public final CompatibilityTestAnswer answer2;

  @NonNull
  public final Button btnNext;

  /**
   * Group is a ConstraintLayout helper that is itself a view, so it is found by id like any child.
   * loader below is resolved the same way.
   */
  @NonNull
  public final Group groupWaiting;

  @NonNull
  public final LinearProgressIndicator indicator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView ivOther1;

  @NonNull
  public final Group loader;

  @NonNull
  public final ProgressBar loader1;

  @NonNull
  public final View loaderbg;

  /**
   * Not found by id. bind sets it to the root cast to ConstraintLayout, so it shares its object
   * with the private rootView.
   */
  @NonNull
  public final ConstraintLayout parentConstraintLayout;

  @NonNull
  public final TextView tvAnswerCounter;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvWaiting;

  @NonNull
  public final View waiting;

  /**
   * Private. Takes the root and sixteen views in field order, all of them checked by bind before
   * this is called.
   */
  private ActivityCompatibilityTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull CompatibilityTestAnswer answer1, @NonNull CompatibilityTestAnswer answer2,
      @NonNull Button btnNext, @NonNull Group groupWaiting,
      @NonNull LinearProgressIndicator indicator, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull RoundedImageView ivOther1, @NonNull Group loader,
      @NonNull ProgressBar loader1, @NonNull View loaderbg,
      @NonNull ConstraintLayout parentConstraintLayout, @NonNull TextView tvAnswerCounter,
      @NonNull TextView tvQuestion, @NonNull TextView tvWaiting, @NonNull View waiting) {
    this.rootView = rootView;
    this.answer1 = answer1;
    this.answer2 = answer2;
    this.btnNext = btnNext;
    this.groupWaiting = groupWaiting;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivOther1 = ivOther1;
    this.loader = loader;
    this.loader1 = loader1;
    this.loaderbg = loaderbg;
    this.parentConstraintLayout = parentConstraintLayout;
    this.tvAnswerCounter = tvAnswerCounter;
    this.tvQuestion = tvQuestion;
    this.tvWaiting = tvWaiting;
    this.waiting = waiting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompatibilityTestBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent means no layout params are built for the root, and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompatibilityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params here; it is attached below when asked.
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_compatibility_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for a missing id, or ClassCastException when a found view or the
   * root does not match its declared type.
   */
  @NonNull
  public static ActivityCompatibilityTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order decides which id is reported. If answer2 and tvQuestion are both absent, the
      // exception names answer2, and later ids are never checked.
      id = R.id.answer1;
      CompatibilityTestAnswer answer1 = ViewBindings.findChildViewById(rootView, id);
      if (answer1 == null) {
        break missingId;
      }

      id = R.id.answer2;
      CompatibilityTestAnswer answer2 = ViewBindings.findChildViewById(rootView, id);
      if (answer2 == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.groupWaiting;
      Group groupWaiting = ViewBindings.findChildViewById(rootView, id);
      if (groupWaiting == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearProgressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivOther1;
      RoundedImageView ivOther1 = ViewBindings.findChildViewById(rootView, id);
      if (ivOther1 == null) {
        break missingId;
      }

      id = R.id.loader;
      Group loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loader1;
      ProgressBar loader1 = ViewBindings.findChildViewById(rootView, id);
      if (loader1 == null) {
        break missingId;
      }

      id = R.id.loaderbg;
      View loaderbg = ViewBindings.findChildViewById(rootView, id);
      if (loaderbg == null) {
        break missingId;
      }

      // The root is cast, not searched for, because findChildViewById looks only below rootView.
      // This step can never be missing, so it has no break. A root that is not a ConstraintLayout
      // fails here, but only after the first eleven lookups succeed; an earlier missing id is
      // reported instead.
      ConstraintLayout parentConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.tvAnswerCounter;
      TextView tvAnswerCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerCounter == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvWaiting;
      TextView tvWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiting == null) {
        break missingId;
      }

      id = R.id.waiting;
      View waiting = ViewBindings.findChildViewById(rootView, id);
      if (waiting == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The root passed first is the same object
      // as parentConstraintLayout.
      return new ActivityCompatibilityTestBinding((ConstraintLayout) rootView, answer1, answer2,
          btnNext, groupWaiting, indicator, ivBack, ivClose, ivOther1, loader, loader1, loaderbg,
          parentConstraintLayout, tvAnswerCounter, tvQuestion, tvWaiting, waiting);
    }
    // id is the last one assigned before the break, for example
    // "ru.dratatra.sweetmeet:id/tvQuestion". That name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
