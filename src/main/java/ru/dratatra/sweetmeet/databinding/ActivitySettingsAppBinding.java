/*
 * Binds the activity_settings_app layout: a drawer-layout root holding an app bar, a toolbar,
 * toolbar title text, a content frame and main content. Callers either inflate it or hand an
 * already inflated root to bind, then read the public final fields; bind is the only caller of the
 * private constructor. A missing child ends binding with a NullPointerException that names its
 * resource, and a root of another type fails the HackyDrawerLayout cast.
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

public final class ActivitySettingsAppBinding implements ViewBinding {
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
  public final TextView settingsAppToolbarTitleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes the root twice, as rootView and drawerLayout; bind passes the same instance for both.
   */
  private ActivitySettingsAppBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout contentFrame,
      @NonNull HackyDrawerLayout drawerLayout, @NonNull RelativeLayout mainContent,
      @NonNull TextView settingsAppToolbarTitleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
    this.settingsAppToolbarTitleTextView = settingsAppToolbarTitleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays detached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so the returned view is always the layout root that bind needs, not the
    // parent.
    View root = inflater.inflate(R.layout.activity_settings_app, parent, false);
    // A null parent with attachToParent true fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsAppBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Each step records its id before the lookup, so a break leaves the failing id for the message
    // below; with app_bar present but content_frame absent, the error names content_frame.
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

      // The drawer is the root view itself, so it is cast rather than searched for among the
      // children.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.settings_app_toolbar_title_text_view;
      TextView settingsAppToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsAppToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySettingsAppBinding((HackyDrawerLayout) rootView, appBar, contentFrame,
          drawerLayout, mainContent, settingsAppToolbarTitleTextView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
