/*
 * Binds the item layout view_paid_search_loading_user_one_item, whose root is a RelativeLayout, to
 * typed fields. inflate creates the layout and passes the root to bind, which looks up five
 * descendants by id and fails on the first one absent. The sixth field, paidSearchUserRoot, is not
 * looked up: it is the root view itself, so it and getRoot return the same object.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class ViewPaidSearchLoadingUserOneItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView paidSearchUserAvatar;

  @NonNull
  public final LinearLayout paidSearchUserBottomInfo;

  @NonNull
  public final TextView paidSearchUserName;

  /**
   * paidSearchUserNameContainer is a RelativeLayout here, whereas the field with the same id in
   * ViewPaidSearchUserOneItemBinding is a ConstraintLayout, so code shared between the two items
   * must not assume one type.
   */
  @NonNull
  public final RelativeLayout paidSearchUserNameContainer;

  @NonNull
  public final TextView paidSearchUserPhotoCount;

  /**
   * Same object as rootView, exposed publicly under the root's own id.
   */
  @NonNull
  public final RelativeLayout paidSearchUserRoot;

  /**
   * Private so that instances come only from bind, with rootView and paidSearchUserRoot receiving
   * the same reference.
   */
  private ViewPaidSearchLoadingUserOneItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView paidSearchUserAvatar,
      @NonNull LinearLayout paidSearchUserBottomInfo, @NonNull TextView paidSearchUserName,
      @NonNull RelativeLayout paidSearchUserNameContainer,
      @NonNull TextView paidSearchUserPhotoCount, @NonNull RelativeLayout paidSearchUserRoot) {
    this.rootView = rootView;
    this.paidSearchUserAvatar = paidSearchUserAvatar;
    this.paidSearchUserBottomInfo = paidSearchUserBottomInfo;
    this.paidSearchUserName = paidSearchUserName;
    this.paidSearchUserNameContainer = paidSearchUserNameContainer;
    this.paidSearchUserPhotoCount = paidSearchUserPhotoCount;
    this.paidSearchUserRoot = paidSearchUserRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaidSearchLoadingUserOneItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always called with attach set to false; when attachToParent is true, parent
   * must be non-null, since addView is called on it.
   */
  @NonNull
  public static ViewPaidSearchLoadingUserOneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_paid_search_loading_user_one_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout; the cast happens only after the five lookups succeed, so a
   * wrong root type surfaces as ClassCastException, not as a missing id.
   */
  @NonNull
  public static ViewPaidSearchLoadingUserOneItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paid_search_user_avatar;
      // The view with this id must be a RoundedImageView or a subclass, or the generic cast throws
      // ClassCastException.
      RoundedImageView paidSearchUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (paidSearchUserAvatar == null) {
        break missingId;
      }

      id = R.id.paid_search_user_bottom_info;
      LinearLayout paidSearchUserBottomInfo = ViewBindings.findChildViewById(rootView, id);
      if (paidSearchUserBottomInfo == null) {
        break missingId;
      }

      id = R.id.paid_search_user_name;
      TextView paidSearchUserName = ViewBindings.findChildViewById(rootView, id);
      if (paidSearchUserName == null) {
        break missingId;
      }

      id = R.id.paid_search_user_name_container;
      RelativeLayout paidSearchUserNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (paidSearchUserNameContainer == null) {
        break missingId;
      }

      id = R.id.paid_search_user_photo_count;
      TextView paidSearchUserPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (paidSearchUserPhotoCount == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for, because findChildViewById looks only
      // among the root's descendants and would not match the root's own id.
      RelativeLayout paidSearchUserRoot = (RelativeLayout) rootView;

      return new ViewPaidSearchLoadingUserOneItemBinding((RelativeLayout) rootView,
          paidSearchUserAvatar, paidSearchUserBottomInfo, paidSearchUserName,
          paidSearchUserNameContainer, paidSearchUserPhotoCount, paidSearchUserRoot);
    }
    // id holds the last id assigned, the one whose lookup failed, for example
    // paid_search_user_name when the name view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
