/*
 * Binds the activity_profile layout to typed fields, split into required and optional views. Bind
 * looks up every id in a fixed order but stops with a NullPointerException only when
 * content_frame, main_content or toolbar is missing. The other lookups may yield null and are
 * stored as they are, so their fields are @Nullable. The root is cast to HackyDrawerLayout and
 * serves both as getRoot's result and as drawerLayout.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public final class ActivityProfileBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @Nullable
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * The same object as rootView, not a separate child; bind fills it from the cast root.
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @Nullable
  public final FrameLayout inlineAdsContainer;

  @NonNull
  public final RelativeLayout mainContent;

  @Nullable
  public final FrameLayout profileActionButtonsContainer;

  @Nullable
  public final LinearLayout profileFirstActionButtonsContainer;

  @Nullable
  public final FloatingActionButton profileGiftActionButton;

  @Nullable
  public final FloatingActionButton profileLikeActionButton;

  @Nullable
  public final LinearLayout profileSecondActionButtonsContainer;

  @Nullable
  public final FloatingActionButton profileSecondaryActionButton;

  @Nullable
  public final FloatingActionButton profileSendMessageActionButton;

  @NonNull
  public final Toolbar toolbar;

  @Nullable
  public final CollapsingToolbarLayout toolbarLayout;

  private ActivityProfileBinding(@NonNull HackyDrawerLayout rootView, @Nullable AppBarLayout appBar,
      @NonNull FrameLayout contentFrame, @NonNull HackyDrawerLayout drawerLayout,
      @Nullable FrameLayout inlineAdsContainer, @NonNull RelativeLayout mainContent,
      @Nullable FrameLayout profileActionButtonsContainer,
      @Nullable LinearLayout profileFirstActionButtonsContainer,
      @Nullable FloatingActionButton profileGiftActionButton,
      @Nullable FloatingActionButton profileLikeActionButton,
      @Nullable LinearLayout profileSecondActionButtonsContainer,
      @Nullable FloatingActionButton profileSecondaryActionButton,
      @Nullable FloatingActionButton profileSendMessageActionButton, @NonNull Toolbar toolbar,
      @Nullable CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.inlineAdsContainer = inlineAdsContainer;
    this.mainContent = mainContent;
    this.profileActionButtonsContainer = profileActionButtonsContainer;
    this.profileFirstActionButtonsContainer = profileFirstActionButtonsContainer;
    this.profileGiftActionButton = profileGiftActionButton;
    this.profileLikeActionButton = profileLikeActionButton;
    this.profileSecondActionButtonsContainer = profileSecondActionButtonsContainer;
    this.profileSecondaryActionButton = profileSecondaryActionButton;
    this.profileSendMessageActionButton = profileSendMessageActionButton;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten here even though no check follows; a break only ever happens right after
      // a required id is set, so the error path never reports an optional one.
      id = R.id.app_bar;
      // No null check: a missing app_bar leaves this null, and bind carries on.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The drawer is the root itself, so this cast runs before main_content is checked; a root of
      // another type that has content_frame throws ClassCastException here rather than the
      // missing-view error.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.inline_ads_container;
      FrameLayout inlineAdsContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      // The action-button lookups from here through profile_send_message_action_button are all
      // unchecked, so any of them may be null independently, including a button whose container
      // was found.
      id = R.id.profile_action_buttons_container;
      FrameLayout profileActionButtonsContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.profile_first_action_buttons_container;
      LinearLayout profileFirstActionButtonsContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.profile_gift_action_button;
      FloatingActionButton profileGiftActionButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.profile_like_action_button;
      FloatingActionButton profileLikeActionButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.profile_second_action_buttons_container;
      LinearLayout profileSecondActionButtonsContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.profile_secondary_action_button;
      FloatingActionButton profileSecondaryActionButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.profile_send_message_action_button;
      FloatingActionButton profileSendMessageActionButton = ViewBindings.findChildViewById(rootView, id);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      // Example: if toolbar alone is absent, content_frame and main_content pass, id ends as
      // R.id.toolbar, and the exception names it, even if optional lookups in between returned
      // null.
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);

      // The root is cast a second time, so drawerLayout and rootView end up holding the same
      // reference.
      return new ActivityProfileBinding((HackyDrawerLayout) rootView, appBar, contentFrame,
          drawerLayout, inlineAdsContainer, mainContent, profileActionButtonsContainer,
          profileFirstActionButtonsContainer, profileGiftActionButton, profileLikeActionButton,
          profileSecondActionButtonsContainer, profileSecondaryActionButton,
          profileSendMessageActionButton, toolbar, toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the required id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
