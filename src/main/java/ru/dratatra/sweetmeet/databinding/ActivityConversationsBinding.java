/*
 * Binds the activity_conversations layout, whose root is a HackyDrawerLayout, to typed fields for
 * an AppBarLayout, a Toolbar, a Spinner, two content FrameLayouts, a preloader frame and a
 * RelativeLayout. inflate creates the tree and delegates to bind, which resolves the ids in order
 * and throws for the first required one that is absent. second_frame is the one optional view, so
 * its field may be null. The drawerLayout field is the root itself rather than a separate child.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public final class ActivityConversationsBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final FrameLayout preloader;

  /**
   * The only nullable field. bind stores whatever the lookup returns, so callers must check it for
   * null before use.
   */
  @Nullable
  public final FrameLayout secondFrame;

  @NonNull
  public final Spinner spinnerNav;

  @NonNull
  public final Toolbar toolbar;

  private ActivityConversationsBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout contentFrame,
      @NonNull HackyDrawerLayout drawerLayout, @NonNull RelativeLayout mainContent,
      @NonNull FrameLayout preloader, @Nullable FrameLayout secondFrame,
      @NonNull Spinner spinnerNav, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
    this.preloader = preloader;
    this.secondFrame = secondFrame;
    this.spinnerNav = spinnerNav;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind casts. A
    // true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The drawer is the root view itself, which findChildViewById would not match because it
      // searches only below the root, so it is taken by cast. A root of any other type throws
      // ClassCastException here, before the remaining lookups run.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.preloader;
      FrameLayout preloader = ViewBindings.findChildViewById(rootView, id);
      if (preloader == null) {
        break missingId;
      }

      // No null check follows, so a missing second_frame never breaks out. id is overwritten by
      // the next assignment, so this id can never appear in the error message.
      id = R.id.second_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);

      id = R.id.spinner_nav;
      Spinner spinnerNav = ViewBindings.findChildViewById(rootView, id);
      if (spinnerNav == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and drawerLayout are the same instance, so getRoot and the drawerLayout field
      // return one object.
      return new ActivityConversationsBinding((HackyDrawerLayout) rootView, appBar, contentFrame,
          drawerLayout, mainContent, preloader, secondFrame, spinnerNav, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
