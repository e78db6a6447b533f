/*
 * Wraps the activity_welcome layout, whose root is a FrameLayout, with typed fields for an overlay
 * frame and two text views. Both inflate overloads end in bind. bind finds the three views by ID
 * in field order and returns them only when all are present; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final TextView welcomeTextLoading;

  @NonNull
  public final TextView welcomeTextUserId;

  private ActivityWelcomeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout overlay,
      @NonNull TextView welcomeTextLoading, @NonNull TextView welcomeTextUserId) {
    this.rootView = rootView;
    this.overlay = overlay;
    this.welcomeTextLoading = welcomeTextLoading;
    this.welcomeTextUserId = welcomeTextUserId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false; attaching is done by hand below, so root is
    // always the layout's own top view and never the parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips the constructor and falls through to the error path, with id
    // holding the ID whose lookup returned null.
    missingId: {
      id = R.id.overlay;
      FrameLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.welcome_text_loading;
      TextView welcomeTextLoading = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextLoading == null) {
        break missingId;
      }

      id = R.id.welcome_text_user_id;
      TextView welcomeTextUserId = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextUserId == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast fails with ClassCastException.
      return new ActivityWelcomeBinding((FrameLayout) rootView, overlay, welcomeTextLoading,
          welcomeTextUserId);
    }
    // For example, with welcome_text_user_id absent, id still holds that ID here and the message
    // ends in ":id/welcome_text_user_id".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
