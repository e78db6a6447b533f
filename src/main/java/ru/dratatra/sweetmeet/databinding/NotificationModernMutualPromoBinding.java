/*
 * Binds the promo mutual notification layout: a CardView cv, the root RelativeLayout exposed again
 * as localNotificationRoot, a SimpleDraweeView avatar, and description and redirect views, both
 * TextViews. The inflate overloads load the layout and hand its root to bind. bind checks cv
 * before casting the root, then checks the remaining three IDs in order. The result is a holder
 * with every field non-null, or an exception naming the first ID it could not find.
 */
package ru.dratatra.sweetmeet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;

public final class NotificationModernMutualPromoBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object stored in localNotificationRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child here that the arrowed and texted mutual bindings do not have; it is the first
   * ID bind looks up.
   */
  @NonNull
  public final CardView cv;

  /**
   * Assigned from the root by a cast rather than found by ID, so bind never reports it as missing.
   */
  @NonNull
  public final RelativeLayout localNotificationRoot;

  @NonNull
  public final SimpleDraweeView notificationMutualAvatarImageView;

  @NonNull
  public final TextView notificationMutualDescriptionTextView;

  /**
   * A TextView here, as in the texted variant, whereas the arrowed variant binds this ID as an
   * ImageView.
   */
  @NonNull
  public final TextView notificationMutualRedirectView;

  private NotificationModernMutualPromoBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cv, @NonNull RelativeLayout localNotificationRoot,
      @NonNull SimpleDraweeView notificationMutualAvatarImageView,
      @NonNull TextView notificationMutualDescriptionTextView,
      @NonNull TextView notificationMutualRedirectView) {
    this.rootView = rootView;
    this.cv = cv;
    this.localNotificationRoot = localNotificationRoot;
    this.notificationMutualAvatarImageView = notificationMutualAvatarImageView;
    this.notificationMutualDescriptionTextView = notificationMutualDescriptionTextView;
    this.notificationMutualRedirectView = notificationMutualRedirectView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationModernMutualPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationModernMutualPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the addView below attaches only when asked,
    // so the root is never added twice.
    View root = inflater.inflate(R.layout.notification_modern_mutual_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationModernMutualPromoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by resource name.
    int id;
    missingId: {
      // cv is checked before the root cast, so a missing cv is reported by name even if the root
      // is not a RelativeLayout.
      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      // Reached only after cv was found; a root of any other type throws ClassCastException here
      // before the other lookups run.
      RelativeLayout localNotificationRoot = (RelativeLayout) rootView;

      // The remaining lookups run avatar, description, redirect; the first null stops the chain,
      // so with only the redirect missing, id ends as notification_mutual_redirect_view.
      id = R.id.notification_mutual_avatar_image_view;
      SimpleDraweeView notificationMutualAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationMutualAvatarImageView == null) {
        break missingId;
      }

      id = R.id.notification_mutual_description_text_view;
      TextView notificationMutualDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationMutualDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.notification_mutual_redirect_view;
      TextView notificationMutualRedirectView = ViewBindings.findChildViewById(rootView, id);
      if (notificationMutualRedirectView == null) {
        break missingId;
      }

      // All four lookups succeeded; the same root object fills both the rootView and the
      // localNotificationRoot parameters.
      return new NotificationModernMutualPromoBinding((RelativeLayout) rootView, cv,
          localNotificationRoot, notificationMutualAvatarImageView,
          notificationMutualDescriptionTextView, notificationMutualRedirectView);
    }
    // id holds the failed lookup's ID, which getResourceName expands to package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
