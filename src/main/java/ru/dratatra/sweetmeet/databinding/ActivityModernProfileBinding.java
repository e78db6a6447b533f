/*
 * Holds typed references to the four required children of the profile layout, whose root is a
 * RelativeLayout. The inflate overloads inflate that layout and pass the result to bind. bind
 * checks each child in turn and builds the holder only when all four are found; otherwise it
 * throws with the name of the first absent ID.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.prototypes.base.view.LocalNotificationView;

public final class ActivityModernProfileBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to RelativeLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout baseNotificationContainer;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout inlineAdsContainer;

  @NonNull
  public final LocalNotificationView localNotification;

  private ActivityModernProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout baseNotificationContainer, @NonNull FrameLayout contentFrame,
      @NonNull FrameLayout inlineAdsContainer, @NonNull LocalNotificationView localNotification) {
    this.rootView = rootView;
    this.baseNotificationContainer = baseNotificationContainer;
    this.contentFrame = contentFrame;
    this.inlineAdsContainer = inlineAdsContainer;
    this.localNotification = localNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModernProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModernProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root view layout
    // parameters suited to that parent without attaching it. addView below attaches it only when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_modern_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModernProfileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; the ID of that view is reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order. For example, if content_frame and local_notification are
      // both absent, only content_frame appears in the exception message.
      id = R.id.base_notification_container;
      FrameLayout baseNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseNotificationContainer == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.inline_ads_container;
      FrameLayout inlineAdsContainer = ViewBindings.findChildViewById(rootView, id);
      if (inlineAdsContainer == null) {
        break missingId;
      }

      id = R.id.local_notification;
      LocalNotificationView localNotification = ViewBindings.findChildViewById(rootView, id);
      if (localNotification == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a missing child is reported before a
      // wrong root type would be.
      return new ActivityModernProfileBinding((RelativeLayout) rootView, baseNotificationContainer,
          contentFrame, inlineAdsContainer, localNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
