/*
 * Binds the dialog_likes_for_vip layout. The RelativeLayout root holds a header, a container, a
 * LinearLayout cta, a divider, a title, a subtitle and a dismiss text. inflate builds the tree and
 * calls bind, which finds the seven children by id in order. bind either stores them in a new
 * instance or throws NullPointerException with the name of the first id not found. The header
 * reuses the great_move_header id but is typed as a FrameLayout, unlike the LinearLayout of the
 * same id in the great-move binding.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class DialogLikesForVipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares the id great_move_header with the great-move dialog; bind searches only inside this
   * layout's root, so it finds this layout's own header.
   */
  @NonNull
  public final FrameLayout greatMoveHeader;

  @NonNull
  public final RelativeLayout likesForVipContainer;

  @NonNull
  public final LinearLayout likesForVipCta;

  @NonNull
  public final ImageView likesForVipDivider;

  @NonNull
  public final TextView likesForVipSubtitle;

  @NonNull
  public final TextView likesForVipTitle;

  @NonNull
  public final TextView likesPopupDismiss;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private DialogLikesForVipBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout greatMoveHeader, @NonNull RelativeLayout likesForVipContainer,
      @NonNull LinearLayout likesForVipCta, @NonNull ImageView likesForVipDivider,
      @NonNull TextView likesForVipSubtitle, @NonNull TextView likesForVipTitle,
      @NonNull TextView likesPopupDismiss) {
    this.rootView = rootView;
    this.greatMoveHeader = greatMoveHeader;
    this.likesForVipContainer = likesForVipContainer;
    this.likesForVipCta = likesForVipCta;
    this.likesForVipDivider = likesForVipDivider;
    this.likesForVipSubtitle = likesForVipSubtitle;
    this.likesForVipTitle = likesForVipTitle;
    this.likesPopupDismiss = likesPopupDismiss;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLikesForVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so no parent-derived layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLikesForVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attachment is the manual addView below, which
    // throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_likes_for_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout with all seven ids, each of the declared class; a class
   * mismatch throws ClassCastException at the assignment.
   */
  @NonNull
  public static DialogLikesForVipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // If the header is found but likes_for_vip_container is absent, id holds
      // R.id.likes_for_vip_container when the block is left, and no later id is looked up.
      id = R.id.great_move_header;
      FrameLayout greatMoveHeader = ViewBindings.findChildViewById(rootView, id);
      if (greatMoveHeader == null) {
        break missingId;
      }

      id = R.id.likes_for_vip_container;
      RelativeLayout likesForVipContainer = ViewBindings.findChildViewById(rootView, id);
      if (likesForVipContainer == null) {
        break missingId;
      }

      id = R.id.likes_for_vip_cta;
      LinearLayout likesForVipCta = ViewBindings.findChildViewById(rootView, id);
      if (likesForVipCta == null) {
        break missingId;
      }

      id = R.id.likes_for_vip_divider;
      ImageView likesForVipDivider = ViewBindings.findChildViewById(rootView, id);
      if (likesForVipDivider == null) {
        break missingId;
      }

      id = R.id.likes_for_vip_subtitle;
      TextView likesForVipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (likesForVipSubtitle == null) {
        break missingId;
      }

      id = R.id.likes_for_vip_title;
      TextView likesForVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (likesForVipTitle == null) {
        break missingId;
      }

      // Last lookup; only if this succeeds does bind build the instance.
      id = R.id.likes_popup_dismiss;
      TextView likesPopupDismiss = ViewBindings.findChildViewById(rootView, id);
      if (likesPopupDismiss == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout fails this cast even when all children
      // exist.
      return new DialogLikesForVipBinding((RelativeLayout) rootView, greatMoveHeader,
          likesForVipContainer, likesForVipCta, likesForVipDivider, likesForVipSubtitle,
          likesForVipTitle, likesPopupDismiss);
    }
    // Reports the resource name of the failing id, which is the last value assigned to id before
    // the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
