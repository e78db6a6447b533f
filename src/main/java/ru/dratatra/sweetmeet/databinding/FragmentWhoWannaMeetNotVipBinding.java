/*
 * Binds the non-VIP variant of the who-wanna-meet layout, rooted in a LinearLayout, to fifteen
 * typed view fields. inflate creates the tree and calls bind. bind searches the root's descendants
 * for each required id in turn and stops at the first one that is absent. When every lookup
 * succeeds, the views go to the private constructor in the same order they were found, and the
 * binding exposes them as final public fields. The image fields are Fresco SimpleDraweeView
 * instances, loaded through that library rather than set as plain bitmaps.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class FragmentWhoWannaMeetNotVipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView whoWannaMeetNotVipCounterTextView;

  @NonNull
  public final Button wwmActivateVipActionView;

  /**
   * First of two images in the avatar-and-counter group, which is separate from the three-image
   * avatars group further down.
   */
  @NonNull
  public final SimpleDraweeView wwmAvatarAndCounterFirstAvatarImageView;

  @NonNull
  public final SimpleDraweeView wwmAvatarAndCounterSecondAvatarImageView;

  /**
   * Container for the two-avatar-and-counter group; hiding it leaves the child image fields bound
   * but not on screen.
   */
  @NonNull
  public final RelativeLayout wwmAvatarsAndCounterContainer;

  @NonNull
  public final LinearLayout wwmAvatarsContainer;

  /**
   * First of three images in the avatars group, held in wwmAvatarsContainer.
   */
  @NonNull
  public final SimpleDraweeView wwmAvatarsFirstAvatarImageView;

  @NonNull
  public final SimpleDraweeView wwmAvatarsSecondAvatarImageView;

  @NonNull
  public final SimpleDraweeView wwmAvatarsThirdAvatarImageView;

  /**
   * Typed as TextView rather than Button. A Button in the layout would still match, because Button
   * extends TextView.
   */
  @NonNull
  public final TextView wwmBuyForCoinsActionView;

  /**
   * These empty-state ids also appear in the list layouts' bindings. Each binding resolves them
   * only inside its own inflated tree.
   */
  @NonNull
  public final FrameLayout wwmListEmpty;

  @NonNull
  public final FrameLayout wwmListEmptyNoPhoto;

  @NonNull
  public final FrameLayout wwmNotVipActionViewContainer;

  @NonNull
  public final RelativeLayout wwmNotVipContent;

  /**
   * A ProgressBar under its own id, distinct from the progressBar id used by the list layouts.
   */
  @NonNull
  public final ProgressBar wwmNotVipPreloader;

  /**
   * Five parameters are SimpleDraweeView and three are FrameLayout. Swapping two of the same type
   * still compiles but binds the wrong view, so keep this order in step with the call in bind.
   */
  private FragmentWhoWannaMeetNotVipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView whoWannaMeetNotVipCounterTextView, @NonNull Button wwmActivateVipActionView,
      @NonNull SimpleDraweeView wwmAvatarAndCounterFirstAvatarImageView,
      @NonNull SimpleDraweeView wwmAvatarAndCounterSecondAvatarImageView,
      @NonNull RelativeLayout wwmAvatarsAndCounterContainer,
      @NonNull LinearLayout wwmAvatarsContainer,
      @NonNull SimpleDraweeView wwmAvatarsFirstAvatarImageView,
      @NonNull SimpleDraweeView wwmAvatarsSecondAvatarImageView,
      @NonNull SimpleDraweeView wwmAvatarsThirdAvatarImageView,
      @NonNull TextView wwmBuyForCoinsActionView, @NonNull FrameLayout wwmListEmpty,
      @NonNull FrameLayout wwmListEmptyNoPhoto, @NonNull FrameLayout wwmNotVipActionViewContainer,
      @NonNull RelativeLayout wwmNotVipContent, @NonNull ProgressBar wwmNotVipPreloader) {
    this.rootView = rootView;
    this.whoWannaMeetNotVipCounterTextView = whoWannaMeetNotVipCounterTextView;
    this.wwmActivateVipActionView = wwmActivateVipActionView;
    this.wwmAvatarAndCounterFirstAvatarImageView = wwmAvatarAndCounterFirstAvatarImageView;
    this.wwmAvatarAndCounterSecondAvatarImageView = wwmAvatarAndCounterSecondAvatarImageView;
    this.wwmAvatarsAndCounterContainer = wwmAvatarsAndCounterContainer;
    this.wwmAvatarsContainer = wwmAvatarsContainer;
    this.wwmAvatarsFirstAvatarImageView = wwmAvatarsFirstAvatarImageView;
    this.wwmAvatarsSecondAvatarImageView = wwmAvatarsSecondAvatarImageView;
    this.wwmAvatarsThirdAvatarImageView = wwmAvatarsThirdAvatarImageView;
    this.wwmBuyForCoinsActionView = wwmBuyForCoinsActionView;
    this.wwmListEmpty = wwmListEmpty;
    this.wwmListEmptyNoPhoto = wwmListEmptyNoPhoto;
    this.wwmNotVipActionViewContainer = wwmNotVipActionViewContainer;
    this.wwmNotVipContent = wwmNotVipContent;
    this.wwmNotVipPreloader = wwmNotVipPreloader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhoWannaMeetNotVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters from the layout file are not applied against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhoWannaMeetNotVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false so that bind receives the inflated LinearLayout
    // itself. When attaching, the root is added to the parent by hand right after. A true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_who_wanna_meet_not_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhoWannaMeetNotVipBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of name. If both wwm_avatars_container and
      // wwm_not_vip_preloader are missing, only wwm_avatars_container is reported.
      id = R.id.who_wanna_meet_not_vip_counter_text_view;
      TextView whoWannaMeetNotVipCounterTextView = ViewBindings.findChildViewById(rootView, id);
      if (whoWannaMeetNotVipCounterTextView == null) {
        break missingId;
      }

      id = R.id.wwm_activate_vip_action_view;
      Button wwmActivateVipActionView = ViewBindings.findChildViewById(rootView, id);
      if (wwmActivateVipActionView == null) {
        break missingId;
      }

      id = R.id.wwm_avatar_and_counter_first_avatar_image_view;
      // The generic lookup takes its type from the variable. If a different view class sits under
      // this id, the failure is a ClassCastException at this assignment, not the missing-view
      // exception.
      SimpleDraweeView wwmAvatarAndCounterFirstAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (wwmAvatarAndCounterFirstAvatarImageView == null) {
        break missingId;
      }

      id = R.id.wwm_avatar_and_counter_second_avatar_image_view;
      SimpleDraweeView wwmAvatarAndCounterSecondAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (wwmAvatarAndCounterSecondAvatarImageView == null) {
        break missingId;
      }

      id = R.id.wwm_avatars_and_counter_container;
      RelativeLayout wwmAvatarsAndCounterContainer = ViewBindings.findChildViewById(rootView, id);
      if (wwmAvatarsAndCounterContainer == null) {
        break missingId;
      }

      id = R.id.wwm_avatars_container;
      LinearLayout wwmAvatarsContainer = ViewBindings.findChildViewById(rootView, id);
      if (wwmAvatarsContainer == null) {
        break missingId;
      }

      id = R.id.wwm_avatars_first_avatar_image_view;
      SimpleDraweeView wwmAvatarsFirstAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (wwmAvatarsFirstAvatarImageView == null) {
        break missingId;
      }

      id = R.id.wwm_avatars_second_avatar_image_view;
      SimpleDraweeView wwmAvatarsSecondAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (wwmAvatarsSecondAvatarImageView == null) {
        break missingId;
      }

      id = R.id.wwm_avatars_third_avatar_image_view;
      SimpleDraweeView wwmAvatarsThirdAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (wwmAvatarsThirdAvatarImageView == null) {
        break missingId;
      }

      id = R.id.wwm_buy_for_coins_action_view;
      TextView wwmBuyForCoinsActionView = ViewBindings.findChildViewById(rootView, id);
      if (wwmBuyForCoinsActionView == null) {
        break missingId;
      }

      id = R.id.wwm_list_empty;
      FrameLayout wwmListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (wwmListEmpty == null) {
        break missingId;
      }

      id = R.id.wwm_list_empty_no_photo;
      FrameLayout wwmListEmptyNoPhoto = ViewBindings.findChildViewById(rootView, id);
      if (wwmListEmptyNoPhoto == null) {
        break missingId;
      }

      id = R.id.wwm_not_vip_action_view_container;
      FrameLayout wwmNotVipActionViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (wwmNotVipActionViewContainer == null) {
        break missingId;
      }

      id = R.id.wwm_not_vip_content;
      RelativeLayout wwmNotVipContent = ViewBindings.findChildViewById(rootView, id);
      if (wwmNotVipContent == null) {
        break missingId;
      }

      id = R.id.wwm_not_vip_preloader;
      ProgressBar wwmNotVipPreloader = ViewBindings.findChildViewById(rootView, id);
      if (wwmNotVipPreloader == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all fifteen
      // lookups have passed.
      return new FragmentWhoWannaMeetNotVipBinding((LinearLayout) rootView,
          whoWannaMeetNotVipCounterTextView, wwmActivateVipActionView,
          wwmAvatarAndCounterFirstAvatarImageView, wwmAvatarAndCounterSecondAvatarImageView,
          wwmAvatarsAndCounterContainer, wwmAvatarsContainer, wwmAvatarsFirstAvatarImageView,
          wwmAvatarsSecondAvatarImageView, wwmAvatarsThirdAvatarImageView,
          wwmBuyForCoinsActionView, wwmListEmpty, wwmListEmptyNoPhoto,
          wwmNotVipActionViewContainer, wwmNotVipContent, wwmNotVipPreloader);
    }
    // This line is reached only through break, so id is the first missing one. getResourceName
    // gives a package-qualified name such as one ending in id/wwm_not_vip_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
