/*
 * Wraps the fragment_profile_new layout so that callers reach its views through typed final fields
 * instead of repeated id lookups. Both inflate overloads build the view tree and hand it to bind,
 * and bind can also be called on a tree inflated elsewhere. bind finds each required child by id
 * in a fixed order and wraps the included private-photo view in a LayoutPrivatePhotosBinding. It
 * calls the private constructor only after all twenty-four lookups have succeeded. The first
 * absent id ends the work with a NullPointerException naming it, so a partly filled instance is
 * never returned.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.viewpagerindicator.UnderlinePageIndicator;

import ru.dratatra.sweetmeet.R;

/**
 * Every field is final and set once by the private constructor, and only bind calls that
 * constructor, so each instance holds views that passed the id checks.
 */
public final class FragmentProfileNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * FrameLayout; the cast at the end of bind is what makes that type hold.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pageIndicatorContainer;

  @NonNull
  public final FrameLayout photosContainer;

  /**
   * Holds the LayoutPrivatePhotosBinding built from the view found under private_photo_container,
   * not that raw view itself.
   */
  @NonNull
  public final LayoutPrivatePhotosBinding privatePhotoContainer;

  @NonNull
  public final ImageView profileEmptyAvatar;

  @NonNull
  public final LinearLayout profileFirstActionButtonsContainer;

  @NonNull
  public final FloatingActionButton profileGiftActionButton;

  @NonNull
  public final FloatingActionButton profileGiftActionButtonAlt;

  @NonNull
  public final ViewPager profileImages;

  @NonNull
  public final FloatingActionButton profileLikeActionButton;

  @NonNull
  public final FloatingActionButton profileLikeActionButtonAlt;

  @NonNull
  public final FloatingActionButton profileMessageSecondaryActionButtonAlt;

  @NonNull
  public final LinearLayout profilePagerAltControlsContainer;

  @NonNull
  public final LinearLayout profilePagerAltSecondaryControlsContainer;

  @NonNull
  public final TextView profilePagerIndicatorTextView;

  @NonNull
  public final TextView profilePagerIndicatorTextView2;

  /**
   * Only the reference is stored here; nothing in this class connects the indicator to
   * profileImages, so any pairing with the pager is left to the caller.
   */
  @NonNull
  public final UnderlinePageIndicator profilePhotoPageIndicator;

  @NonNull
  public final LinearLayout profileSecondActionButtonsContainer;

  @NonNull
  public final FloatingActionButton profileSecondaryActionButton;

  @NonNull
  public final FloatingActionButton profileSecondaryActionButtonAlt;

  @NonNull
  public final FloatingActionButton profileSendActionButtonAlt;

  @NonNull
  public final FloatingActionButton profileSendMessageActionButton;

  @NonNull
  public final TextView profileUserId;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout topMask;

  /**
   * Pure assignment with no null checks, relying on bind to have made them. Parameters follow
   * field declaration order, so adding a view means changing the field list, this signature, these
   * assignments and the constructor call in bind together.
   */
  private FragmentProfileNewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pageIndicatorContainer, @NonNull FrameLayout photosContainer,
      @NonNull LayoutPrivatePhotosBinding privatePhotoContainer,
      @NonNull ImageView profileEmptyAvatar,
      @NonNull LinearLayout profileFirstActionButtonsContainer,
      @NonNull FloatingActionButton profileGiftActionButton,
      @NonNull FloatingActionButton profileGiftActionButtonAlt, @NonNull ViewPager profileImages,
      @NonNull FloatingActionButton profileLikeActionButton,
      @NonNull FloatingActionButton profileLikeActionButtonAlt,
      @NonNull FloatingActionButton profileMessageSecondaryActionButtonAlt,
      @NonNull LinearLayout profilePagerAltControlsContainer,
      @NonNull LinearLayout profilePagerAltSecondaryControlsContainer,
      @NonNull TextView profilePagerIndicatorTextView, @NonNull TextView profilePagerIndicatorTextView2,
      @NonNull UnderlinePageIndicator profilePhotoPageIndicator,
      @NonNull LinearLayout profileSecondActionButtonsContainer,
      @NonNull FloatingActionButton profileSecondaryActionButton,
      @NonNull FloatingActionButton profileSecondaryActionButtonAlt,
      @NonNull FloatingActionButton profileSendActionButtonAlt,
      @NonNull FloatingActionButton profileSendMessageActionButton,
      @NonNull TextView profileUserId, @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout topMask) {
    this.rootView = rootView;
    this.pageIndicatorContainer = pageIndicatorContainer;
    this.photosContainer = photosContainer;
    this.privatePhotoContainer = privatePhotoContainer;
    this.profileEmptyAvatar = profileEmptyAvatar;
    this.profileFirstActionButtonsContainer = profileFirstActionButtonsContainer;
    this.profileGiftActionButton = profileGiftActionButton;
    this.profileGiftActionButtonAlt = profileGiftActionButtonAlt;
    this.profileImages = profileImages;
    this.profileLikeActionButton = profileLikeActionButton;
    this.profileLikeActionButtonAlt = profileLikeActionButtonAlt;
    this.profileMessageSecondaryActionButtonAlt = profileMessageSecondaryActionButtonAlt;
    this.profilePagerAltControlsContainer = profilePagerAltControlsContainer;
    this.profilePagerAltSecondaryControlsContainer = profilePagerAltSecondaryControlsContainer;
    this.profilePagerIndicatorTextView = profilePagerIndicatorTextView;
    this.profilePagerIndicatorTextView2 = profilePagerIndicatorTextView2;
    this.profilePhotoPageIndicator = profilePhotoPageIndicator;
    this.profileSecondActionButtonsContainer = profileSecondActionButtonsContainer;
    this.profileSecondaryActionButton = profileSecondaryActionButton;
    this.profileSecondaryActionButtonAlt = profileSecondaryActionButtonAlt;
    this.profileSendActionButtonAlt = profileSendActionButtonAlt;
    this.profileSendMessageActionButton = profileSendMessageActionButton;
    this.profileUserId = profileUserId;
    this.scrollView = scrollView;
    this.topMask = topMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same stored root on every call; no views are created here.
    return rootView;
  }

  @NonNull
  public static FragmentProfileNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes stay unapplied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create LayoutParams of the parent's type, while false keeps
    // root as the layout's own top view; with true, inflate would return parent, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_profile_new, parent, false);
    // Attaching is done by hand, so attachToParent true needs a non-null parent, since addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is absent the exception is thrown while root already
    // sits inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose hierarchy came from fragment_profile_new, without going through
   * inflate.
   */
  @NonNull
  public static FragmentProfileNewBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id kept for the error message.
    int id;
    // Control reaches the throw below only through a break; once all lookups succeed, the return
    // at the end of the block is the exit. Lookups stop at the first miss: if both profile_images
    // and top_mask are absent, the message names profile_images only.
    missingId: {
      id = R.id.page_indicator_container;
      // findChildViewById returns a generic result that is assigned to the declared type without a
      // check, so a view with this id but another class fails with ClassCastException instead of
      // being reported as missing.
      FrameLayout pageIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.photos_container;
      FrameLayout photosContainer = ViewBindings.findChildViewById(rootView, id);
      if (photosContainer == null) {
        break missingId;
      }

      id = R.id.private_photo_container;
      View privatePhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (privatePhotoContainer == null) {
        break missingId;
      }
      // The included view was looked up as a plain View because only the binding built from it is
      // kept; an exception from LayoutPrivatePhotosBinding.bind leaves this method directly,
      // skipping the missing-id message.
      LayoutPrivatePhotosBinding bindingPrivatePhotoContainer = LayoutPrivatePhotosBinding.bind(privatePhotoContainer);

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

      id = R.id.profile_gift_action_button_alt;
      FloatingActionButton profileGiftActionButtonAlt = ViewBindings.findChildViewById(rootView, id);
      if (profileGiftActionButtonAlt == null) {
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

      id = R.id.profile_like_action_button_alt;
      FloatingActionButton profileLikeActionButtonAlt = ViewBindings.findChildViewById(rootView, id);
      if (profileLikeActionButtonAlt == null) {
        break missingId;
      }

      id = R.id.profile_message_secondary_action_button_alt;
      FloatingActionButton profileMessageSecondaryActionButtonAlt = ViewBindings.findChildViewById(rootView, id);
      if (profileMessageSecondaryActionButtonAlt == null) {
        break missingId;
      }

      id = R.id.profile_pager_alt_controls_container;
      LinearLayout profilePagerAltControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profilePagerAltControlsContainer == null) {
        break missingId;
      }

      id = R.id.profile_pager_alt_secondary_controls_container;
      LinearLayout profilePagerAltSecondaryControlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profilePagerAltSecondaryControlsContainer == null) {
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

      id = R.id.profile_secondary_action_button_alt;
      FloatingActionButton profileSecondaryActionButtonAlt = ViewBindings.findChildViewById(rootView, id);
      if (profileSecondaryActionButtonAlt == null) {
        break missingId;
      }

      id = R.id.profile_send_action_button_alt;
      FloatingActionButton profileSendActionButtonAlt = ViewBindings.findChildViewById(rootView, id);
      if (profileSendActionButtonAlt == null) {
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
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_mask;
      FrameLayout topMask = ViewBindings.findChildViewById(rootView, id);
      if (topMask == null) {
        break missingId;
      }

      // The cast to FrameLayout is the only check on rootView's own type and runs after every
      // child lookup, so a wrong root type surfaces as ClassCastException only when all
      // twenty-four children were found.
      return new FragmentProfileNewBinding((FrameLayout) rootView, pageIndicatorContainer,
          photosContainer, bindingPrivatePhotoContainer, profileEmptyAvatar,
          profileFirstActionButtonsContainer, profileGiftActionButton, profileGiftActionButtonAlt,
          profileImages, profileLikeActionButton, profileLikeActionButtonAlt,
          profileMessageSecondaryActionButtonAlt, profilePagerAltControlsContainer,
          profilePagerAltSecondaryControlsContainer, profilePagerIndicatorTextView,
          profilePagerIndicatorTextView2, profilePhotoPageIndicator,
          profileSecondActionButtonsContainer, profileSecondaryActionButton,
          profileSecondaryActionButtonAlt, profileSendActionButtonAlt, profileSendMessageActionButton,
          profileUserId, scrollView, topMask);
    }
    // getResourceName gives the full package:type/entry form, for example one ending in
    // id/top_mask when the last lookup fails; an id unknown to these resources makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null is what lets bind and both inflate overloads
    // promise a non-null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
