/*
 * Binds the views of the fragment_my_profile layout to typed final fields. inflate builds the
 * layout and passes it to bind, which finds each required child by id in a fixed order, throws on
 * the first missing one, and otherwise builds the binding with the root cast to FrameLayout.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import ru.dratatra.sweetmeet.widget.GameCardTabletRootLayout;

public final class FragmentMyProfileBinding implements ViewBinding {
  /**
   * Same object that getRoot() returns; it comes from a cast in bind, not from a lookup.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton myProfileAddPhotoButton;

  @NonNull
  public final FrameLayout myProfileBottomShadowView;

  @NonNull
  public final FrameLayout myProfileContentView;

  @NonNull
  public final FrameLayout myProfileDefaultPlaceholderView;

  @NonNull
  public final TextView myProfilePagerIndicatorTextView;

  @NonNull
  public final FrameLayout myProfilePhotoContainer;

  @NonNull
  public final UnderlinePageIndicator myProfilePhotoPageIndicator;

  @NonNull
  public final ViewPager myProfilePhotoViewPager;

  @NonNull
  public final ScrollView myProfileScrollView;

  /**
   * Typed as the app's own GameCardTabletRootLayout, so the view found under this id must be that
   * class or a subclass of it.
   */
  @NonNull
  public final GameCardTabletRootLayout myProfileTabletRootLayout;

  /**
   * Private, so bind is the only way to create an instance, and each argument has already passed
   * its null check.
   */
  private FragmentMyProfileBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton myProfileAddPhotoButton,
      @NonNull FrameLayout myProfileBottomShadowView, @NonNull FrameLayout myProfileContentView,
      @NonNull FrameLayout myProfileDefaultPlaceholderView,
      @NonNull TextView myProfilePagerIndicatorTextView,
      @NonNull FrameLayout myProfilePhotoContainer,
      @NonNull UnderlinePageIndicator myProfilePhotoPageIndicator,
      @NonNull ViewPager myProfilePhotoViewPager, @NonNull ScrollView myProfileScrollView,
      @NonNull GameCardTabletRootLayout myProfileTabletRootLayout) {
    this.rootView = rootView;
    this.myProfileAddPhotoButton = myProfileAddPhotoButton;
    this.myProfileBottomShadowView = myProfileBottomShadowView;
    this.myProfileContentView = myProfileContentView;
    this.myProfileDefaultPlaceholderView = myProfileDefaultPlaceholderView;
    this.myProfilePagerIndicatorTextView = myProfilePagerIndicatorTextView;
    this.myProfilePhotoContainer = myProfilePhotoContainer;
    this.myProfilePhotoPageIndicator = myProfilePhotoPageIndicator;
    this.myProfilePhotoViewPager = myProfilePhotoViewPager;
    this.myProfileScrollView = myProfileScrollView;
    this.myProfileTabletRootLayout = myProfileTabletRootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached and gets no container layout params.
   */
  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false, so the inflater can use parent to build layout params
    // while still returning the new view itself, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    // parent must be non-null when attachToParent is true; the view is added before bind, so a
    // failed lookup still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must return a view, or this throws NullPointerException naming the first id that
   * is missing; all lookups succeeding is the only path to a binding.
   */
  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.my_profile_add_photo_button;
      // The generic return type means a view with this id but of another class throws
      // ClassCastException at the assignment instead of giving null.
      FloatingActionButton myProfileAddPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAddPhotoButton == null) {
        break missingId;
      }

      id = R.id.my_profile_bottom_shadow_view;
      FrameLayout myProfileBottomShadowView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileBottomShadowView == null) {
        break missingId;
      }

      id = R.id.my_profile_content_view;
      FrameLayout myProfileContentView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileContentView == null) {
        break missingId;
      }

      id = R.id.my_profile_default_placeholder_view;
      FrameLayout myProfileDefaultPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileDefaultPlaceholderView == null) {
        break missingId;
      }

      id = R.id.my_profile_pager_indicator_text_view;
      TextView myProfilePagerIndicatorTextView = ViewBindings.findChildViewById(rootView, id);
      if (myProfilePagerIndicatorTextView == null) {
        break missingId;
      }

      id = R.id.my_profile_photo_container;
      FrameLayout myProfilePhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (myProfilePhotoContainer == null) {
        break missingId;
      }

      id = R.id.my_profile_photo_page_indicator;
      UnderlinePageIndicator myProfilePhotoPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (myProfilePhotoPageIndicator == null) {
        break missingId;
      }

      id = R.id.my_profile_photo_view_pager;
      ViewPager myProfilePhotoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (myProfilePhotoViewPager == null) {
        break missingId;
      }

      id = R.id.my_profile_scroll_view;
      ScrollView myProfileScrollView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileScrollView == null) {
        break missingId;
      }

      id = R.id.my_profile_tablet_root_layout;
      GameCardTabletRootLayout myProfileTabletRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (myProfileTabletRootLayout == null) {
        break missingId;
      }

      // The cast is done only after all ten lookups pass, so a root that is not a FrameLayout
      // throws ClassCastException here, not an error about a missing view.
      return new FragmentMyProfileBinding((FrameLayout) rootView, myProfileAddPhotoButton,
          myProfileBottomShadowView, myProfileContentView, myProfileDefaultPlaceholderView,
          myProfilePagerIndicatorTextView, myProfilePhotoContainer, myProfilePhotoPageIndicator,
          myProfilePhotoViewPager, myProfileScrollView, myProfileTabletRootLayout);
    }
    // id still holds the id that failed. Example: if my_profile_content_view and
    // my_profile_scroll_view are both absent, only my_profile_content_view is named, because its
    // break comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
