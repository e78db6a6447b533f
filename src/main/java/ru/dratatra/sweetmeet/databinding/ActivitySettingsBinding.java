/*
 * Wraps the activity_settings layout in typed fields: the app bar, the toolbar and its title text,
 * the content frame, main content, a counter-indicator view, and the drawer that is the root.
 * inflate creates the view tree and passes the root to bind. bind finds each child by id in a
 * fixed order and either returns a fully populated binding or throws a NullPointerException naming
 * the first id it could not find. The root must be a HackyDrawerLayout.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final HackyDrawerLayout drawerLayout;

  /**
   * Typed as plain View, so callers get only View methods without casting.
   */
  @NonNull
  public final View indicatorCountersInMenu;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final TextView settingsToolbarTitleTextView;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySettingsBinding(@NonNull HackyDrawerLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout contentFrame, @NonNull HackyDrawerLayout drawerLayout,
      @NonNull View indicatorCountersInMenu, @NonNull RelativeLayout mainContent,
      @NonNull TextView settingsToolbarTitleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.indicatorCountersInMenu = indicatorCountersInMenu;
    this.mainContent = mainContent;
    this.settingsToolbarTitleTextView = settingsToolbarTitleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root is unattached; the caller is responsible for adding it to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than parent; parent
    // only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    // parent is dereferenced here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Six lookups run in order, and the first null breaks out with id still set to that view; e.g.
    // if only indicator_counters_in_menu is missing, the checks of app_bar and content_frame pass
    // and the error names indicator_counters_in_menu.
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

      // Taken from the root by cast, with no null check, since the drawer is the view passed in.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.indicator_counters_in_menu;
      View indicatorCountersInMenu = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCountersInMenu == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.settings_toolbar_title_text_view;
      TextView settingsToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((HackyDrawerLayout) rootView, appBar, contentFrame,
          drawerLayout, indicatorCountersInMenu, mainContent, settingsToolbarTitleTextView, toolbar);
    }
    // Turns the numeric id into its package-qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
