/*
 * Binds the activity_instagram_login layout, whose root is a FrameLayout, to typed references for
 * its WebView and ProgressBar. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up each child by ID and either builds the binding or throws an exception naming
 * the first ID it could not find. The constructor is private, so these static methods are the only
 * way to get an instance.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityInstagramLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webViewInstagramLogin;

  @NonNull
  public final ProgressBar webViewInstagramPreloader;

  private ActivityInstagramLoginBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webViewInstagramLogin, @NonNull ProgressBar webViewInstagramPreloader) {
    this.rootView = rootView;
    this.webViewInstagramLogin = webViewInstagramLogin;
    this.webViewInstagramPreloader = webViewInstagramPreloader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInstagramLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstagramLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters. The
    // addView below does the attaching, which means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_instagram_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInstagramLoginBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception naming its ID.
    int id;
    missingId: {
      // The checks run in this order, so if both views are absent the exception names
      // web_view_instagram_login.
      id = R.id.web_view_instagram_login;
      WebView webViewInstagramLogin = ViewBindings.findChildViewById(rootView, id);
      if (webViewInstagramLogin == null) {
        break missingId;
      }

      id = R.id.web_view_instagram_preloader;
      ProgressBar webViewInstagramPreloader = ViewBindings.findChildViewById(rootView, id);
      if (webViewInstagramPreloader == null) {
        break missingId;
      }

      // The layout's root must be a FrameLayout; any other root type throws ClassCastException
      // here instead of returning.
      return new ActivityInstagramLoginBinding((FrameLayout) rootView,
          webViewInstagramLogin, webViewInstagramPreloader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
