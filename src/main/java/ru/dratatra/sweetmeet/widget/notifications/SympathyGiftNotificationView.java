/*
 * Renders a sympathy-gift notification from a SympathyGiftLocalNotification. setNotification must
 * be called before init, which inflates the layout into this view and copies the notification's
 * title and message into it. A tap on the button is passed to the inherited
 * mOnRedirectClickListener, if one is set.
 */
package ru.dratatra.sweetmeet.widget.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.local_notifications.LocalNotificationType;
import ru.dratatra.sweetmeet.models.local_notifications.SympathyGiftLocalNotification;

public class SympathyGiftNotificationView extends LocalNotificationView {

    private SympathyGiftLocalNotification mNotification;

    public SympathyGiftNotificationView(Context context) {
        super(context);
    }

    @Override
    public LocalNotificationType getNotificationType() {
        return LocalNotificationType.SYMPATHY_GIFT;
    }

    @Override
    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.notification_sympathy_gift_view, this, true);

        TextView title = view.findViewById(R.id.notification_symp_title);
        Button button = view.findViewById(R.id.notification_symp_btn);

        // Title and button are each checked for null, so a layout without one of these ids still
        // inflates, and the other view is filled as usual.
        if (title != null) {
            title.setText(mNotification.getTitle());
        }

        if (button != null) {
            button.setText(mNotification.getMessage());
            // The listener field is read when the click happens, not during init, so a listener
            // set after init still receives the click.
            button.setOnClickListener(v -> {
                if (mOnRedirectClickListener != null) {
                    mOnRedirectClickListener.onNotificationActionViewClick();
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setNotification(SympathyGiftLocalNotification notification) {
        mNotification = notification;
    }
}
