/*
 * Bindable service that gives bound clients its own instance through ServiceBinder. It looks up
 * the NotificationManager once in onCreate and calls showNotification on every start command.
 * START_NOT_STICKY keeps the system from recreating it after a kill unless start intents are
 * pending.
 */
package ru.dratatra.sweetmeet.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class VipTrialService extends Service {
    private final IBinder binder = new ServiceBinder();
    private NotificationManager notificationManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        showNotification();
        return Service.START_NOT_STICKY;
    }

    private void showNotification() {
    }

    /**
     * getService returns the enclosing instance, so same-process clients can call it directly.
     */
    public class ServiceBinder extends Binder {
        public VipTrialService getService() {
            return VipTrialService.this;
        }
    }
}
