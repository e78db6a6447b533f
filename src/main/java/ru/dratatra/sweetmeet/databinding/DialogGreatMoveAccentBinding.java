/*
 * Binds the dialog_great_move_accent layout to eleven typed view fields plus the root. inflate
 * builds the tree from the layout resource and calls bind. bind looks up ten children by id in a
 * fixed order and takes greatMoveRoot from the root itself. It then builds an instance, or throws
 * NullPointerException naming the first id it could not find. The header is typed as a
 * LinearLayout here, while the likes-for-VIP binding reads the same great_move_header id as a
 * FrameLayout, so each layout fixes the class for its own view with that id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class DialogGreatMoveAccentBinding implements ViewBinding {
  /**
   * Holds the same object as greatMoveRoot, since both come from the one rootView given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView greatMoveClose;

  @NonNull
  public final RelativeLayout greatMoveContainer;

  @NonNull
  public final LinearLayout greatMoveCta;

  @NonNull
  public final TextView greatMoveDismiss;

  @NonNull
  public final ImageView greatMoveDivider;

  @NonNull
  public final LinearLayout greatMoveHeader;

  @NonNull
  public final RoundedImageView greatMoveMyAva;

  @NonNull
  public final RoundedImageView greatMoveOtherAva;

  /**
   * Not found by id: bind fills it by casting rootView, so it is always the same object getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout greatMoveRoot;

  @NonNull
  public final TextView greatMoveSubtitle;

  @NonNull
  public final TextView greatMoveTitle;

  /**
   * Only bind calls this, after every lookup succeeded, so no parameter arrives null.
   */
  private DialogGreatMoveAccentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView greatMoveClose, @NonNull RelativeLayout greatMoveContainer,
      @NonNull LinearLayout greatMoveCta, @NonNull TextView greatMoveDismiss,
      @NonNull ImageView greatMoveDivider, @NonNull LinearLayout greatMoveHeader,
      @NonNull RoundedImageView greatMoveMyAva, @NonNull RoundedImageView greatMoveOtherAva,
      @NonNull RelativeLayout greatMoveRoot, @NonNull TextView greatMoveSubtitle,
      @NonNull TextView greatMoveTitle) {
    this.rootView = rootView;
    this.greatMoveClose = greatMoveClose;
    this.greatMoveContainer = greatMoveContainer;
    this.greatMoveCta = greatMoveCta;
    this.greatMoveDismiss = greatMoveDismiss;
    this.greatMoveDivider = greatMoveDivider;
    this.greatMoveHeader = greatMoveHeader;
    this.greatMoveMyAva = greatMoveMyAva;
    this.greatMoveOtherAva = greatMoveOtherAva;
    this.greatMoveRoot = greatMoveRoot;
    this.greatMoveSubtitle = greatMoveSubtitle;
    this.greatMoveTitle = greatMoveTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGreatMoveAccentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; with no parent the root gets no layout params generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGreatMoveAccentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching happens in the next step and
    // throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_great_move_accent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding all ten ids, each view of the declared class, or a
   * ClassCastException or NullPointerException results.
   */
  @NonNull
  public static DialogGreatMoveAccentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // If great_move_close is present but great_move_container is not, the block exits with id
      // equal to R.id.great_move_container, the message names it, and no later lookup runs.
      id = R.id.great_move_close;
      ImageView greatMoveClose = ViewBindings.findChildViewById(rootView, id);
      if (greatMoveClose == null) {
        break missingId;
      }

      id = R.id.great_move_container;
      RelativeLayout greatMoveContainer = ViewBindings.findChildViewById(rootView, id);
      if (greatMoveContainer == null) {
        break missingId;
      }

      id = R.id.great_move_cta;
      LinearLayout greatMoveCta = ViewBindings.findChildViewById(rootView, id);
      if (greatMoveCta == null) {
        break missingId;
      }

      id = R.id.great_move_dismiss;
      TextView greatMoveDismiss = ViewBindings.findChildViewById(rootView, id);
      if (greatMoveDismiss == null) {
        break missingId;
      }

      id = R.id.great_move_divider;
      ImageView greatMoveDivider = ViewBindings.findChildViewById(rootView, id);
      if (greatMoveDivider == null) {
        break missingId;
      }

      id = R.id.great_move_header;
      // A view with this id that is not a LinearLayout throws ClassCastException at this
      // assignment rather than yielding null.
      LinearLayout greatMoveHeader = ViewBindings.findChildViewById(rootView, id);
      if (greatMoveHeader == null) {
        break missingId;
      }

      id = R.id.great_move_my_ava;
      RoundedImageView greatMoveMyAva = ViewBindings.findChildViewById(rootView, id);
      if (greatMoveMyAva == null) {
        break missingId;
      }

      id = R.id.great_move_other_ava;
      RoundedImageView greatMoveOtherAva = ViewBindings.findChildViewById(rootView, id);
      if (greatMoveOtherAva == null) {
        break missingId;
      }

      // No null check is needed because the root is cast, not searched for. A root that is not a
      // RelativeLayout throws ClassCastException here, before the subtitle and title are checked.
      RelativeLayout greatMoveRoot = (RelativeLayout) rootView;

      id = R.id.great_move_subtitle;
      TextView greatMoveSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (greatMoveSubtitle == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, every public field has a value.
      id = R.id.great_move_title;
      TextView greatMoveTitle = ViewBindings.findChildViewById(rootView, id);
      if (greatMoveTitle == null) {
        break missingId;
      }

      // rootView is passed both as the private root and, through greatMoveRoot, as a public field.
      return new DialogGreatMoveAccentBinding((RelativeLayout) rootView, greatMoveClose,
          greatMoveContainer, greatMoveCta, greatMoveDismiss, greatMoveDivider, greatMoveHeader,
          greatMoveMyAva, greatMoveOtherAva, greatMoveRoot, greatMoveSubtitle, greatMoveTitle);
    }
    // Maps the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
