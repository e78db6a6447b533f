/*
 * Binds R.layout.view_beauty_users_one_item, a RelativeLayout root with six required children:
 * three ImageViews, two TextViews and one plain View. The static inflate methods build the view
 * tree and delegate to bind. bind resolves all six children before the private constructor runs,
 * so a returned instance never has a null field.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewBeautyUsersOneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView beautyOneItemAvatar;

  @NonNull
  public final TextView beautyOneItemDistance;

  @NonNull
  public final ImageView beautyOneItemMessageFab;

  @NonNull
  public final ImageView beautyOneItemPresentFab;

  /**
   * Declared as a plain View, so the lookup accepts any view type under beauty_one_item_status;
   * callers get only View methods without a cast.
   */
  @NonNull
  public final View beautyOneItemStatus;

  @NonNull
  public final TextView beautyOneItemUsername;

  private ViewBeautyUsersOneItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView beautyOneItemAvatar, @NonNull TextView beautyOneItemDistance,
      @NonNull ImageView beautyOneItemMessageFab, @NonNull ImageView beautyOneItemPresentFab,
      @NonNull View beautyOneItemStatus, @NonNull TextView beautyOneItemUsername) {
    this.rootView = rootView;
    this.beautyOneItemAvatar = beautyOneItemAvatar;
    this.beautyOneItemDistance = beautyOneItemDistance;
    this.beautyOneItemMessageFab = beautyOneItemMessageFab;
    this.beautyOneItemPresentFab = beautyOneItemPresentFab;
    this.beautyOneItemStatus = beautyOneItemStatus;
    this.beautyOneItemUsername = beautyOneItemUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root gets LayoutParams only when it is later added to a
   * container.
   */
  @NonNull
  public static ViewBeautyUsersOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only to build LayoutParams; the view joins parent through
   * addView only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ViewBeautyUsersOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_beauty_users_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The six lookups run in field order, and the first one that returns null decides the reported
   * id. If both distance and username are missing, the message names beauty_one_item_distance.
   * rootView must be a RelativeLayout for the final cast to succeed.
   */
  @NonNull
  public static ViewBeautyUsersOneItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.beauty_one_item_avatar;
      ImageView beautyOneItemAvatar = ViewBindings.findChildViewById(rootView, id);
      if (beautyOneItemAvatar == null) {
        break missingId;
      }

      id = R.id.beauty_one_item_distance;
      TextView beautyOneItemDistance = ViewBindings.findChildViewById(rootView, id);
      if (beautyOneItemDistance == null) {
        break missingId;
      }

      id = R.id.beauty_one_item_message_fab;
      ImageView beautyOneItemMessageFab = ViewBindings.findChildViewById(rootView, id);
      if (beautyOneItemMessageFab == null) {
        break missingId;
      }

      id = R.id.beauty_one_item_present_fab;
      ImageView beautyOneItemPresentFab = ViewBindings.findChildViewById(rootView, id);
      if (beautyOneItemPresentFab == null) {
        break missingId;
      }

      id = R.id.beauty_one_item_status;
      View beautyOneItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (beautyOneItemStatus == null) {
        break missingId;
      }

      id = R.id.beauty_one_item_username;
      TextView beautyOneItemUsername = ViewBindings.findChildViewById(rootView, id);
      if (beautyOneItemUsername == null) {
        break missingId;
      }

      return new ViewBeautyUsersOneItemBinding((RelativeLayout) rootView, beautyOneItemAvatar,
          beautyOneItemDistance, beautyOneItemMessageFab, beautyOneItemPresentFab,
          beautyOneItemStatus, beautyOneItemUsername);
    }
    // Builds the readable name of the missing id before throwing; the NullPointerException marks a
    // layout that lacks a required child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
