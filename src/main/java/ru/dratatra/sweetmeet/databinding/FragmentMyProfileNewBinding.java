/*
 * Binds the views of the fragment_my_profile_new layout to typed final fields. inflate builds the
 * layout and passes it to bind, which casts the root to FrameLayout and finds each other required
 * child by id in a fixed order. It throws on the first missing one and otherwise builds the
 * binding. The content view field is not looked up; it receives the root itself.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class FragmentMyProfileNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton myProfileAddPhotoButton;

  @NonNull
  public final FrameLayout myProfileBottomShadowView;

  /**
   * Filled by bind with the root FrameLayout, not a child, so it is the same object as getRoot()
   * returns.
   */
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
  public final NestedScrollView myProfileScrollView;

  /**
   * Private, so bind is the only way to create an instance. The first and fourth arguments are the
   * same view when called from bind.
   */
  private FragmentMyProfileNewBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton myProfileAddPhotoButton,
      @NonNull FrameLayout myProfileBottomShadowView, @NonNull FrameLayout myProfileContentView,
      @NonNull FrameLayout myProfileDefaultPlaceholderView,
      @NonNull TextView myProfilePagerIndicatorTextView,
      @NonNull FrameLayout myProfilePhotoContainer,
      @NonNull UnderlinePageIndicator myProfilePhotoPageIndicator,
      @NonNull ViewPager myProfilePhotoViewPager, @NonNull NestedScrollView myProfileScrollView) {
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
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root stays detached.
   */
  @NonNull
  public static FragmentMyProfileNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new view rather than parent; attaching is
    // done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_profile_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, checked in declaration order, with
   * the root's own id never looked up.
   */
  @NonNull
  public static FragmentMyProfileNewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.my_profile_add_photo_button;
      FloatingActionButton myProfileAddPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (myProfileAddPhotoButton == null) {
        break missingId;
      }

      id = R.id.my_profile_bottom_shadow_view;
      FrameLayout myProfileBottomShadowView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileBottomShadowView == null) {
        break missingId;
      }

      // The cast comes after two lookups. A root that is not a FrameLayout, with both of those
      // views present, throws ClassCastException here, but if either is missing the missing-view
      // exception is thrown first.
      FrameLayout rootView_ = (FrameLayout) rootView;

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
      // Declared as NestedScrollView, so a view with this id but of another class throws
      // ClassCastException at this assignment.
      NestedScrollView myProfileScrollView = ViewBindings.findChildViewById(rootView, id);
      if (myProfileScrollView == null) {
        break missingId;
      }

      // rootView_ is passed twice, for rootView and for myProfileContentView, since the content
      // view is the root.
      return new FragmentMyProfileNewBinding(rootView_, myProfileAddPhotoButton,
          myProfileBottomShadowView, rootView_, myProfileDefaultPlaceholderView,
          myProfilePagerIndicatorTextView, myProfilePhotoContainer, myProfilePhotoPageIndicator,
          myProfilePhotoViewPager, myProfileScrollView);
    }
    // id holds the id of the lookup that broke out. Example: with my_profile_photo_container
    // absent, the three checks before it have passed and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
