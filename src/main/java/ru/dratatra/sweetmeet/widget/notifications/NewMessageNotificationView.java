/*
 * Shows a new chat message notification with the sender's avatar, name and message text. The
 * layout is chosen by the local notification test variant. The redirect view, and in non-default
 * variants the whole card, forward taps to the base class's redirect listener. setNotification
 * must be called before init, which reads the notification without null checks.
 */
package ru.dratatra.sweetmeet.widget.notifications;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.local_notifications.LocalNotificationType;
import ru.dratatra.sweetmeet.models.local_notifications.NewMessageLocalNotification;
import ru.dratatra.sweetmeet.utils.localnotifications.LocalNotificationConfigProvider;

import sg.bigo.ads.a.HierarchyHelper;

public class NewMessageNotificationView extends LocalNotificationView {

    private NewMessageLocalNotification mNotification;

    public NewMessageNotificationView(Context context) {
        super(context);
    }

    private int getViewResource() {
        // TEXT and ARROW map to the modern layouts. DEFAULT, and any other variant value, falls
        // back to the classic new-message layout.
        switch (LocalNotificationConfigProvider.getInstance().getTestVariant()) {
            case TEXT:          return R.layout.notification_modern_new_message_texted;
            case ARROW:         return R.layout.notification_modern_new_message_arrowed;
            case DEFAULT:
            default:            return R.layout.notification_new_message;
        }
    }

    @Override
    public LocalNotificationType getNotificationType() {
        return LocalNotificationType.NEW_MESSAGE;
    }

    @Override
    public void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(getViewResource(), this,true);

        // Each of the three layouts must contain these views and the redirect view, because they
        // are used without null checks.
        SimpleDraweeView avatarDraweeView = rootView.findViewById(R.id.notification_new_message_avatar_image_view);
        TextView userNameTextView = rootView.findViewById(R.id.notification_new_message_user_name_text_view);
        TextView userMessageTextView = rootView.findViewById(R.id.notification_new_message_user_message_text_view);

        // The avatar is loaded only when a URL exists. A focus point of x 0.5, y 0 is set on the
        // drawee hierarchy before the URI.
        if (mNotification.getUser().getAvatarUrl() != null) {
            HierarchyHelper.setFocusPoint(0.5f, 0, avatarDraweeView.getHierarchy());
            avatarDraweeView.setImageURI(Uri.parse(mNotification.getUser().getAvatarUrl()));
        }

        userNameTextView.setText(mNotification.getUser().getName());
        userMessageTextView.setText(mNotification.getMessage());

        rootView.findViewById(R.id.notification_new_message_redirect_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRedirectClickListener != null) {
                    mOnRedirectClickListener.onNotificationActionViewClick();
                }
            }
        });

        // In non-default variants the whole card becomes a second tap target, but only if the
        // inflated layout has the local_notification_root id.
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
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Stores the notification that init later reads for the avatar, the name and the message.
     */
    public void setNotification(NewMessageLocalNotification notification) {
        mNotification = notification;
    }
}
