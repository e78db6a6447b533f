/*
 * Binds the activity_modern_filter layout, whose root is a FrameLayout, to fields for its app bar,
 * content frame, toolbar title text and up arrow. inflate creates the layout and hands its root to
 * bind. bind checks five ids in order and throws on the first one it cannot find.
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

import com.google.android.material.appbar.AppBarLayout;

import ru.dratatra.sweetmeet.R;

public final class ActivityModernFilterBinding implements ViewBinding {
  /**
   * Root of the layout; getRoot returns it with its FrameLayout type, so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView filterToolbarTitleTextView;

  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final ImageView upBackArrow;

  private ActivityModernFilterBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull FrameLayout contentFrame, @NonNull TextView filterToolbarTitleTextView,
      @NonNull RelativeLayout mainContent, @NonNull ImageView upBackArrow) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.filterToolbarTitleTextView = filterToolbarTitleTextView;
    this.mainContent = mainContent;
    this.upBackArrow = upBackArrow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModernFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view has no layout params from a container until someone
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModernFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the layout root itself; attaching to parent happens on
    // the next lines, and parent must not be null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_modern_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModernFilterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow a fixed order, so when several views are absent only the first in that order,
    // starting with app_bar, is reported.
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

      id = R.id.filter_toolbar_title_text_view;
      TextView filterToolbarTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (filterToolbarTitleTextView == null) {
        break missingId;
      }

      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.up_back_arrow;
      ImageView upBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (upBackArrow == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if bind is given a root of another type,
      // though only after all five children were found.
      return new ActivityModernFilterBinding((FrameLayout) rootView, appBar, contentFrame,
          filterToolbarTitleTextView, mainContent, upBackArrow);
    }
    // For example, a layout without up_back_arrow passes the first four checks and the message
    // names the up_back_arrow id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
