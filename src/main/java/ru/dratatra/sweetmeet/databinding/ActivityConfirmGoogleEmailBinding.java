/*
 * Holds typed references to the views of the email confirmation layout, so callers use them
 * without repeated lookups. The inflate overloads inflate the layout and pass its root to bind,
 * which resolves eighteen child views by ID in field order and throws on the first one missing. A
 * successful bind yields an object whose fields all point into the one inflated tree.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityConfirmGoogleEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View border;

  /**
   * A ConstraintLayout Barrier draws nothing; it positions itself against the views it references,
   * and holding it here allows adjusting it from code.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView ivDescription1;

  @NonNull
  public final ImageView ivDescription2;

  @NonNull
  public final ImageView ivDescription3;

  @NonNull
  public final ImageView ivMainBG;

  @NonNull
  public final RelativeLayout rlDesc;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvDescription3;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Eighteen positional arguments, including four ImageViews and six TextViews in a row; the call
   * in bind must keep this exact order, because swapping two same-typed arguments would compile
   * and silently bind the wrong views.
   */
  private ActivityConfirmGoogleEmailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View border, @NonNull Barrier bottomBarrier, @NonNull ImageView btnClose,
      @NonNull Button btnSave, @NonNull EditText etEmail, @NonNull ImageView ivDescription1,
      @NonNull ImageView ivDescription2, @NonNull ImageView ivDescription3,
      @NonNull ImageView ivMainBG, @NonNull RelativeLayout rlDesc, @NonNull RecyclerView rvTags,
      @NonNull Barrier topBarrier, @NonNull TextView tvDescription1,
      @NonNull TextView tvDescription2, @NonNull TextView tvDescription3,
      @NonNull TextView tvError, @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.border = border;
    this.bottomBarrier = bottomBarrier;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.etEmail = etEmail;
    this.ivDescription1 = ivDescription1;
    this.ivDescription2 = ivDescription2;
    this.ivDescription3 = ivDescription3;
    this.ivMainBG = ivMainBG;
    this.rlDesc = rlDesc;
    this.rvTags = rvTags;
    this.topBarrier = topBarrier;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvDescription3 = tvDescription3;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmGoogleEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from its XML are not applied until something
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmGoogleEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the returned view is the layout's root, which bind needs; the
    // parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_confirm_google_email, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout, or the cast before construction throws ClassCastException
   * after all lookups have succeeded.
   */
  @NonNull
  public static ActivityConfirmGoogleEmailBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so whenever a break leaves the block it holds the ID
    // that was not found.
    missingId: {
      id = R.id.border;
      // findChildViewById walks the root's children and their subtrees, never the root itself, and
      // returns the first match.
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      // A Barrier is itself a View with an ID, so it is found the same way as visible widgets.
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etEmail;
      // If the view under this ID is not an EditText, the assignment throws ClassCastException
      // rather than falling to the missing-view path.
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ivDescription1;
      ImageView ivDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDescription1 == null) {
        break missingId;
      }

      id = R.id.ivDescription2;
      ImageView ivDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDescription2 == null) {
        break missingId;
      }

      id = R.id.ivDescription3;
      ImageView ivDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDescription3 == null) {
        break missingId;
      }

      id = R.id.ivMainBG;
      ImageView ivMainBG = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBG == null) {
        break missingId;
      }

      id = R.id.rlDesc;
      RelativeLayout rlDesc = ViewBindings.findChildViewById(rootView, id);
      if (rlDesc == null) {
        break missingId;
      }

      id = R.id.rvTags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.tvDescription1;
      TextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tvDescription2;
      TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tvDescription3;
      TextView tvDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription3 == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Argument order here mirrors the constructor's parameter list one for one.
      return new ActivityConfirmGoogleEmailBinding((ConstraintLayout) rootView, border,
          bottomBarrier, btnClose, btnSave, etEmail, ivDescription1, ivDescription2, ivDescription3,
          ivMainBG, rlDesc, rvTags, topBarrier, tvDescription1, tvDescription2, tvDescription3,
          tvError, tvTitle, tvTitle2);
    }
    // Example: if every view through tvError is found but tvTitle is absent, id equals
    // R.id.tvTitle and the message carries its name in the package:id/tvTitle form; tvTitle2 is
    // never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
