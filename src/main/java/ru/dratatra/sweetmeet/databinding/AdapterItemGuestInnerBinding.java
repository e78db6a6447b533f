/*
 * Binds one guest-list entry, a LinearLayout, to public final fields. These hold the guest's
 * image, name, info and link texts, a VIP indicator and the entry's own container. inflate builds
 * the layout and passes it to bind, which resolves the children in a fixed order and throws naming
 * the first missing id; the private constructor stores what was found.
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

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class AdapterItemGuestInnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SimpleDraweeView guestsItemUserImage;

  @NonNull
  public final TextView guestsItemUserInfo;

  @NonNull
  public final TextView guestsItemUserLink;

  @NonNull
  public final TextView guestsItemUserName;

  /**
   * Same object as rootView: bind fills it from the root itself, not from a child lookup.
   */
  @NonNull
  public final LinearLayout guestsItemWrapper;

  @NonNull
  public final ImageView vipIndicator;

  private AdapterItemGuestInnerBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDraweeView guestsItemUserImage, @NonNull TextView guestsItemUserInfo,
      @NonNull TextView guestsItemUserLink, @NonNull TextView guestsItemUserName,
      @NonNull LinearLayout guestsItemWrapper, @NonNull ImageView vipIndicator) {
    this.rootView = rootView;
    this.guestsItemUserImage = guestsItemUserImage;
    this.guestsItemUserInfo = guestsItemUserInfo;
    this.guestsItemUserLink = guestsItemUserLink;
    this.guestsItemUserName = guestsItemUserName;
    this.guestsItemWrapper = guestsItemWrapper;
    this.vipIndicator = vipIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemGuestInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemGuestInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the entry; a given parent supplies only layout
    // params.
    View root = inflater.inflate(R.layout.adapter_item_guest_inner, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemGuestInnerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.guests_item_user_image;
      // Lookups run image, info, link, name, then vip_indicator; a layout missing only the
      // indicator passes the first four and the wrapper cast before failing.
      SimpleDraweeView guestsItemUserImage = ViewBindings.findChildViewById(rootView, id);
      if (guestsItemUserImage == null) {
        break missingId;
      }

      id = R.id.guests_item_user_info;
      TextView guestsItemUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (guestsItemUserInfo == null) {
        break missingId;
      }

      id = R.id.guests_item_user_link;
      TextView guestsItemUserLink = ViewBindings.findChildViewById(rootView, id);
      if (guestsItemUserLink == null) {
        break missingId;
      }

      id = R.id.guests_item_user_name;
      TextView guestsItemUserName = ViewBindings.findChildViewById(rootView, id);
      if (guestsItemUserName == null) {
        break missingId;
      }

      // findChildViewById searches only beneath rootView, so the wrapper, which is the root
      // itself, is taken by cast. A root that is not a LinearLayout throws ClassCastException
      // here, before vip_indicator is checked.
      LinearLayout guestsItemWrapper = (LinearLayout) rootView;

      id = R.id.vip_indicator;
      ImageView vipIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vipIndicator == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as guestsItemWrapper.
      return new AdapterItemGuestInnerBinding((LinearLayout) rootView, guestsItemUserImage,
          guestsItemUserInfo, guestsItemUserLink, guestsItemUserName, guestsItemWrapper,
          vipIndicator);
    }
    // Names the failing lookup by its full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
