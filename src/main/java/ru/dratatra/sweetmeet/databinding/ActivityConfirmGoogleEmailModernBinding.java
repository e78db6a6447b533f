/*
 * Holds typed references to 25 views of the activity_confirm_google_email_modern layout, plus its
 * root, so callers reach them without repeated lookups. Callers either use inflate, which creates
 * the view tree and hands its root to bind, or call bind on a tree that was inflated elsewhere.
 * bind looks up each id below the root in a fixed order. Only when all 25 are found does it pass
 * them to the private constructor, and the first missing one aborts with an exception that names
 * it. After construction every field is final, and the root stays private behind getRoot.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

/**
 * The class is final and its only constructor is private, so bind is the only way to get an
 * instance, and each public field it fills is final and non-null.
 */
public final class ActivityConfirmGoogleEmailModernBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts it to FrameLayout, so a layout
   * whose root has any other type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View border;

  @NonNull
  public final Barrier bottomBarrier1;

  @NonNull
  public final Barrier bottomBarrier2;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final Guideline guidelineV;

  @NonNull
  public final ImageView ivDescription1;

  @NonNull
  public final ImageView ivDescription2;

  @NonNull
  public final ImageView ivDescription3;

  @NonNull
  public final ImageView ivDescription4;

  @NonNull
  public final ImageView ivMainBG;

  @NonNull
  public final RelativeLayout rlDesc1;

  @NonNull
  public final RelativeLayout rlDesc2;

  @NonNull
  public final RelativeLayout rlDesc3;

  @NonNull
  public final RelativeLayout rlDesc4;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final Barrier topBarrier1;

  @NonNull
  public final Barrier topBarrier2;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvDescription3;

  @NonNull
  public final TextView tvDescription4;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views that bind has already found and performs no checks of its own. The non-null
   * promise on each field therefore rests on bind rejecting every missing view before calling it.
   */
  private ActivityConfirmGoogleEmailModernBinding(@NonNull FrameLayout rootView,
      @NonNull View border, @NonNull Barrier bottomBarrier1, @NonNull Barrier bottomBarrier2,
      @NonNull ImageView btnClose, @NonNull Button btnSave, @NonNull EditText etEmail,
      @NonNull Guideline guidelineV, @NonNull ImageView ivDescription1,
      @NonNull ImageView ivDescription2, @NonNull ImageView ivDescription3,
      @NonNull ImageView ivDescription4, @NonNull ImageView ivMainBG,
      @NonNull RelativeLayout rlDesc1, @NonNull RelativeLayout rlDesc2,
      @NonNull RelativeLayout rlDesc3, @NonNull RelativeLayout rlDesc4,
      @NonNull RecyclerView rvTags, @NonNull Barrier topBarrier1, @NonNull Barrier topBarrier2,
      @NonNull TextView tvDescription1, @NonNull TextView tvDescription2,
      @NonNull TextView tvDescription3, @NonNull TextView tvDescription4,
      @NonNull TextView tvError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.border = border;
    this.bottomBarrier1 = bottomBarrier1;
    this.bottomBarrier2 = bottomBarrier2;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.etEmail = etEmail;
    this.guidelineV = guidelineV;
    this.ivDescription1 = ivDescription1;
    this.ivDescription2 = ivDescription2;
    this.ivDescription3 = ivDescription3;
    this.ivDescription4 = ivDescription4;
    this.ivMainBG = ivMainBG;
    this.rlDesc1 = rlDesc1;
    this.rlDesc2 = rlDesc2;
    this.rlDesc3 = rlDesc3;
    this.rlDesc4 = rlDesc4;
    this.rvTags = rvTags;
    this.topBarrier1 = topBarrier1;
    this.topBarrier2 = topBarrier2;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvDescription3 = tvDescription3;
    this.tvDescription4 = tvDescription4;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  /**
   * Meets the ViewBinding contract with a covariant FrameLayout return, so callers get the
   * concrete root type without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere; the caller must place it in a hierarchy itself.
   */
  @NonNull
  public static ActivityConfirmGoogleEmailModernBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmGoogleEmailModernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view separately lets parent supply layout parameters while this
    // method controls attachment. With true, the inflater would return parent instead of the
    // layout root, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_confirm_google_email_modern, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly; the
    // one-argument inflate always passes false and never reaches this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required id in a fixed order, from border to tvTitle, and builds the binding
   * only once all 25 have resolved. Because it stops at the first gap, only one missing id is ever
   * reported: if btnSave and tvTitle were both absent, the message would name btnSave.
   */
  @NonNull
  public static ActivityConfirmGoogleEmailModernBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then holds its resource id.
    int id;
    // The labeled block lets every failed lookup jump to the single error path below with one
    // break, rather than repeating the throw at each of the 25 checks.
    missingId: {
      id = R.id.border;
      // ViewBindings.findChildViewById searches the root's descendants, not the root itself, and
      // returns null when no view there has the id.
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.bottomBarrier1;
      Barrier bottomBarrier1 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier1 == null) {
        break missingId;
      }

      id = R.id.bottomBarrier2;
      Barrier bottomBarrier2 = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier2 == null) {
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
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.guidelineV;
      Guideline guidelineV = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV == null) {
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

      id = R.id.ivDescription4;
      ImageView ivDescription4 = ViewBindings.findChildViewById(rootView, id);
      if (ivDescription4 == null) {
        break missingId;
      }

      id = R.id.ivMainBG;
      ImageView ivMainBG = ViewBindings.findChildViewById(rootView, id);
      if (ivMainBG == null) {
        break missingId;
      }

      id = R.id.rlDesc1;
      RelativeLayout rlDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (rlDesc1 == null) {
        break missingId;
      }

      id = R.id.rlDesc2;
      RelativeLayout rlDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (rlDesc2 == null) {
        break missingId;
      }

      id = R.id.rlDesc3;
      RelativeLayout rlDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (rlDesc3 == null) {
        break missingId;
      }

      id = R.id.rlDesc4;
      RelativeLayout rlDesc4 = ViewBindings.findChildViewById(rootView, id);
      if (rlDesc4 == null) {
        break missingId;
      }

      id = R.id.rvTags;
      RecyclerView rvTags = ViewBindings.findChildViewById(rootView, id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.topBarrier1;
      Barrier topBarrier1 = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier1 == null) {
        break missingId;
      }

      id = R.id.topBarrier2;
      Barrier topBarrier2 = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier2 == null) {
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

      id = R.id.tvDescription4;
      TextView tvDescription4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription4 == null) {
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

      // Every local is non-null here. The cast to FrameLayout is the last check and throws
      // ClassCastException if the layout root has another type.
      return new ActivityConfirmGoogleEmailModernBinding((FrameLayout) rootView, border,
          bottomBarrier1, bottomBarrier2, btnClose, btnSave, etEmail, guidelineV, ivDescription1,
          ivDescription2, ivDescription3, ivDescription4, ivMainBG, rlDesc1, rlDesc2, rlDesc3,
          rlDesc4, rvTags, topBarrier1, topBarrier2, tvDescription1, tvDescription2, tvDescription3,
          tvDescription4, tvError, tvTitle);
    }
    // Reached only through a break, so id is the lookup that failed. getResourceName turns it into
    // a readable name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view means this class and its layout disagree. Throwing here makes that surface at
    // bind time rather than later as a null field, and an unchecked exception forces no catch on
    // callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
