/*
 * Shows a filter-type local notification as a card with a title and a message. Dragging, dismissal
 * and the slide-in and fade-out animations come from LocalNotificationView.
 */
package ru.dratatra.sweetmeet.widget.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.models.local_notifications.FilterLocalNotification;
import ru.dratatra.sweetmeet.models.local_notifications.LocalNotificationType;

public class FilterNotificationView extends LocalNotificationView {

    /**
     * setNotification must be called before init, because init reads the title and message from it
     * without a null check.
     */
    private FilterLocalNotification mNotification;

    public FilterNotificationView(Context context) {
        super(context);
    }

    @Override
    public LocalNotificationType getNotificationType() {
        return LocalNotificationType.FILTER;
    }

    @Override
    public void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.notification_filter_view, this, true);

        TextView titleTextView = rootView.findViewById(R.id.notification_filter_title);
        TextView descriptionTextView = rootView.findViewById(R.id.notification_filter_desc);

        if (titleTextView != null) {
            titleTextView.setText(mNotification.getTitle());
        }

        if (descriptionTextView != null) {
            descriptionTextView.setText(mNotification.getMessage());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Only stores the reference. The texts are copied into the views when init runs, so a later
     * call does not change an already built card.
     */
    public void setNotification(FilterLocalNotification notification) {
        mNotification = notification;
    }
}
