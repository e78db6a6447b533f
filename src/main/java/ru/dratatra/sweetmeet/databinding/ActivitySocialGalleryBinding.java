/*
 * Binds the activity_social_gallery layout, an AppBarLayout with a Toolbar plus a FrameLayout
 * container, to typed final fields under a FrameLayout root. inflate builds the tree and calls
 * bind, which looks up the three views by id. It constructs the binding only when all three are
 * present.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;

public final class ActivitySocialGalleryBinding implements ViewBinding {
  /**
   * The inflated root, cast to FrameLayout in bind. Any other root type throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout socialGalleryContainer;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySocialGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout socialGalleryContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.socialGalleryContainer = socialGalleryContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, a given parent only supplies LayoutParams. The optional addView
    // below attaches the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_social_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialGalleryBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported after the block.
    int id;
    // id is set just before each lookup, so when a lookup returns null the break leaves it naming
    // that view. For example, a layout without toolbar leaves id equal to R.id.toolbar.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches beneath rootView, and a view with the right id but an unrelated
      // class throws ClassCastException here.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.social_gallery_container;
      FrameLayout socialGalleryContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialGalleryContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so every field is non-null.
      return new ActivitySocialGalleryBinding((FrameLayout) rootView, appBar,
          socialGalleryContainer, toolbar);
    }
    // Turns the failed id into its resource name for the message. An id unknown to these resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
