/*
 * Gives typed access to the fragment_support_chat_info_badge layout, whose LinearLayout root
 * contains a closer layout, a RelativeLayout container and an icon. The root also doubles as the
 * wrapper field. Both inflate overloads hand the inflated root to bind. bind checks the three
 * children in order and throws on the first that is absent, so a built instance has no null views.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.dratatra.sweetmeet.R;

public final class FragmentSupportChatInfoBadgeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout supportChatInfoBadgeCloser;

  @NonNull
  public final RelativeLayout supportChatInfoBadgeContainer;

  @NonNull
  public final ImageView supportChatInfoBadgeIcon;

  /**
   * Not looked up by id: bind fills it with the root itself, so changes to it change the root.
   */
  @NonNull
  public final LinearLayout supportChatInfoBadgeWrapper;

  private FragmentSupportChatInfoBadgeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout supportChatInfoBadgeCloser,
      @NonNull RelativeLayout supportChatInfoBadgeContainer,
      @NonNull ImageView supportChatInfoBadgeIcon,
      @NonNull LinearLayout supportChatInfoBadgeWrapper) {
    this.rootView = rootView;
    this.supportChatInfoBadgeCloser = supportChatInfoBadgeCloser;
    this.supportChatInfoBadgeContainer = supportChatInfoBadgeContainer;
    this.supportChatInfoBadgeIcon = supportChatInfoBadgeIcon;
    this.supportChatInfoBadgeWrapper = supportChatInfoBadgeWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportChatInfoBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not fitted to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportChatInfoBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, with attach kept false. The view is added below
    // just when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_support_chat_info_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportChatInfoBadgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // Order matters for the error: if the closer and the icon are both missing, only
      // support_chat_info_badge_closer is reported.
      id = R.id.support_chat_info_badge_closer;
      LinearLayout supportChatInfoBadgeCloser = ViewBindings.findChildViewById(rootView, id);
      if (supportChatInfoBadgeCloser == null) {
        break missingId;
      }

      id = R.id.support_chat_info_badge_container;
      RelativeLayout supportChatInfoBadgeContainer = ViewBindings.findChildViewById(rootView, id);
      if (supportChatInfoBadgeContainer == null) {
        break missingId;
      }

      id = R.id.support_chat_info_badge_icon;
      ImageView supportChatInfoBadgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (supportChatInfoBadgeIcon == null) {
        break missingId;
      }

      // The root is cast here, after all three child checks, so a root that is not a LinearLayout
      // throws ClassCastException only once the children are found.
      LinearLayout supportChatInfoBadgeWrapper = (LinearLayout) rootView;

      return new FragmentSupportChatInfoBadgeBinding((LinearLayout) rootView,
          supportChatInfoBadgeCloser, supportChatInfoBadgeContainer, supportChatInfoBadgeIcon,
          supportChatInfoBadgeWrapper);
    }
    // Example: with the closer and container found but the icon absent, id is
    // R.id.support_chat_info_badge_icon and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
