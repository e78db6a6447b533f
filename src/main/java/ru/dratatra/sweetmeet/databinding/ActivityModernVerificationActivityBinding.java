/*
 * Collects the twenty-one required views of the verification layout, whose root is a
 * ConstraintLayout, into final typed fields. Besides ordinary widgets, several fields are
 * ConstraintLayout helpers: four guidelines, a barrier, a flow and two groups. These helpers are
 * found by ID the same way as visible views. Callers reach bind either directly or through the
 * inflate overloads. bind checks each ID in the order the fields are declared and creates the
 * holder only if none is missing, so a partly bound holder is never built.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ActivityModernVerificationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  /**
   * Guidelines are looked up like any other view, so removing one from the layout makes bind throw
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline bottomMargin;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final Button confirmBtn;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to every view it references, not just
   * to itself.
   */
  @NonNull
  public final Group confirmScreen;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final TextView description;

  @NonNull
  public final Guideline endMargin;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RoundedImageView photoGesture;

  @NonNull
  public final RoundedImageView photoGesturePreview;

  /**
   * A ConstraintLayout Flow, a virtual layout that positions the views it references. It is
   * required like any other view.
   */
  @NonNull
  public final Flow previews;

  @NonNull
  public final LinearLayout rulesContainer;

  @NonNull
  public final Guideline startMargin;

  @NonNull
  public final Group startScreen;

  @NonNull
  public final Button takePhotoBtn;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView title;

  /**
   * A ConstraintLayout Barrier, whose position follows the outermost edge of the views it
   * references.
   */
  @NonNull
  public final Barrier topActionsBarrier;

  @NonNull
  public final Guideline topMargin;

  @NonNull
  public final RoundedImageView userPhotoPreview;

  /**
   * Parameters come in the same order as the fields. Many of them share a type (four Guideline,
   * three RoundedImageView, four TextView), so swapping two arguments of the same type would
   * compile and silently bind the wrong view.
   */
  private ActivityModernVerificationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backBtn, @NonNull Guideline bottomMargin, @NonNull ImageView closeBtn,
      @NonNull Button confirmBtn, @NonNull Group confirmScreen, @NonNull TextView contactText,
      @NonNull TextView description, @NonNull Guideline endMargin, @NonNull TextView footerText,
      @NonNull RoundedImageView photoGesture, @NonNull RoundedImageView photoGesturePreview,
      @NonNull Flow previews, @NonNull LinearLayout rulesContainer,
      @NonNull Guideline startMargin, @NonNull Group startScreen, @NonNull Button takePhotoBtn,
      @NonNull LinearLayout textContainer, @NonNull TextView title,
      @NonNull Barrier topActionsBarrier, @NonNull Guideline topMargin,
      @NonNull RoundedImageView userPhotoPreview) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.bottomMargin = bottomMargin;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.confirmScreen = confirmScreen;
    this.contactText = contactText;
    this.description = description;
    this.endMargin = endMargin;
    this.footerText = footerText;
    this.photoGesture = photoGesture;
    this.photoGesturePreview = photoGesturePreview;
    this.previews = previews;
    this.rulesContainer = rulesContainer;
    this.startMargin = startMargin;
    this.startScreen = startScreen;
    this.takePhotoBtn = takePhotoBtn;
    this.textContainer = textContainer;
    this.title = title;
    this.topActionsBarrier = topActionsBarrier;
    this.topMargin = topMargin;
    this.userPhotoPreview = userPhotoPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModernVerificationActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModernVerificationActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout parameters suited to
    // that parent. attachment happens only below, and attachToParent set to true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_modern_verification_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModernVerificationActivityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; the ID of that view is reported below.
    int id;
    missingId: {
      // findChildViewById is generic, so the cast to each declared type happens at the assignment.
      // A layout that declares a different class under one of these IDs fails with
      // ClassCastException rather than with the missing-view exception.
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottom_margin;
      Guideline bottomMargin = ViewBindings.findChildViewById(rootView, id);
      if (bottomMargin == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      Button confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.confirm_screen;
      Group confirmScreen = ViewBindings.findChildViewById(rootView, id);
      if (confirmScreen == null) {
        break missingId;
      }

      id = R.id.contact_text;
      TextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.end_margin;
      Guideline endMargin = ViewBindings.findChildViewById(rootView, id);
      if (endMargin == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // RoundedImageView comes from an external library. The layout must declare this class, or a
      // subclass of it, under each of the three rounded-image IDs.
      id = R.id.photo_gesture;
      RoundedImageView photoGesture = ViewBindings.findChildViewById(rootView, id);
      if (photoGesture == null) {
        break missingId;
      }

      id = R.id.photo_gesture_preview;
      RoundedImageView photoGesturePreview = ViewBindings.findChildViewById(rootView, id);
      if (photoGesturePreview == null) {
        break missingId;
      }

      id = R.id.previews;
      Flow previews = ViewBindings.findChildViewById(rootView, id);
      if (previews == null) {
        break missingId;
      }

      id = R.id.rules_container;
      LinearLayout rulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rulesContainer == null) {
        break missingId;
      }

      id = R.id.start_margin;
      Guideline startMargin = ViewBindings.findChildViewById(rootView, id);
      if (startMargin == null) {
        break missingId;
      }

      // The two Group lookups are independent. Either one missing stops binding, whichever is
      // reached first in this sequence.
      id = R.id.start_screen;
      Group startScreen = ViewBindings.findChildViewById(rootView, id);
      if (startScreen == null) {
        break missingId;
      }

      id = R.id.take_photo_btn;
      Button takePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoBtn == null) {
        break missingId;
      }

      id = R.id.text_container;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_actions_barrier;
      Barrier topActionsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topActionsBarrier == null) {
        break missingId;
      }

      id = R.id.top_margin;
      Guideline topMargin = ViewBindings.findChildViewById(rootView, id);
      if (topMargin == null) {
        break missingId;
      }

      // This is the last check. Only when it passes are all twenty-one views known to be non-null.
      id = R.id.user_photo_preview;
      RoundedImageView userPhotoPreview = ViewBindings.findChildViewById(rootView, id);
      if (userPhotoPreview == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout only now, so any missing child is reported
      // before a wrong root type would be.
      return new ActivityModernVerificationActivityBinding((ConstraintLayout) rootView, backBtn,
          bottomMargin, closeBtn, confirmBtn, confirmScreen, contactText, description, endMargin,
          footerText, photoGesture, photoGesturePreview, previews, rulesContainer, startMargin,
          startScreen, takePhotoBtn, textContainer, title, topActionsBarrier, topMargin,
          userPhotoPreview);
    }
    // getResourceName returns the full name in package:type/entry form, so the message names the
    // ID's entry, such as title, together with its package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
