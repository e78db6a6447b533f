/*
 * Binds the views of the activity_messages layout, whose root is a HackyDrawerLayout, to typed,
 * final fields. Either inflate overload builds the tree and hands its root to bind. bind looks up
 * seven required children in order and throws for the first one missing, and otherwise calls the
 * private constructor. getRoot and the drawerLayout field both refer to the root view.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.widget.HackyDrawerLayout;

public final class ActivityMessagesBinding implements ViewBinding {
  @NonNull
  private final HackyDrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Not found by ID: bind assigns the root view here, so this equals getRoot().
   */
  @NonNull
  public final HackyDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout inlineAdsContainer;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RoundedImageView toolbarOnline;

  @NonNull
  public final TextView toolbarUsername;

  @NonNull
  public final ImageView toolbarVerify;

  /**
   * Reached only from bind after all lookups succeed, so none of the fields is null.
   */
  private ActivityMessagesBinding(@NonNull HackyDrawerLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout contentFrame, @NonNull HackyDrawerLayout drawerLayout,
      @NonNull FrameLayout inlineAdsContainer, @NonNull RelativeLayout mainContent,
      @NonNull Toolbar toolbar, @NonNull RoundedImageView toolbarOnline,
      @NonNull TextView toolbarUsername, @NonNull ImageView toolbarVerify) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.drawerLayout = drawerLayout;
    this.inlineAdsContainer = inlineAdsContainer;
    this.mainContent = mainContent;
    this.toolbar = toolbar;
    this.toolbarOnline = toolbarOnline;
    this.toolbarUsername = toolbarUsername;
    this.toolbarVerify = toolbarVerify;
  }

  @Override
  @NonNull
  public HackyDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, which bind
    // requires, instead of parent. Attaching is then done separately. When attachToParent is true,
    // parent must not be null, since addView is invoked on it directly.
    View root = inflater.inflate(R.layout.activity_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessagesBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to report its ID.
    int id;
    // id is updated before every lookup. When a lookup fails, the break leaves id pointing at the
    // view that was not found, and later lookups are skipped.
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

      // The root is cast rather than looked up. A root of any other class throws
      // ClassCastException here, not the missing-view exception.
      HackyDrawerLayout drawerLayout = (HackyDrawerLayout) rootView;

      id = R.id.inline_ads_container;
      FrameLayout inlineAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (inlineAdsContainer == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_online;
      // The declared type comes from an external library. A view with this ID of a different class
      // fails the assignment cast.
      RoundedImageView toolbarOnline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOnline == null) {
        break missingId;
      }

      id = R.id.toolbar_username;
      TextView toolbarUsername = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUsername == null) {
        break missingId;
      }

      id = R.id.toolbar_verify;
      ImageView toolbarVerify = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVerify == null) {
        break missingId;
      }

      // The root is passed both as rootView and as drawerLayout.
      return new ActivityMessagesBinding((HackyDrawerLayout) rootView, appBar, contentFrame,
          drawerLayout, inlineAdsContainer, mainContent, toolbar, toolbarOnline, toolbarUsername,
          toolbarVerify);
    }
    // The numeric ID is resolved to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
