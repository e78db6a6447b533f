/*
 * Gives typed access to the views of the activity_buy_want_here layout, rooted at a
 * HackyDrawerLayout with an app bar, content frame, main content and toolbar. inflate creates the
 * tree and passes its root to bind. bind looks up four children by id and takes the root itself as
 * drawerLayout, throwing if any child is absent. The private constructor fills final fields only
 * after every lookup has succeeded.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public final class ActivityBuyWantHereBinding implements ViewBinding {
  /**
   * Private root, shared with drawerLayout and returned by getRoot.
   */
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Always the same instance as the root, because bind assigns it by casting rootView.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBuyWantHereBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout contentFrame,
      @NonNull HackyDrawerLayout drawerLayout, @NonNull RelativeLayout mainContent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyWantHereBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and its XML layout params go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyWantHereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the new root even when a parent is
    // supplied. Attachment is done manually afterwards.
    View root = inflater.inflate(R.layout.activity_buy_want_here, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyWantHereBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup jumps past the return to the throw, and id names the view that was missing.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // Descendant lookup cannot return the root, so the drawer layout is cast from rootView,
      // which throws ClassCastException if the root has another type.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.main_content;
      RelativeLayout mainContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All four looked-up views are non-null here, and the root is passed both as rootView and as
      // drawerLayout.
      return new ActivityBuyWantHereBinding((HackyDrawerLayout) rootView, appBar, contentFrame,
          drawerLayout, mainContent, toolbar);
    }
    // For example, a missing app_bar yields a message ending with a name of the form
    // package:id/app_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
