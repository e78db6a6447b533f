package ru.dratatra.sweetmeet;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's Google Play services, as on a phone that has them installed and up to date: every
 * availability check of the Play services library ends here (robolectric.properties names this shadow).
 */
@Implements(GooglePlayServicesUtilLight.class)
public class PlayServicesPresent {
    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context, int minVersion) {
        return ConnectionResult.SUCCESS;
    }
}
