/*
 * Wraps the view_compatibility_test_cancelled layout in typed, final references to ten child views
 * under a ConstraintLayout root. inflate creates the tree and forwards it to bind. bind finds
 * every child by id in alphabetical id order and stops at the first absent one with a
 * NullPointerException naming it. Otherwise it builds the binding through the private constructor.
 * The fields are fixed at construction and mirror only that one tree.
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

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewCompatibilityTestCancelledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field avatarLeft maps to the layout id avatar_left, the only underscored id in this
   * layout, so the two names differ in spelling.
   */
  @NonNull
  public final RoundedImageView avatarLeft;

  @NonNull
  public final Button btnLeft;

  /**
   * groupLeft and loader are ConstraintLayout Group helpers, which set the visibility of the views
   * they reference rather than drawing anything.
   */
  @NonNull
  public final Group groupLeft;

  @NonNull
  public final ImageView ivLeftBg;

  @NonNull
  public final ImageView ivLeftFullBg;

  @NonNull
  public final Group loader;

  @NonNull
  public final ProgressBar loader1;

  /**
   * loaderbg is typed as plain View, so a view of any class with that id passes the lookup.
   */
  @NonNull
  public final View loaderbg;

  @NonNull
  public final TextView tvDescriptionLeft;

  @NonNull
  public final TextView tvTitleLeft;

  /**
   * Private; instances come only from bind after all ten children were found.
   */
  private ViewCompatibilityTestCancelledBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatarLeft, @NonNull Button btnLeft, @NonNull Group groupLeft,
      @NonNull ImageView ivLeftBg, @NonNull ImageView ivLeftFullBg, @NonNull Group loader,
      @NonNull ProgressBar loader1, @NonNull View loaderbg, @NonNull TextView tvDescriptionLeft,
      @NonNull TextView tvTitleLeft) {
    this.rootView = rootView;
    this.avatarLeft = avatarLeft;
    this.btnLeft = btnLeft;
    this.groupLeft = groupLeft;
    this.ivLeftBg = ivLeftBg;
    this.ivLeftFullBg = ivLeftFullBg;
    this.loader = loader;
    this.loader1 = loader1;
    this.loaderbg = loaderbg;
    this.tvDescriptionLeft = tvDescriptionLeft;
    this.tvTitleLeft = tvTitleLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCompatibilityTestCancelledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only for layout params, then attaches by hand when asked; a true
   * attachToParent needs a non-null parent.
   */
  @NonNull
  public static ViewCompatibilityTestCancelledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_compatibility_test_cancelled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root may already be attached, so a missing child throws with the root
    // left in parent.
    return bind(root);
  }

  @NonNull
  public static ViewCompatibilityTestCancelledBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block; its id is reported in the exception.
    int id;
    // loader, loader1 and loaderbg are searched one after another in id order; if loader1 is
    // missing, loader was found, loaderbg is never searched, and the message names loader1.
    missingId: {
      id = R.id.avatar_left;
      RoundedImageView avatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarLeft == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      Button btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.groupLeft;
      Group groupLeft = ViewBindings.findChildViewById(rootView, id);
      if (groupLeft == null) {
        break missingId;
      }

      id = R.id.ivLeftBg;
      ImageView ivLeftBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBg == null) {
        break missingId;
      }

      id = R.id.ivLeftFullBg;
      ImageView ivLeftFullBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftFullBg == null) {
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

      id = R.id.tvDescriptionLeft;
      TextView tvDescriptionLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionLeft == null) {
        break missingId;
      }

      id = R.id.tvTitleLeft;
      TextView tvTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLeft == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new ViewCompatibilityTestCancelledBinding((ConstraintLayout) rootView, avatarLeft,
          btnLeft, groupLeft, ivLeftBg, ivLeftFullBg, loader, loader1, loaderbg, tvDescriptionLeft,
          tvTitleLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
