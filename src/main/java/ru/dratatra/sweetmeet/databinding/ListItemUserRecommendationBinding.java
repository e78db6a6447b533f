/*
 * Wraps one inflated recommendation list row and exposes its avatar, button, avatar card, like and
 * dislike icons, name and new-marker text as typed fields. Callers either inflate the row layout
 * through inflate, which delegates to bind, or hand an already inflated row straight to bind. bind
 * looks up each required child in a fixed order and builds the holder only when all seven are
 * found; otherwise it throws, so a constructed instance never holds a null view.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class ListItemUserRecommendationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final Button btn;

  @NonNull
  public final CardView cvAvatar;

  @NonNull
  public final ImageView ivDisliked;

  @NonNull
  public final ImageView ivLiked;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tvNew;

  private ListItemUserRecommendationBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull Button btn, @NonNull CardView cvAvatar,
      @NonNull ImageView ivDisliked, @NonNull ImageView ivLiked, @NonNull TextView name,
      @NonNull TextView tvNew) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btn = btn;
    this.cvAvatar = cvAvatar;
    this.ivDisliked = ivDisliked;
    this.ivLiked = ivLiked;
    this.name = name;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemUserRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemUserRecommendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params for the root, and
    // attaching is done explicitly below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.list_item_user_recommendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemUserRecommendationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup leaves this block with id still naming that view, so the first missing
    // one in lookup order is reported; for example, if avatar is found but btn is not, id is
    // R.id.btn when control reaches the throw.
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cvAvatar;
      CardView cvAvatar = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.ivDisliked;
      ImageView ivDisliked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDisliked == null) {
        break missingId;
      }

      id = R.id.ivLiked;
      ImageView ivLiked = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLiked == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ListItemUserRecommendationBinding((LinearLayout) rootView, avatar, btn, cvAvatar,
          ivDisliked, ivLiked, name, tvNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
