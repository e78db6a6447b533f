/*
 * Holds typed references to the views of the compatibility test selection layout, so callers reach
 * them without repeated lookups. Both inflate overloads inflate that layout and hand its root to
 * bind, and bind can also be called on a root inflated elsewhere. bind resolves thirteen child
 * views by ID and fails on the first one that is absent. The finished object only stores the views
 * it was given.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ActivityCompatibilityTestSelectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to ConstraintLayout before
   * storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar1;

  @NonNull
  public final RoundedImageView avatar2;

  @NonNull
  public final ImageView ivAvatarsBg;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTestsBg;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes the views it
   * references in the layout. It is distinct from loader1 and loaderbg, which are real drawn
   * views.
   */
  @NonNull
  public final Group loader;

  @NonNull
  public final ProgressBar loader1;

  @NonNull
  public final View loaderbg;

  @NonNull
  public final RecyclerView rvTests;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultDescription;

  @NonNull
  public final TextView tvTitle;

  private ActivityCompatibilityTestSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView avatar1, @NonNull RoundedImageView avatar2,
      @NonNull ImageView ivAvatarsBg, @NonNull ImageView ivBack, @NonNull ImageView ivTestsBg,
      @NonNull Group loader, @NonNull ProgressBar loader1, @NonNull View loaderbg,
      @NonNull RecyclerView rvTests, @NonNull TextView tvDescription, @NonNull TextView tvResult,
      @NonNull TextView tvResultDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.ivAvatarsBg = ivAvatarsBg;
    this.ivBack = ivBack;
    this.ivTestsBg = ivTestsBg;
    this.loader = loader;
    this.loader1 = loader1;
    this.loaderbg = loaderbg;
    this.rvTests = rvTests;
    this.tvDescription = tvDescription;
    this.tvResult = tvResult;
    this.tvResultDescription = tvResultDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for no parent and no attaching; with a null parent the inflater cannot build layout
   * parameters for the root from its XML attributes.
   */
  @NonNull
  public static ActivityCompatibilityTestSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompatibilityTestSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters suited to it; attach is always
    // false so that inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_compatibility_test_select, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a ConstraintLayout or the cast before construction
   * throws ClassCastException.
   */
  @NonNull
  public static ActivityCompatibilityTestSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Every break leaves id holding the ID of the lookup that just failed; the success path
    // returns from inside the block, so only failures reach the code after it.
    missingId: {
      id = R.id.avatar_1;
      // findChildViewById searches the root's descendants, not the root itself; the result is cast
      // to the declared local type, so a view of another class under this ID throws
      // ClassCastException here.
      RoundedImageView avatar1 = ViewBindings.findChildViewById(rootView, id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar_2;
      RoundedImageView avatar2 = ViewBindings.findChildViewById(rootView, id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.ivAvatarsBg;
      ImageView ivAvatarsBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarsBg == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.rvTests;
      RecyclerView rvTests = ViewBindings.findChildViewById(rootView, id);
      if (rvTests == null) {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCompatibilityTestSelectBinding((ConstraintLayout) rootView, avatar1,
          avatar2, ivAvatarsBg, ivBack, ivTestsBg, loader, loader1, loaderbg, rvTests, tvDescription,
          tvResult, tvResultDescription, tvTitle);
    }
    // Example: if avatar_1 and avatar_2 are found but ivAvatarsBg is not, id still equals
    // R.id.ivAvatarsBg, and getResourceName yields a name of the form package:id/ivAvatarsBg for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
