/*
 * Gives typed, final access to the views of the fragment_profile layout, among them a photo
 * ViewPager with an UnderlinePageIndicator, two indicator text views, four FloatingActionButtons
 * in two LinearLayout containers, a user id label and a ScrollView. Both inflate overloads build
 * the tree from the layout and pass its root to bind, which can also be called on a tree inflated
 * elsewhere. bind resolves fourteen required children in a fixed order and constructs the binding
 * only once all are found. The first missing one ends the call with a NullPointerException
 * carrying its resource name. Unlike the banned and hidden bindings, this one holds no nested
 * bindings, and its root is a FrameLayout.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.viewpagerindicator.UnderlinePageIndicator;

import ru.dratatra.sweetmeet.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the layout, typed as FrameLayout: getRoot returns it with that narrowed type, and bind
   * casts the passed view to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout photosContainer;

  @NonNull
  public final ImageView profileEmptyAvatar;

  @NonNull
  public final LinearLayout profileFirstActionButtonsContainer;

  @NonNull
  public final FloatingActionButton profileGiftActionButton;

  @NonNull
  public final ViewPager profileImages;

  @NonNull
  public final FloatingActionButton profileLikeActionButton;

  @NonNull
  public final TextView profilePagerIndicatorTextView;

  /**
   * A separate resource, profile_pager_indicator_text_view2; both indicator text views are
   * required, so removing either from the layout makes bind fail.
   */
  @NonNull
  public final TextView profilePagerIndicatorTextView2;

  @NonNull
  public final UnderlinePageIndicator profilePhotoPageIndicator;

  @NonNull
  public final LinearLayout profileSecondActionButtonsContainer;

  @NonNull
  public final FloatingActionButton profileSecondaryActionButton;

  @NonNull
  public final FloatingActionButton profileSendMessageActionButton;

  @NonNull
  public final TextView profileUserId;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Called only from bind after every lookup returned a non-null view, so each public field is set
   * exactly once and is never null.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout photosContainer, @NonNull ImageView profileEmptyAvatar,
      @NonNull LinearLayout profileFirstActionButtonsContainer,
      @NonNull FloatingActionButton profileGiftActionButton, @NonNull ViewPager profileImages,
      @NonNull FloatingActionButton profileLikeActionButton,
      @NonNull TextView profilePagerIndicatorTextView,
      @NonNull TextView profilePagerIndicatorTextView2,
      @NonNull UnderlinePageIndicator profilePhotoPageIndicator,
      @NonNull LinearLayout profileSecondActionButtonsContainer,
      @NonNull FloatingActionButton profileSecondaryActionButton,
      @NonNull FloatingActionButton profileSendMessageActionButton,
      @NonNull TextView profileUserId, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.photosContainer = photosContainer;
    this.profileEmptyAvatar = profileEmptyAvatar;
    this.profileFirstActionButtonsContainer = profileFirstActionButtonsContainer;
    this.profileGiftActionButton = profileGiftActionButton;
    this.profileImages = profileImages;
    this.profileLikeActionButton = profileLikeActionButton;
    this.profilePagerIndicatorTextView = profilePagerIndicatorTextView;
    this.profilePagerIndicatorTextView2 = profilePagerIndicatorTextView2;
    this.profilePhotoPageIndicator = profilePhotoPageIndicator;
    this.profileSecondActionButtonsContainer = profileSecondActionButtonsContainer;
    this.profileSecondaryActionButton = profileSecondaryActionButton;
    this.profileSendMessageActionButton = profileSendMessageActionButton;
    this.profileUserId = profileUserId;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so layout params for the root are left to whatever
   * container later receives it.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so that it returns the layout root rather than parent, which is
    // what bind expects; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // Passing true requires a non-null parent, since the root is then added with addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its resource id in id and then searches beneath rootView; a null
    // result breaks out of this block, skipping the return, so control reaches the error path with
    // id still naming the failed view.
    missingId: {
      // Lookups run in field order, so when several views are missing, only the first in this
      // order is reported.
      id = R.id.photos_container;
      FrameLayout photosContainer = ViewBindings.findChildViewById(rootView, id);
      if (photosContainer == null) {
        break missingId;
      }

      id = R.id.profile_empty_avatar;
      ImageView profileEmptyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (profileEmptyAvatar == null) {
        break missingId;
      }

      id = R.id.profile_first_action_buttons_container;
      LinearLayout profileFirstActionButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileFirstActionButtonsContainer == null) {
        break missingId;
      }

      id = R.id.profile_gift_action_button;
      FloatingActionButton profileGiftActionButton = ViewBindings.findChildViewById(rootView, id);
      if (profileGiftActionButton == null) {
        break missingId;
      }

      id = R.id.profile_images;
      ViewPager profileImages = ViewBindings.findChildViewById(rootView, id);
      if (profileImages == null) {
        break missingId;
      }

      id = R.id.profile_like_action_button;
      FloatingActionButton profileLikeActionButton = ViewBindings.findChildViewById(rootView, id);
      if (profileLikeActionButton == null) {
        break missingId;
      }

      id = R.id.profile_pager_indicator_text_view;
      TextView profilePagerIndicatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (profilePagerIndicatorTextView == null) {
        break missingId;
      }

      id = R.id.profile_pager_indicator_text_view2;
      TextView profilePagerIndicatorTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (profilePagerIndicatorTextView2 == null) {
        break missingId;
      }

      id = R.id.profile_photo_page_indicator;
      UnderlinePageIndicator profilePhotoPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (profilePhotoPageIndicator == null) {
        break missingId;
      }

      id = R.id.profile_second_action_buttons_container;
      LinearLayout profileSecondActionButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileSecondActionButtonsContainer == null) {
        break missingId;
      }

      id = R.id.profile_secondary_action_button;
      FloatingActionButton profileSecondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (profileSecondaryActionButton == null) {
        break missingId;
      }

      id = R.id.profile_send_message_action_button;
      FloatingActionButton profileSendMessageActionButton = ViewBindings.findChildViewById(rootView, id);
      if (profileSendMessageActionButton == null) {
        break missingId;
      }

      id = R.id.profile_user_id;
      TextView profileUserId = ViewBindings.findChildViewById(rootView, id);
      if (profileUserId == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; a root that is not a FrameLayout fails
      // here with ClassCastException rather than with the missing-view error.
      return new FragmentProfileBinding((FrameLayout) rootView, photosContainer, profileEmptyAvatar,
          profileFirstActionButtonsContainer, profileGiftActionButton, profileImages,
          profileLikeActionButton, profilePagerIndicatorTextView, profilePagerIndicatorTextView2,
          profilePhotoPageIndicator, profileSecondActionButtonsContainer,
          profileSecondaryActionButton, profileSendMessageActionButton, profileUserId, scrollView);
    }
    // Example: if every view except scroll_view is present, the thirteen earlier lookups pass and
    // the last one breaks. The message then reads Missing required view with ID: followed by the
    // package name and :id/scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
