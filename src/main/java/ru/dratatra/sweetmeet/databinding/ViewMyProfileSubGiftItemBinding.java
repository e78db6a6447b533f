/*
 * Binds the view_my_profile_sub_gift_item layout, a LinearLayout root holding a gift ImageView, a
 * RoundedImageView avatar and a user name TextView, to typed fields. Inflating goes through bind,
 * which fetches the three children in the order ivGift, ivUserAvatar, tvUserName. It stops at the
 * first one missing, so the error names only that id even if later ones are also absent.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewMyProfileSubGiftItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final RoundedImageView ivUserAvatar;

  @NonNull
  public final TextView tvUserName;

  private ViewMyProfileSubGiftItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGift,
      @NonNull RoundedImageView ivUserAvatar, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.ivUserAvatar = ivUserAvatar;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileSubGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileSubGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; addView below attaches the root, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.view_my_profile_sub_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyProfileSubGiftItemBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // The label lets each null check leave the block early while id still holds the id that
    // failed.
    missingId: {
      id = R.id.ivGift;
      ImageView ivGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      // Example: if ivGift exists but ivUserAvatar does not, id is R.id.ivUserAvatar when the
      // break reaches the throw, and tvUserName is never looked up.
      RoundedImageView ivUserAvatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ViewMyProfileSubGiftItemBinding((LinearLayout) rootView, ivGift, ivUserAvatar,
          tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
