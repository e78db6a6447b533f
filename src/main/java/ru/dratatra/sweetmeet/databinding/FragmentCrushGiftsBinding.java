/*
 * Connects the views of the fragment_crush_gifts layout to typed fields. inflate builds the tree
 * from that layout and passes its root to bind. bind finds fourteen child views by id, all of
 * which are required. The fields form two parallel sets, one with a crush prefix and one with a
 * crush_new prefix, each with an avatar, a button, a price, a rewarded-price row and a title.
 * There are also a Lottie animation view, a reply container and an avatar container. The first
 * missing id makes bind throw, so a returned holder always has every field set.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;

public final class FragmentCrushGiftsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot and cast to RelativeLayout by bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * RoundedImageView comes from the makeramen roundedimageview library; each of the two avatar
   * fields must match that type exactly or bind's assignment throws.
   */
  @NonNull
  public final RoundedImageView crushAvatar;

  @NonNull
  public final RelativeLayout crushAvatarContainer;

  @NonNull
  public final Button crushBtn;

  /**
   * LottieAnimationView comes from the Airbnb Lottie library; this field only holds the view, and
   * any animation is started by callers.
   */
  @NonNull
  public final LottieAnimationView crushBtnAnim;

  @NonNull
  public final RoundedImageView crushNewAvatar;

  @NonNull
  public final Button crushNewBtn;

  @NonNull
  public final RelativeLayout crushNewContainer;

  @NonNull
  public final TextView crushNewPrice;

  /**
   * A LinearLayout, unlike the TextView prices; bind's cast fails if the layout gives this id to
   * another view type.
   */
  @NonNull
  public final LinearLayout crushNewRewardedPrice;

  @NonNull
  public final TextView crushNewTitle;

  @NonNull
  public final TextView crushPrice;

  @NonNull
  public final RelativeLayout crushReplyContainer;

  @NonNull
  public final LinearLayout crushRewardedPrice;

  @NonNull
  public final TextView crushTitle;

  /**
   * The constructor is private, so the only way to get an instance is through bind, after all
   * fourteen lookups have succeeded.
   */
  private FragmentCrushGiftsBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView crushAvatar, @NonNull RelativeLayout crushAvatarContainer,
      @NonNull Button crushBtn, @NonNull LottieAnimationView crushBtnAnim,
      @NonNull RoundedImageView crushNewAvatar, @NonNull Button crushNewBtn,
      @NonNull RelativeLayout crushNewContainer, @NonNull TextView crushNewPrice,
      @NonNull LinearLayout crushNewRewardedPrice, @NonNull TextView crushNewTitle,
      @NonNull TextView crushPrice, @NonNull RelativeLayout crushReplyContainer,
      @NonNull LinearLayout crushRewardedPrice, @NonNull TextView crushTitle) {
    this.rootView = rootView;
    this.crushAvatar = crushAvatar;
    this.crushAvatarContainer = crushAvatarContainer;
    this.crushBtn = crushBtn;
    this.crushBtnAnim = crushBtnAnim;
    this.crushNewAvatar = crushNewAvatar;
    this.crushNewBtn = crushNewBtn;
    this.crushNewContainer = crushNewContainer;
    this.crushNewPrice = crushNewPrice;
    this.crushNewRewardedPrice = crushNewRewardedPrice;
    this.crushNewTitle = crushNewTitle;
    this.crushPrice = crushPrice;
    this.crushReplyContainer = crushReplyContainer;
    this.crushRewardedPrice = crushRewardedPrice;
    this.crushTitle = crushTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCrushGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCrushGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent, while parent's
    // layout params still apply.
    View root = inflater.inflate(R.layout.fragment_crush_gifts, parent, false);
    // When attachToParent is true, parent is used without a null check, so callers must supply
    // one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCrushGiftsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The lookups follow the order of the fields. For example, if crush_new_price and crush_title
    // are both missing, the first eight lookups succeed and crush_new_price alone is reported,
    // because the break skips the remaining checks.
    missingId: {
      id = R.id.crush_avatar;
      RoundedImageView crushAvatar = ViewBindings.findChildViewById(rootView, id);
      if (crushAvatar == null) {
        break missingId;
      }

      id = R.id.crush_avatar_container;
      RelativeLayout crushAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (crushAvatarContainer == null) {
        break missingId;
      }

      id = R.id.crush_btn;
      Button crushBtn = ViewBindings.findChildViewById(rootView, id);
      if (crushBtn == null) {
        break missingId;
      }

      id = R.id.crush_btn_anim;
      // The generic lookup is cast to LottieAnimationView on assignment, so a plain view under
      // this id throws ClassCastException here.
      LottieAnimationView crushBtnAnim = ViewBindings.findChildViewById(rootView, id);
      if (crushBtnAnim == null) {
        break missingId;
      }

      id = R.id.crush_new_avatar;
      RoundedImageView crushNewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (crushNewAvatar == null) {
        break missingId;
      }

      id = R.id.crush_new_btn;
      Button crushNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (crushNewBtn == null) {
        break missingId;
      }

      id = R.id.crush_new_container;
      RelativeLayout crushNewContainer = ViewBindings.findChildViewById(rootView, id);
      if (crushNewContainer == null) {
        break missingId;
      }

      id = R.id.crush_new_price;
      TextView crushNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (crushNewPrice == null) {
        break missingId;
      }

      id = R.id.crush_new_rewarded_price;
      LinearLayout crushNewRewardedPrice = ViewBindings.findChildViewById(rootView, id);
      if (crushNewRewardedPrice == null) {
        break missingId;
      }

      id = R.id.crush_new_title;
      TextView crushNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (crushNewTitle == null) {
        break missingId;
      }

      id = R.id.crush_price;
      TextView crushPrice = ViewBindings.findChildViewById(rootView, id);
      if (crushPrice == null) {
        break missingId;
      }

      id = R.id.crush_reply_container;
      RelativeLayout crushReplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (crushReplyContainer == null) {
        break missingId;
      }

      id = R.id.crush_rewarded_price;
      LinearLayout crushRewardedPrice = ViewBindings.findChildViewById(rootView, id);
      if (crushRewardedPrice == null) {
        break missingId;
      }

      id = R.id.crush_title;
      TextView crushTitle = ViewBindings.findChildViewById(rootView, id);
      if (crushTitle == null) {
        break missingId;
      }

      // The root is taken as the holder's root with only a cast, so a top view that is not a
      // RelativeLayout throws ClassCastException even after all fourteen lookups succeed.
      return new FragmentCrushGiftsBinding((RelativeLayout) rootView, crushAvatar,
          crushAvatarContainer, crushBtn, crushBtnAnim, crushNewAvatar, crushNewBtn,
          crushNewContainer, crushNewPrice, crushNewRewardedPrice, crushNewTitle, crushPrice,
          crushReplyContainer, crushRewardedPrice, crushTitle);
    }
    // Turns the id left by the break into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
