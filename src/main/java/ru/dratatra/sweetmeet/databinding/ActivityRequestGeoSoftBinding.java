/*
 * Binds the activity_request_geo_soft view tree, rooted at a ConstraintLayout, to sixteen typed
 * child fields. These are a continue button, two text views, one plain View, and twelve
 * ImageViews, among them the ivGeo1 to ivGeo5 and ivGeo1img to ivGeo5img fields. inflate creates
 * the tree and delegates to bind, which resolves the children one by one in the constructor's
 * parameter order and throws at the first missing id. A binding therefore either exists with every
 * field non-null or not at all. The root is held privately and returned by getRoot.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityRequestGeoSoftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivBubble;

  /**
   * Typed as View rather than ImageView, so bind accepts any view type under this id, and callers
   * get only View methods.
   */
  @NonNull
  public final View ivCenter;

  @NonNull
  public final ImageView ivGeo;

  /**
   * ivGeo1 to ivGeo5 and their img counterparts are each resolved separately in bind. All ten must
   * be present, or binding fails.
   */
  @NonNull
  public final ImageView ivGeo1;

  @NonNull
  public final ImageView ivGeo1img;

  @NonNull
  public final ImageView ivGeo2;

  @NonNull
  public final ImageView ivGeo2img;

  @NonNull
  public final ImageView ivGeo3;

  @NonNull
  public final ImageView ivGeo3img;

  @NonNull
  public final ImageView ivGeo4;

  @NonNull
  public final ImageView ivGeo4img;

  @NonNull
  public final ImageView ivGeo5;

  @NonNull
  public final ImageView ivGeo5img;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which passes in views it has already resolved as
   * non-null.
   */
  private ActivityRequestGeoSoftBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ImageView ivBubble, @NonNull View ivCenter,
      @NonNull ImageView ivGeo, @NonNull ImageView ivGeo1, @NonNull ImageView ivGeo1img,
      @NonNull ImageView ivGeo2, @NonNull ImageView ivGeo2img, @NonNull ImageView ivGeo3,
      @NonNull ImageView ivGeo3img, @NonNull ImageView ivGeo4, @NonNull ImageView ivGeo4img,
      @NonNull ImageView ivGeo5, @NonNull ImageView ivGeo5img, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivBubble = ivBubble;
    this.ivCenter = ivCenter;
    this.ivGeo = ivGeo;
    this.ivGeo1 = ivGeo1;
    this.ivGeo1img = ivGeo1img;
    this.ivGeo2 = ivGeo2;
    this.ivGeo2img = ivGeo2img;
    this.ivGeo3 = ivGeo3;
    this.ivGeo3img = ivGeo3img;
    this.ivGeo4 = ivGeo4;
    this.ivGeo4img = ivGeo4img;
    this.ivGeo5 = ivGeo5;
    this.ivGeo5img = ivGeo5img;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRequestGeoSoftBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and has no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestGeoSoftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. Attaching happens below, after inflation,
    // and bind runs on the root either way.
    View root = inflater.inflate(R.layout.activity_request_geo_soft, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestGeoSoftBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // Lookups run in constructor order. With sixteen children, a layout missing only tvTitle
    // performs fifteen successful lookups before failing on the last one.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivBubble;
      ImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
        break missingId;
      }

      id = R.id.ivCenter;
      // findChildViewById is generic, so the assigned type decides the cast. Assigning to View
      // imposes no requirement beyond the view existing.
      View ivCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivCenter == null) {
        break missingId;
      }

      id = R.id.ivGeo;
      ImageView ivGeo = ViewBindings.findChildViewById(rootView, id);
      if (ivGeo == null) {
        break missingId;
      }

      id = R.id.ivGeo1;
      ImageView ivGeo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivGeo1 == null) {
        break missingId;
      }

      id = R.id.ivGeo1img;
      ImageView ivGeo1img = ViewBindings.findChildViewById(rootView, id);
      if (ivGeo1img == null) {
        break missingId;
      }

      id = R.id.ivGeo2;
      ImageView ivGeo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivGeo2 == null) {
        break missingId;
      }

      id = R.id.ivGeo2img;
      ImageView ivGeo2img = ViewBindings.findChildViewById(rootView, id);
      if (ivGeo2img == null) {
        break missingId;
      }

      id = R.id.ivGeo3;
      ImageView ivGeo3 = ViewBindings.findChildViewById(rootView, id);
      if (ivGeo3 == null) {
        break missingId;
      }

      id = R.id.ivGeo3img;
      ImageView ivGeo3img = ViewBindings.findChildViewById(rootView, id);
      if (ivGeo3img == null) {
        break missingId;
      }

      id = R.id.ivGeo4;
      ImageView ivGeo4 = ViewBindings.findChildViewById(rootView, id);
      if (ivGeo4 == null) {
        break missingId;
      }

      id = R.id.ivGeo4img;
      ImageView ivGeo4img = ViewBindings.findChildViewById(rootView, id);
      if (ivGeo4img == null) {
        break missingId;
      }

      id = R.id.ivGeo5;
      ImageView ivGeo5 = ViewBindings.findChildViewById(rootView, id);
      if (ivGeo5 == null) {
        break missingId;
      }

      id = R.id.ivGeo5img;
      ImageView ivGeo5img = ViewBindings.findChildViewById(rootView, id);
      if (ivGeo5img == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException only here, after all sixteen children were found.
      return new ActivityRequestGeoSoftBinding((ConstraintLayout) rootView, btnContinue, ivBubble,
          ivCenter, ivGeo, ivGeo1, ivGeo1img, ivGeo2, ivGeo2img, ivGeo3, ivGeo3img, ivGeo4, ivGeo4img,
          ivGeo5, ivGeo5img, tvDescription, tvTitle);
    }
    // id holds whichever lookup broke out of the block, converted to its full resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
