/*
 * Binds the activity_compatibility_test_result view tree by resolving twenty-four child views by
 * id and storing them next to the ConstraintLayout root. Either inflate overload loads the layout
 * and passes its root to bind. bind checks the ids in declaration order and gives up at the first
 * absent one with a NullPointerException that names it. Only when every view is present does it
 * cast the root and call the private constructor. A returned instance therefore has no null
 * fields, and none can be reassigned because all are final.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ActivityCompatibilityTestResultBinding implements ViewBinding {
  /**
   * Private and reached through getRoot. Unlike the test screen binding, no public alias of the
   * root exists here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name drops the underscore of its id: avatar1 is bound from avatar_1, and avatar2
   * from avatar_2. Renaming the id in the layout means changing the constant in bind.
   */
  @NonNull
  public final RoundedImageView avatar1;

  @NonNull
  public final RoundedImageView avatar2;

  /**
   * Barrier and Group are ConstraintLayout helpers that exist as views in the tree, so bind finds
   * and null-checks them like ordinary children. barrierLeft, barrierRight, calculating, loader
   * and main follow the same rule.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierLeft;

  @NonNull
  public final Barrier barrierRight;

  @NonNull
  public final Button btnAnotherTest;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Group calculating;

  /**
   * R.id.indicator is the same constant the test screen binding uses, because resource ids are
   * shared across the package. Each binding searches only inside its own root, so the two screens
   * do not collide. The same holds for ivClose, loader, loader1, loaderbg and tvWaiting.
   */
  @NonNull
  public final LinearProgressIndicator indicator;

  @NonNull
  public final ImageView ivAvatarsBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTestsBg;

  @NonNull
  public final Group loader;

  @NonNull
  public final ProgressBar loader1;

  @NonNull
  public final View loaderbg;

  @NonNull
  public final Group main;

  /**
   * Found by id like any other child. findChildViewById searches the whole subtree below the root,
   * so views nested inside this ScrollView can also be bound.
   */
  @NonNull
  public final ScrollView svDescription;

  @NonNull
  public final TextView tvCalculatingDescription;

  @NonNull
  public final TextView tvCalculatingTitle1;

  @NonNull
  public final TextView tvCalculatingTitle2;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultDescription;

  @NonNull
  public final TextView tvWaiting;

  /**
   * Private. Receives the root plus twenty-four views in field order, each already checked
   * non-null by bind.
   */
  private ActivityCompatibilityTestResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar1, @NonNull RoundedImageView avatar2,
      @NonNull Barrier barrier, @NonNull Barrier barrierLeft, @NonNull Barrier barrierRight,
      @NonNull Button btnAnotherTest, @NonNull Button btnRetry, @NonNull Group calculating,
      @NonNull LinearProgressIndicator indicator, @NonNull ImageView ivAvatarsBg,
      @NonNull ImageView ivClose, @NonNull ImageView ivTestsBg, @NonNull Group loader,
      @NonNull ProgressBar loader1, @NonNull View loaderbg, @NonNull Group main,
      @NonNull ScrollView svDescription, @NonNull TextView tvCalculatingDescription,
      @NonNull TextView tvCalculatingTitle1, @NonNull TextView tvCalculatingTitle2,
      @NonNull TextView tvDescription, @NonNull TextView tvResult,
      @NonNull TextView tvResultDescription, @NonNull TextView tvWaiting) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.barrier = barrier;
    this.barrierLeft = barrierLeft;
    this.barrierRight = barrierRight;
    this.btnAnotherTest = btnAnotherTest;
    this.btnRetry = btnRetry;
    this.calculating = calculating;
    this.indicator = indicator;
    this.ivAvatarsBg = ivAvatarsBg;
    this.ivClose = ivClose;
    this.ivTestsBg = ivTestsBg;
    this.loader = loader;
    this.loader1 = loader1;
    this.loaderbg = loaderbg;
    this.main = main;
    this.svDescription = svDescription;
    this.tvCalculatingDescription = tvCalculatingDescription;
    this.tvCalculatingTitle1 = tvCalculatingTitle1;
    this.tvCalculatingTitle2 = tvCalculatingTitle2;
    this.tvDescription = tvDescription;
    this.tvResult = tvResult;
    this.tvResultDescription = tvResultDescription;
    this.tvWaiting = tvWaiting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompatibilityTestResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are built for the root, and the returned tree is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompatibilityTestResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching sizes the root's layout params for that
    // container. The root is added below only on request. attachToParent true with a null parent
    // fails in addView.
    View root = inflater.inflate(R.layout.activity_compatibility_test_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Failures come in a fixed precedence. A missing id raises NullPointerException, a found view of
   * the wrong class raises ClassCastException at its assignment, and a root that is not a
   * ConstraintLayout raises ClassCastException only at the constructor call, after all lookups
   * pass.
   */
  @NonNull
  public static ActivityCompatibilityTestResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first lookup fixes precedence. If avatar_1 and tvResult are both missing, the
      // exception reports avatar_1, and no later id is checked.
      id = R.id.avatar_1;
      RoundedImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar_2;
      RoundedImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrierLeft;
      Barrier barrierLeft = ViewBindings.findChildViewById(rootView, id);
      if (barrierLeft == null) {
        break missingId;
      }

      id = R.id.barrierRight;
      Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierRight == null) {
        break missingId;
      }

      id = R.id.btnAnotherTest;
      Button btnAnotherTest = ViewBindings.findChildViewById(rootView, id);
      if (btnAnotherTest == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.calculating;
      Group calculating = ViewBindings.findChildViewById(rootView, id);
      if (calculating == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearProgressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivAvatarsBg;
      ImageView ivAvatarsBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarsBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTestsBg;
      ImageView ivTestsBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTestsBg == null) {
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

      id = R.id.main;
      Group main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // Declared as ScrollView, so the view under this id must be a ScrollView or a subclass. Any
      // other class fails the assignment before the null check.
      id = R.id.svDescription;
      ScrollView svDescription = ViewBindings.findChildViewById(rootView, id);
      if (svDescription == null) {
        break missingId;
      }

      id = R.id.tvCalculatingDescription;
      TextView tvCalculatingDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculatingDescription == null) {
        break missingId;
      }

      id = R.id.tvCalculatingTitle1;
      TextView tvCalculatingTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculatingTitle1 == null) {
        break missingId;
      }

      id = R.id.tvCalculatingTitle2;
      TextView tvCalculatingTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculatingTitle2 == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tvResultDescription;
      TextView tvResultDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvResultDescription == null) {
        break missingId;
      }

      id = R.id.tvWaiting;
      TextView tvWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiting == null) {
        break missingId;
      }

      // Reached only when all twenty-four views were found. The root is cast here and nowhere
      // earlier, so a wrongly typed root surfaces only at this point.
      return new ActivityCompatibilityTestResultBinding((ConstraintLayout) rootView, avatar1,
          avatar2, barrier, barrierLeft, barrierRight, btnAnotherTest, btnRetry, calculating,
          indicator, ivAvatarsBg, ivClose, ivTestsBg, loader, loader1, loaderbg, main, svDescription,
          tvCalculatingDescription, tvCalculatingTitle1, tvCalculatingTitle2, tvDescription,
          tvResult, tvResultDescription, tvWaiting);
    }
    // Resolves the last assigned id to its full name, for example
    // "ru.dratatra.sweetmeet:id/avatar_1", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the id recorded just before the break.
    // getResourceName does not return a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
