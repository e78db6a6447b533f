/*
 * Exposes the views of the activity_settings_feedback layout through typed fields: the app bar,
 * the toolbar, toolbar title text, the content frame, main content and the drawer root. inflate
 * builds the tree and calls bind, which finds each child by id and throws a NullPointerException
 * naming the first one it cannot find, so a returned binding has no null fields. bind casts the
 * root to HackyDrawerLayout, so any other root type fails.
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

public final class ActivitySettingsFeedbackBinding implements ViewBinding {
  /**
   * Same instance as drawerLayout; kept private and exposed through getRoot.
   */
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
  public final TextView settingsFeedbackToolbarTitleTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, reached only from bind once every lookup has returned non-null.
   */
  private ActivitySettingsFeedbackBinding(@NonNull HackyDrawerLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FrameLayout contentFrame,
      @NonNull HackyDrawerLayout drawerLayout, @NonNull RelativeLayout mainContent,
      @NonNull TextView settingsFeedbackToolbarTitleTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.mainContent = mainContent;
    this.settingsFeedbackToolbarTitleTextView = settingsFeedbackToolbarTitleTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so root is always the layout root; the optional parent
    // contributes only layout params here.
    View root = inflater.inflate(R.layout.activity_settings_feedback, parent, false);
    // Precondition: parent is non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsFeedbackBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    // Checks run app_bar, content_frame, main_content, the title text, then toolbar; the first
    // null breaks with id naming it, so with the title text missing the toolbar is never looked
    // up.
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

      // The root itself serves as the drawer, so there is nothing to look up or null-check.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.settings_feedback_toolbar_title_text_view;
      TextView settingsFeedbackToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFeedbackToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySettingsFeedbackBinding((HackyDrawerLayout) rootView, appBar, contentFrame,
          drawerLayout, mainContent, settingsFeedbackToolbarTitleTextView, toolbar);
    }
    // Only reached via a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
