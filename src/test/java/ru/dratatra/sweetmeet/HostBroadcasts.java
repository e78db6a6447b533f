package ru.dratatra.sweetmeet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import java.util.concurrent.atomic.AtomicBoolean;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastReceiver;

/**
 * The host's broadcasts: a broadcast reaches a receiver only while it is registered, as on a phone, where a
 * receiver unregistered after the broadcast was sent gets nothing. Robolectric's own delivery, queued on the
 * main looper, still reached it (a fragment whose views were unbound then crashed). robolectric.properties
 * names this shadow.
 */
@Implements(BroadcastReceiver.class)
public class HostBroadcasts extends ShadowBroadcastReceiver {
    @RealObject
    private BroadcastReceiver real;

    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        ShadowApplication app = Shadow.extract(RuntimeEnvironment.getApplication());
        if (real.isOrderedBroadcast()
                || app.getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver == real)) {
            super.onReceive(context, intent, abort);
        }
    }
}
