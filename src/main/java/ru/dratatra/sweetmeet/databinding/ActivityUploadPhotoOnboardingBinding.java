/*
 * Binds the activity_upload_photo_onboarding layout: a ConstraintLayout root holding a button, ten
 * image views, a Barrier and six text views, all required. Construction runs from inflate to bind
 * to the private constructor. bind searches each id in the order the fields are declared and stops
 * at the first one that is absent, throwing a NullPointerException with that id's resource name.
 * Every field is final and non-null once an instance exists, and getRoot returns the same
 * ConstraintLayout that was passed to bind.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityUploadPhotoOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final ImageView ivAdvices;

  @NonNull
  public final ImageView ivAdvices1;

  @NonNull
  public final ImageView ivAdvices1desc;

  @NonNull
  public final ImageView ivAdvices2;

  @NonNull
  public final ImageView ivAdvices2desc;

  @NonNull
  public final ImageView ivAdvices3;

  @NonNull
  public final ImageView ivAdvices3desc;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCameradesc;

  @NonNull
  public final ImageView ivClose;

  /**
   * A ConstraintLayout helper rather than a content view, yet bind treats it like any other
   * required child, so the layout must keep a Barrier under this id.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final TextView tvAdvices;

  @NonNull
  public final TextView tvAdvices1;

  @NonNull
  public final TextView tvAdvices2;

  @NonNull
  public final TextView tvAdvices3;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root plus eighteen views in field order; private, so only bind can create an
   * instance, after its null checks.
   */
  private ActivityUploadPhotoOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSelect, @NonNull ImageView ivAdvices, @NonNull ImageView ivAdvices1,
      @NonNull ImageView ivAdvices1desc, @NonNull ImageView ivAdvices2,
      @NonNull ImageView ivAdvices2desc, @NonNull ImageView ivAdvices3,
      @NonNull ImageView ivAdvices3desc, @NonNull ImageView ivCamera,
      @NonNull ImageView ivCameradesc, @NonNull ImageView ivClose, @NonNull Barrier topBarrier,
      @NonNull TextView tvAdvices, @NonNull TextView tvAdvices1, @NonNull TextView tvAdvices2,
      @NonNull TextView tvAdvices3, @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSelect = btnSelect;
    this.ivAdvices = ivAdvices;
    this.ivAdvices1 = ivAdvices1;
    this.ivAdvices1desc = ivAdvices1desc;
    this.ivAdvices2 = ivAdvices2;
    this.ivAdvices2desc = ivAdvices2desc;
    this.ivAdvices3 = ivAdvices3;
    this.ivAdvices3desc = ivAdvices3desc;
    this.ivCamera = ivCamera;
    this.ivCameradesc = ivCameradesc;
    this.ivClose = ivClose;
    this.topBarrier = topBarrier;
    this.tvAdvices = tvAdvices;
    this.tvAdvices1 = tvAdvices1;
    this.tvAdvices2 = tvAdvices2;
    this.tvAdvices3 = tvAdvices3;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadPhotoOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller is then responsible for placing
    // getRoot() in a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadPhotoOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout's own root reaches bind, then attached by hand below if
    // asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_upload_photo_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadPhotoOnboardingBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported.
    int id;
    // Each step assigns id, searches, and breaks on null. After a break, all later lookups are
    // skipped and id names the failed view.
    missingId: {
      id = R.id.btnSelect;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.ivAdvices;
      ImageView ivAdvices = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvices == null) {
        break missingId;
      }

      id = R.id.ivAdvices1;
      ImageView ivAdvices1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvices1 == null) {
        break missingId;
      }

      // For example, if btnSelect, ivAdvices and ivAdvices1 exist but ivAdvices1desc does not,
      // exactly four searches run and the error names ivAdvices1desc.
      id = R.id.ivAdvices1desc;
      ImageView ivAdvices1desc = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvices1desc == null) {
        break missingId;
      }

      id = R.id.ivAdvices2;
      ImageView ivAdvices2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvices2 == null) {
        break missingId;
      }

      id = R.id.ivAdvices2desc;
      ImageView ivAdvices2desc = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvices2desc == null) {
        break missingId;
      }

      id = R.id.ivAdvices3;
      ImageView ivAdvices3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvices3 == null) {
        break missingId;
      }

      id = R.id.ivAdvices3desc;
      ImageView ivAdvices3desc = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvices3desc == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivCameradesc;
      ImageView ivCameradesc = ViewBindings.findChildViewById(rootView, id);
      if (ivCameradesc == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      // The generic lookup result is assigned to a Barrier local, so a view of another class at
      // this id raises ClassCastException rather than the missing-view message.
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.tvAdvices;
      TextView tvAdvices = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvices == null) {
        break missingId;
      }

      id = R.id.tvAdvices1;
      TextView tvAdvices1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvices1 == null) {
        break missingId;
      }

      id = R.id.tvAdvices2;
      TextView tvAdvices2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvices2 == null) {
        break missingId;
      }

      id = R.id.tvAdvices3;
      TextView tvAdvices3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvices3 == null) {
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

      // The cast to ConstraintLayout happens only after all eighteen views are found; a root of
      // another class fails here with ClassCastException.
      return new ActivityUploadPhotoOnboardingBinding((ConstraintLayout) rootView, btnSelect,
          ivAdvices, ivAdvices1, ivAdvices1desc, ivAdvices2, ivAdvices2desc, ivAdvices3,
          ivAdvices3desc, ivCamera, ivCameradesc, ivClose, topBarrier, tvAdvices, tvAdvices1,
          tvAdvices2, tvAdvices3, tvDescription, tvTitle);
    }
    // getResourceName gives a "package:id/name" string; for example, the message ends in
    // id/tvTitle when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
