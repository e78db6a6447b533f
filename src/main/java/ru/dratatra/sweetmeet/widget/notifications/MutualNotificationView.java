/*
 * Shows a match notification for another user. It picks a layout from the priority-promo flag and
 * the test variant, fills in the user's avatar and a formatted description, and wires tap targets
 * to the redirect listener from the base class. Priority-promo matches also log an analytics event
 * each time init runs. setNotification must be called before init, because init reads the user
 * without null checks.
 */
package ru.dratatra.sweetmeet.widget.notifications;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.applovin.impl.MapHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.local_notifications.LocalNotificationType;
import ru.dratatra.sweetmeet.models.local_notifications.MutualLocalNotification;
import ru.dratatra.sweetmeet.utils.localnotifications.LocalNotificationConfigProvider;

import sg.bigo.ads.a.AdsHelper;
import sg.bigo.ads.a.HierarchyHelper;

public class MutualNotificationView extends LocalNotificationView {

    private MutualLocalNotification mNotification;

    public MutualNotificationView(Context context) {
        super(context);
    }

    private int getViewResource() {
        // Priority-promo users get the promo layout whatever the test variant is. Otherwise TEXT
        // and ARROW get modern layouts, and DEFAULT or any other value gets the classic one.
        if (mNotification.getUser().isPriorityPromo()) {
            return R.layout.notification_modern_mutual_promo;
        }

        switch (LocalNotificationConfigProvider.getInstance().getTestVariant()) {
            case TEXT:          return R.layout.notification_modern_mutual_texted;
            case ARROW:         return R.layout.notification_modern_mutual_arrowed;
            case DEFAULT:
            default:            return R.layout.notification_mutual;
        }
    }

    @Override
    public LocalNotificationType getNotificationType() {
        return LocalNotificationType.MUTUAL;
    }

    @Override
    public void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(getViewResource(), this,true);

        // Each layout returned by getViewResource needs these two views and the redirect view,
        // since they are used without null checks.
        SimpleDraweeView avatarDraweeView = rootView.findViewById(R.id.notification_mutual_avatar_image_view);
        TextView descriptionTextView = rootView.findViewById(R.id.notification_mutual_description_text_view);

        // With no avatar URL the drawee is left as inflated. Otherwise a focus point of x 0.5, y 0
        // is set on its hierarchy before the image URI.
        if (mNotification.getUser().getAvatarUrl() != null) {
            HierarchyHelper.setFocusPoint(0.5f, 0, avatarDraweeView.getHierarchy());
            avatarDraweeView.setImageURI(Uri.parse(mNotification.getUser().getAvatarUrl()));
        }

        // The user's name is substituted with String.format into either the promo string or the
        // regular mutual string.
        if (mNotification.getUser().isPriorityPromo()) {
            descriptionTextView.setText(
                    String.format(getContext().getResources().getString(R.string.priority_promo_new_match_with), mNotification.getUser().getName())
            );
        } else {
            descriptionTextView.setText(
                    String.format(getContext().getResources().getString(R.string.notification_mutual_description), mNotification.getUser().getName())
            );
        }

        rootView.findViewById(R.id.notification_mutual_redirect_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRedirectClickListener != null) {
                    mOnRedirectClickListener.onNotificationActionViewClick();
                }
            }
        });

        // Only non-default variants also make the whole card root tappable, and only when the
        // chosen layout contains that root id.
        if (LocalNotificationConfigProvider.getInstance().getTestVariant() != LocalNotificationConfigProvider.TEST_VARIANT.DEFAULT && rootView.findViewById(R.id.local_notification_root) != null) {
            rootView.findViewById(R.id.local_notification_root).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRedirectClickListener != null) {
                        mOnRedirectClickListener.onNotificationActionViewClick();
                    }
                }
            });
        }

        // Logged with name popup, placement feed and target mutual every time a promo card is
        // built.
        if (mNotification.getUser().isPriorityPromo()) {
            HashMap event = MapHelper.mapOf(
                    "name", "popup",
                    "placement", "feed"
            );
            AdsHelper.logEvent(
                    event,
                    "target", "mutual",
                    event
            );
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Only stores the reference. The layout choice, avatar and text are taken from it when init
     * runs.
     */
    public void setNotification(MutualLocalNotification notification) {
        mNotification = notification;
    }
}
