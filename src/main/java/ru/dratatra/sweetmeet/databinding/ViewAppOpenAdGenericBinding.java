/*
 * Wraps the RelativeLayout inflated from R.layout.view_app_open_ad_generic and holds direct
 * references to its eight required child views, so callers read fields instead of searching the
 * tree. Both inflate overloads inflate the layout and hand the result to bind, which looks up each
 * child by id and only then calls the private constructor. bind is also the entry point for a view
 * tree inflated elsewhere. A successful bind means every field is non-null, while any missing
 * child stops construction with an exception naming that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ViewAppOpenAdGenericBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appOpenAdBadge;

  @NonNull
  public final FrameLayout appOpenAdContainer;

  @NonNull
  public final ImageView appOpenChevron;

  @NonNull
  public final RelativeLayout appOpenCloser;

  @NonNull
  public final TextView appOpenCounter;

  @NonNull
  public final ImageView appOpenLauncherIcn;

  @NonNull
  public final TextView appOpenName;

  @NonNull
  public final TextView appOpenTitle;

  private ViewAppOpenAdGenericBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appOpenAdBadge, @NonNull FrameLayout appOpenAdContainer,
      @NonNull ImageView appOpenChevron, @NonNull RelativeLayout appOpenCloser,
      @NonNull TextView appOpenCounter, @NonNull ImageView appOpenLauncherIcn,
      @NonNull TextView appOpenName, @NonNull TextView appOpenTitle) {
    this.rootView = rootView;
    this.appOpenAdBadge = appOpenAdBadge;
    this.appOpenAdContainer = appOpenAdContainer;
    this.appOpenChevron = appOpenChevron;
    this.appOpenCloser = appOpenCloser;
    this.appOpenCounter = appOpenCounter;
    this.appOpenLauncherIcn = appOpenLauncherIcn;
    this.appOpenName = appOpenName;
    this.appOpenTitle = appOpenTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root element's layout_ attributes are not turned into
   * LayoutParams and the caller must size the view when adding it.
   */
  @NonNull
  public static ViewAppOpenAdGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the view is added by hand instead, so parent
   * only supplies LayoutParams unless attachToParent is true; parent must then be non-null or
   * addView throws NullPointerException.
   */
  @NonNull
  public static ViewAppOpenAdGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_app_open_ad_generic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step writes its id into id before searching, so when break leaves the labeled block, id
   * holds the first id that was not found. For example, if app_open_ad_badge is found but
   * app_open_ad_container is not, the block is left at the second step and the message names
   * app_open_ad_container. ViewBindings.findChildViewById searches beneath rootView, not rootView
   * itself.
   */
  @NonNull
  public static ViewAppOpenAdGenericBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_open_ad_badge;
      TextView appOpenAdBadge = ViewBindings.findChildViewById(rootView, id);
      if (appOpenAdBadge == null) {
        break missingId;
      }

      id = R.id.app_open_ad_container;
      FrameLayout appOpenAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (appOpenAdContainer == null) {
        break missingId;
      }

      id = R.id.app_open_chevron;
      ImageView appOpenChevron = ViewBindings.findChildViewById(rootView, id);
      if (appOpenChevron == null) {
        break missingId;
      }

      id = R.id.app_open_closer;
      RelativeLayout appOpenCloser = ViewBindings.findChildViewById(rootView, id);
      if (appOpenCloser == null) {
        break missingId;
      }

      id = R.id.app_open_counter;
      TextView appOpenCounter = ViewBindings.findChildViewById(rootView, id);
      if (appOpenCounter == null) {
        break missingId;
      }

      id = R.id.app_open_launcher_icn;
      ImageView appOpenLauncherIcn = ViewBindings.findChildViewById(rootView, id);
      if (appOpenLauncherIcn == null) {
        break missingId;
      }

      id = R.id.app_open_name;
      TextView appOpenName = ViewBindings.findChildViewById(rootView, id);
      if (appOpenName == null) {
        break missingId;
      }

      id = R.id.app_open_title;
      TextView appOpenTitle = ViewBindings.findChildViewById(rootView, id);
      if (appOpenTitle == null) {
        break missingId;
      }

      return new ViewAppOpenAdGenericBinding((RelativeLayout) rootView, appOpenAdBadge,
          appOpenAdContainer, appOpenChevron, appOpenCloser, appOpenCounter, appOpenLauncherIcn,
          appOpenName, appOpenTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
