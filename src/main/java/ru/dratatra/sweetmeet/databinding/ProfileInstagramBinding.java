/*
 * Binds the profile Instagram section to typed fields: a LinearLayout holding a connect offer with
 * its button, a divider, and a photo area made of a view pager, a page indicator and a progress
 * bar. The inflate overloads produce the tree and hand it to bind. bind finds each child in order,
 * wraps the divider in its own nested binding, and passes everything to the private constructor.
 * The root is exposed both through getRoot and as profileInstagramRootContainer.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.viewpagerindicator.UnderlinePageIndicator;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.AutoheightViewPager;

public final class ProfileInstagramBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView profileInstagramConnectButton;

  @NonNull
  public final FrameLayout profileInstagramConnectOfferContainer;

  /**
   * Holds a nested binding instead of a view, so the divider's parts are reached through this
   * object. It is built from the view found under profile_instagram_divider.
   */
  @NonNull
  public final DefaultSelectableDividerBinding profileInstagramDivider;

  @NonNull
  public final LinearLayout profileInstagramPhotoContainer;

  @NonNull
  public final UnderlinePageIndicator profileInstagramPhotoIndicator;

  @NonNull
  public final ProgressBar profileInstagramPhotoPreloader;

  @NonNull
  public final AutoheightViewPager profileInstagramPhotoViewPager;

  /**
   * The same object as rootView, set from the cast root instead of an id lookup.
   */
  @NonNull
  public final LinearLayout profileInstagramRootContainer;

  private ProfileInstagramBinding(@NonNull LinearLayout rootView,
      @NonNull TextView profileInstagramConnectButton,
      @NonNull FrameLayout profileInstagramConnectOfferContainer,
      @NonNull DefaultSelectableDividerBinding profileInstagramDivider,
      @NonNull LinearLayout profileInstagramPhotoContainer,
      @NonNull UnderlinePageIndicator profileInstagramPhotoIndicator,
      @NonNull ProgressBar profileInstagramPhotoPreloader,
      @NonNull AutoheightViewPager profileInstagramPhotoViewPager,
      @NonNull LinearLayout profileInstagramRootContainer) {
    this.rootView = rootView;
    this.profileInstagramConnectButton = profileInstagramConnectButton;
    this.profileInstagramConnectOfferContainer = profileInstagramConnectOfferContainer;
    this.profileInstagramDivider = profileInstagramDivider;
    this.profileInstagramPhotoContainer = profileInstagramPhotoContainer;
    this.profileInstagramPhotoIndicator = profileInstagramPhotoIndicator;
    this.profileInstagramPhotoPreloader = profileInstagramPhotoPreloader;
    this.profileInstagramPhotoViewPager = profileInstagramPhotoViewPager;
    this.profileInstagramRootContainer = profileInstagramRootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no parent layout params and must be attached by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params; attach is false, so the returned view is the
    // layout root that bind casts. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.profile_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileInstagramBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.profile_instagram_connect_button;
      TextView profileInstagramConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (profileInstagramConnectButton == null) {
        break missingId;
      }

      id = R.id.profile_instagram_connect_offer_container;
      FrameLayout profileInstagramConnectOfferContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileInstagramConnectOfferContainer == null) {
        break missingId;
      }

      id = R.id.profile_instagram_divider;
      // The divider is found as a plain View and only then given to
      // DefaultSelectableDividerBinding.bind. A missing divider is therefore reported here by id,
      // and anything inside it is left to the nested bind call.
      View profileInstagramDivider = ViewBindings.findChildViewById(rootView, id);
      if (profileInstagramDivider == null) {
        break missingId;
      }
      DefaultSelectableDividerBinding binding_profileInstagramDivider = DefaultSelectableDividerBinding.bind(profileInstagramDivider);

      id = R.id.profile_instagram_photo_container;
      LinearLayout profileInstagramPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileInstagramPhotoContainer == null) {
        break missingId;
      }

      id = R.id.profile_instagram_photo_indicator;
      UnderlinePageIndicator profileInstagramPhotoIndicator = ViewBindings.findChildViewById(rootView, id);
      if (profileInstagramPhotoIndicator == null) {
        break missingId;
      }

      id = R.id.profile_instagram_photo_preloader;
      ProgressBar profileInstagramPhotoPreloader = ViewBindings.findChildViewById(rootView, id);
      if (profileInstagramPhotoPreloader == null) {
        break missingId;
      }

      id = R.id.profile_instagram_photo_view_pager;
      AutoheightViewPager profileInstagramPhotoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (profileInstagramPhotoViewPager == null) {
        break missingId;
      }

      // The cast adds no null check and leaves id unchanged. A root that is not a LinearLayout
      // throws ClassCastException even after every child was found.
      LinearLayout profileInstagramRootContainer = (LinearLayout) rootView;

      return new ProfileInstagramBinding((LinearLayout) rootView, profileInstagramConnectButton,
          profileInstagramConnectOfferContainer, binding_profileInstagramDivider,
          profileInstagramPhotoContainer, profileInstagramPhotoIndicator,
          profileInstagramPhotoPreloader, profileInstagramPhotoViewPager,
          profileInstagramRootContainer);
    }
    // Only a break reaches this point, with id holding the first lookup that came back null. For
    // example, if both the indicator and the view pager were absent, the message names
    // profile_instagram_photo_indicator, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
