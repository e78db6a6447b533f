/*
 * Binds the views of the mutual_promo_activity layout to typed final fields, so callers reach them
 * without repeated lookups. Either inflate overload reads the layout and passes the resulting root
 * to bind. bind looks up each of the eleven child IDs in a fixed order and builds the binding only
 * when every one is present; otherwise it throws with the name of the first view it could not
 * find. The root must be a FrameLayout, because bind casts it to that type and getRoot returns it.
 * Fields are final, so a binding keeps the same views for its whole life.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class MutualPromoActivityBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed only through getRoot; bind fills it with the view it was
   * given, so it is the same object inflate produced.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonGift;

  @NonNull
  public final Button buttonWriteMsg;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDivider;

  @NonNull
  public final ImageView ivGeo;

  @NonNull
  public final SimpleDraweeView mutualAvatarMy;

  @NonNull
  public final SimpleDraweeView mutualAvatarOther;

  @NonNull
  public final TextView mutualSubtitle;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only place instances are made, and every argument passed here has
   * already passed its null check.
   */
  private MutualPromoActivityBinding(@NonNull FrameLayout rootView, @NonNull Button buttonGift,
      @NonNull Button buttonWriteMsg, @NonNull ConstraintLayout clMain, @NonNull ImageView ivClose,
      @NonNull ImageView ivDivider, @NonNull ImageView ivGeo,
      @NonNull SimpleDraweeView mutualAvatarMy, @NonNull SimpleDraweeView mutualAvatarOther,
      @NonNull TextView mutualSubtitle, @NonNull TextView textView4, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonGift = buttonGift;
    this.buttonWriteMsg = buttonWriteMsg;
    this.clMain = clMain;
    this.ivClose = ivClose;
    this.ivDivider = ivDivider;
    this.ivGeo = ivGeo;
    this.mutualAvatarMy = mutualAvatarMy;
    this.mutualAvatarOther = mutualAvatarOther;
    this.mutualSubtitle = mutualSubtitle;
    this.textView4 = textView4;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the layout_* attributes on the layout's root element
   * have no parent to be resolved against.
   */
  @NonNull
  public static MutualPromoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MutualPromoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be generated, while attaching is left to the
    // flag; when attachToParent is true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.mutual_promo_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The view handed to bind becomes getRoot of the result, so a caller that attached it can
    // still reach it through the binding.
    return bind(root);
  }

  @NonNull
  public static MutualPromoActivityBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step, so that after a break out of the labelled block
    // the exception can name the view that was absent.
    int id;
    // The labelled block gives a single exit: any lookup that returns null breaks out and falls
    // through to the throw, and only a complete set of views reaches the return.
    missingId: {
      id = R.id.button_gift;
      // Lookups search the descendants of rootView in this fixed order, so when several views are
      // absent the message names the earliest one; missing both iv_close and tv_title, for
      // example, reports iv_close.
      Button buttonGift = ViewBindings.findChildViewById(rootView, id);
      if (buttonGift == null) {
        break missingId;
      }

      id = R.id.button_write_msg;
      Button buttonWriteMsg = ViewBindings.findChildViewById(rootView, id);
      if (buttonWriteMsg == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_divider;
      ImageView ivDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivDivider == null) {
        break missingId;
      }

      id = R.id.iv_geo;
      ImageView ivGeo = ViewBindings.findChildViewById(rootView, id);
      if (ivGeo == null) {
        break missingId;
      }

      id = R.id.mutual_avatar_my;
      SimpleDraweeView mutualAvatarMy = ViewBindings.findChildViewById(rootView, id);
      if (mutualAvatarMy == null) {
        break missingId;
      }

      id = R.id.mutual_avatar_other;
      SimpleDraweeView mutualAvatarOther = ViewBindings.findChildViewById(rootView, id);
      if (mutualAvatarOther == null) {
        break missingId;
      }

      id = R.id.mutual_subtitle;
      TextView mutualSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mutualSubtitle == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new MutualPromoActivityBinding((FrameLayout) rootView, buttonGift, buttonWriteMsg,
          clMain, ivClose, ivDivider, ivGeo, mutualAvatarMy, mutualAvatarOther, mutualSubtitle,
          textView4, tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and itself
    // throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, at bind time, as a NullPointerException carrying the resource
    // name, instead of surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
