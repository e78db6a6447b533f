/*
 * Binds the views of R.layout.activity_gift, a screen rooted in a HackyDrawerLayout with an app
 * bar, toolbar, tab strip, pager and preloader frame, to typed final fields. inflate builds the
 * tree and passes the root to bind. bind looks up seven ids in a fixed order, takes the drawer
 * from the root itself, and throws a NullPointerException naming the first id it cannot find. The
 * tab layout and the pager are only exposed here; this class does not link them.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public final class ActivityGiftBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout coinsBoxInToolbarHolder;

  /**
   * Same reference as the private root that getRoot returns.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final FrameLayout preloader;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Called only from bind once every lookup has succeeded, so no field is ever null.
   */
  private ActivityGiftBinding(@NonNull HackyDrawerLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout coinsBoxInToolbarHolder, @NonNull HackyDrawerLayout drawerLayout,
      @NonNull RelativeLayout mainContent, @NonNull FrameLayout preloader,
      @NonNull TabLayout tablayout, @NonNull Toolbar toolbar, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coinsBoxInToolbarHolder = coinsBoxInToolbarHolder;
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
    this.preloader = preloader;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off even when a parent is given, so parent only supplies layout params;
    // if attaching is asked for, it follows through addView and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id the error names when several views are missing: app_bar
      // is checked first and viewpager last.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.coins_box_in_toolbar_holder;
      FrameLayout coinsBoxInToolbarHolder = ViewBindings.findChildViewById(rootView, id);
      if (coinsBoxInToolbarHolder == null) {
        break missingId;
      }

      // The drawer is the root itself; a root of another type makes this cast throw
      // ClassCastException instead of the missing-view error.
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

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The generic lookup casts the found view to ViewPager2, so an element with this id but
      // another class fails with ClassCastException.
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityGiftBinding((HackyDrawerLayout) rootView, appBar, coinsBoxInToolbarHolder,
          drawerLayout, mainContent, preloader, tablayout, toolbar, viewpager);
    }
    // id still holds the id of the lookup that broke out, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
