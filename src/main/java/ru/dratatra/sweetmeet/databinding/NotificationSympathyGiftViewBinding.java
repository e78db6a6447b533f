/*
 * Binds the notification_sympathy_gift_view layout: a RelativeLayout root holding a Button, a
 * LottieAnimationView and a title TextView. inflate creates the root and calls bind. bind looks up
 * the button, icon and title in that order and builds the binding only when all three are present.
 * Otherwise it throws, naming the first missing id.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import ru.dratatra.sweetmeet.R;

public final class NotificationSympathyGiftViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout localNotificationRoot;

  @NonNull
  public final Button notificationSympBtn;

  /**
   * Typed as LottieAnimationView, so the layout must declare this id on that view class. A plain
   * ImageView with the same id would fail with ClassCastException in bind.
   */
  @NonNull
  public final LottieAnimationView notificationSympIcon;

  @NonNull
  public final TextView notificationSympTitle;

  private NotificationSympathyGiftViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout localNotificationRoot, @NonNull Button notificationSympBtn,
      @NonNull LottieAnimationView notificationSympIcon,
      @NonNull TextView notificationSympTitle) {
    this.rootView = rootView;
    this.localNotificationRoot = localNotificationRoot;
    this.notificationSympBtn = notificationSympBtn;
    this.notificationSympIcon = notificationSympIcon;
    this.notificationSympTitle = notificationSympTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSympathyGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSympathyGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is passed only to resolve layout params. Adding to the parent is left to the branch
    // below.
    View root = inflater.inflate(R.layout.notification_sympathy_gift_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSympathyGiftViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the thrown exception.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of another type fails with
      // ClassCastException rather than with the missing-view message.
      RelativeLayout localNotificationRoot = (RelativeLayout) rootView;

      id = R.id.notification_symp_btn;
      Button notificationSympBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationSympBtn == null) {
        break missingId;
      }

      id = R.id.notification_symp_icon;
      LottieAnimationView notificationSympIcon = ViewBindings.findChildViewById(rootView, id);
      if (notificationSympIcon == null) {
        break missingId;
      }

      id = R.id.notification_symp_title;
      TextView notificationSympTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationSympTitle == null) {
        break missingId;
      }

      return new NotificationSympathyGiftViewBinding((RelativeLayout) rootView,
          localNotificationRoot, notificationSympBtn, notificationSympIcon, notificationSympTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException whose text is the prefix followed by the
    // missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
