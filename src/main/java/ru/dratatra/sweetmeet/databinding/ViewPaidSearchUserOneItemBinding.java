/*
 * Binds the view_paid_search_user_one_item layout, rooted in a RelativeLayout, to typed fields for
 * an avatar, name, online indicator, photo count and a call-to-action button. The inflate methods
 * inflate the layout and pass the root to bind. bind searches for seven descendants by id, stops
 * at the first one absent and throws with its resource name. paidSearchUserRoot is the root itself
 * rather than a looked-up child, so it always equals getRoot().
 * ViewPaidSearchLoadingUserOneItemBinding binds a subset of these ids, without the button and the
 * online indicator.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewPaidSearchUserOneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView paidSearchUserAvatar;

  @NonNull
  public final LinearLayout paidSearchUserBottomInfo;

  /**
   * paidSearchUserCta must be a Button in the layout, because the generic lookup casts to that
   * type.
   */
  @NonNull
  public final Button paidSearchUserCta;

  @NonNull
  public final TextView paidSearchUserName;

  /**
   * A ConstraintLayout here, unlike the RelativeLayout bound under the same id in the loading
   * item.
   */
  @NonNull
  public final ConstraintLayout paidSearchUserNameContainer;

  @NonNull
  public final ImageView paidSearchUserOnline;

  @NonNull
  public final TextView paidSearchUserPhotoCount;

  /**
   * Same object as rootView, so this field can never fail the missing-id check.
   */
  @NonNull
  public final RelativeLayout paidSearchUserRoot;

  private ViewPaidSearchUserOneItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView paidSearchUserAvatar,
      @NonNull LinearLayout paidSearchUserBottomInfo, @NonNull Button paidSearchUserCta,
      @NonNull TextView paidSearchUserName,
      @NonNull ConstraintLayout paidSearchUserNameContainer,
      @NonNull ImageView paidSearchUserOnline, @NonNull TextView paidSearchUserPhotoCount,
      @NonNull RelativeLayout paidSearchUserRoot) {
    this.rootView = rootView;
    this.paidSearchUserAvatar = paidSearchUserAvatar;
    this.paidSearchUserBottomInfo = paidSearchUserBottomInfo;
    this.paidSearchUserCta = paidSearchUserCta;
    this.paidSearchUserName = paidSearchUserName;
    this.paidSearchUserNameContainer = paidSearchUserNameContainer;
    this.paidSearchUserOnline = paidSearchUserOnline;
    this.paidSearchUserPhotoCount = paidSearchUserPhotoCount;
    this.paidSearchUserRoot = paidSearchUserRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not turned into layout params until it is
   * added to a container.
   */
  @NonNull
  public static ViewPaidSearchUserOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during inflation and, only when attachToParent is true, receives
   * the root through addView; true with a null parent throws NullPointerException.
   */
  @NonNull
  public static ViewPaidSearchUserOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_paid_search_user_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order: avatar, bottom info, button, name, container, online indicator,
   * photo count. If several are absent, only the first is reported.
   */
  @NonNull
  public static ViewPaidSearchUserOneItemBinding bind(@NonNull View rootView) {
    int id;
    // Any break below skips the constructor and lands on the exception code, with id naming the
    // failed lookup.
    missingId: {
      id = R.id.paid_search_user_avatar;
      RoundedImageView paidSearchUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (paidSearchUserAvatar == null) {
        break missingId;
      }

      id = R.id.paid_search_user_bottom_info;
      LinearLayout paidSearchUserBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (paidSearchUserBottomInfo == null) {
        break missingId;
      }

      id = R.id.paid_search_user_cta;
      Button paidSearchUserCta = ViewBindings.findChildViewById(rootView, id);
      if (paidSearchUserCta == null) {
        break missingId;
      }

      id = R.id.paid_search_user_name;
      TextView paidSearchUserName = ViewBindings.findChildViewById(rootView, id);
      if (paidSearchUserName == null) {
        break missingId;
      }

      id = R.id.paid_search_user_name_container;
      ConstraintLayout paidSearchUserNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (paidSearchUserNameContainer == null) {
        break missingId;
      }

      id = R.id.paid_search_user_online;
      ImageView paidSearchUserOnline = ViewBindings.findChildViewById(rootView, id);
      if (paidSearchUserOnline == null) {
        break missingId;
      }

      id = R.id.paid_search_user_photo_count;
      TextView paidSearchUserPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (paidSearchUserPhotoCount == null) {
        break missingId;
      }

      // The root is used as is, because findChildViewById searches only the root's descendants and
      // would not find the root by its own id.
      RelativeLayout paidSearchUserRoot = (RelativeLayout) rootView;

      return new ViewPaidSearchUserOneItemBinding((RelativeLayout) rootView, paidSearchUserAvatar,
          paidSearchUserBottomInfo, paidSearchUserCta, paidSearchUserName,
          paidSearchUserNameContainer, paidSearchUserOnline, paidSearchUserPhotoCount,
          paidSearchUserRoot);
    }
    // getResourceName produces, for example, a name ending in id/paid_search_user_cta when the
    // button is missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
