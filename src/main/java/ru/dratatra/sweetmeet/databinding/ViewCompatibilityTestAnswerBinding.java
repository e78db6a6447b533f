/*
 * Wraps the view_compatibility_test_answer layout in typed, final references to twenty-two child
 * views under a ConstraintLayout root. The inflate overloads create the tree and pass it to bind,
 * and bind is also the entry point for a tree that already exists. bind searches for each child by
 * id and fails fast on the first one missing. Only after every search succeeds does it call the
 * private constructor, so a returned binding never holds a null field. Nothing beyond these
 * references is stored.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewCompatibilityTestAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The h1 to h5 fields hold Guideline views; like every other child, each must be present or bind
   * throws.
   */
  @NonNull
  public final Guideline h1;

  @NonNull
  public final Guideline h2;

  @NonNull
  public final Guideline h3;

  @NonNull
  public final Guideline h4;

  @NonNull
  public final Guideline h5;

  /**
   * Although named image1 to image8, these eight fields are declared as TextView, so a view with
   * one of these ids that is of another class fails the cast in bind.
   */
  @NonNull
  public final TextView image1;

  @NonNull
  public final TextView image2;

  @NonNull
  public final TextView image3;

  @NonNull
  public final TextView image4;

  @NonNull
  public final TextView image5;

  @NonNull
  public final TextView image6;

  @NonNull
  public final TextView image7;

  @NonNull
  public final TextView image8;

  @NonNull
  public final ImageView ivAdd;

  /**
   * ivMy and ivOther use the RoundedImageView library class, so the layout must declare that class
   * for these ids.
   */
  @NonNull
  public final RoundedImageView ivMy;

  @NonNull
  public final RoundedImageView ivOther;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvAnswer;

  /**
   * v1 to v4 are further Guideline views, bound last because the lookups follow alphabetical id
   * order.
   */
  @NonNull
  public final Guideline v1;

  @NonNull
  public final Guideline v2;

  @NonNull
  public final Guideline v3;

  @NonNull
  public final Guideline v4;

  /**
   * Takes the root plus the twenty-two children in the same order bind finds them; private so only
   * bind can supply them.
   */
  private ViewCompatibilityTestAnswerBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline h1,
      @NonNull Guideline h2, @NonNull Guideline h3, @NonNull Guideline h4, @NonNull Guideline h5,
      @NonNull TextView image1, @NonNull TextView image2, @NonNull TextView image3,
      @NonNull TextView image4, @NonNull TextView image5, @NonNull TextView image6,
      @NonNull TextView image7, @NonNull TextView image8, @NonNull ImageView ivAdd,
      @NonNull RoundedImageView ivMy, @NonNull RoundedImageView ivOther,
      @NonNull ImageView ivSelected, @NonNull TextView tvAnswer, @NonNull Guideline v1,
      @NonNull Guideline v2, @NonNull Guideline v3, @NonNull Guideline v4) {
    this.rootView = rootView;
    this.h1 = h1;
    this.h2 = h2;
    this.h3 = h3;
    this.h4 = h4;
    this.h5 = h5;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.ivAdd = ivAdd;
    this.ivMy = ivMy;
    this.ivOther = ivOther;
    this.ivSelected = ivSelected;
    this.tvAnswer = tvAnswer;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching; the caller is then responsible for adding getRoot()
   * to a container.
   */
  @NonNull
  public static ViewCompatibilityTestAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent lets it supply layout params for the root while attach stays false; a
   * true attachToParent then adds the root by hand and needs a non-null parent.
   */
  @NonNull
  public static ViewCompatibilityTestAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This layout resource holds the ids that bind expects, so changing an id there requires the
    // matching lookup below.
    View root = inflater.inflate(R.layout.view_compatibility_test_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCompatibilityTestAnswerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is reported in the exception.
    int id;
    // With twenty-two lookups, id is rewritten before each search so that a break carries the
    // failing id out of the block; if only v4 is missing, the twenty-one earlier searches succeed
    // first and the message names v4.
    missingId: {
      id = R.id.h1;
      Guideline h1 = ViewBindings.findChildViewById(rootView, id);
      if (h1 == null) {
        break missingId;
      }

      id = R.id.h2;
      Guideline h2 = ViewBindings.findChildViewById(rootView, id);
      if (h2 == null) {
        break missingId;
      }

      id = R.id.h3;
      Guideline h3 = ViewBindings.findChildViewById(rootView, id);
      if (h3 == null) {
        break missingId;
      }

      id = R.id.h4;
      Guideline h4 = ViewBindings.findChildViewById(rootView, id);
      if (h4 == null) {
        break missingId;
      }

      id = R.id.h5;
      Guideline h5 = ViewBindings.findChildViewById(rootView, id);
      if (h5 == null) {
        break missingId;
      }

      id = R.id.image1;
      TextView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      TextView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      TextView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      TextView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      TextView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image6;
      TextView image6 = ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.image7;
      TextView image7 = ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = R.id.image8;
      TextView image8 = ViewBindings.findChildViewById(rootView, id);
      if (image8 == null) {
        break missingId;
      }

      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivMy;
      RoundedImageView ivMy = ViewBindings.findChildViewById(rootView, id);
      if (ivMy == null) {
        break missingId;
      }

      id = R.id.ivOther;
      RoundedImageView ivOther = ViewBindings.findChildViewById(rootView, id);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.v1;
      Guideline v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      Guideline v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      Guideline v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      Guideline v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      // Every local here is non-null, since each null check above would have broken out otherwise;
      // the cast demands a ConstraintLayout root.
      return new ViewCompatibilityTestAnswerBinding((ConstraintLayout) rootView, h1, h2, h3, h4, h5,
          image1, image2, image3, image4, image5, image6, image7, image8, ivAdd, ivMy, ivOther,
          ivSelected, tvAnswer, v1, v2, v3, v4);
    }
    // Runs only after a break, turning the recorded id into its resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
