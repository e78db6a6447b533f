/*
 * Shows a screen asking for fine location permission, in one of two layouts chosen by
 * PermissionsScreenConfigProvider's modern-geo flag. The request button asks through
 * PermissionUtilsKt and finishes with RESULT_OK or RESULT_CANCELED depending on the grant. The
 * cancel button, the modern layout's later button and a denied request all set the SharedPrefs
 * flags userSkipGeoPermission and userLocationReceivedSuccess to true and finish with
 * RESULT_CANCELED. Statistics events are sent on start, after a request answer and on cancel.
 */
package ru.dratatra.sweetmeet.activity.permissions;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import ru.dratatra.sweetmeet.R;
import ru.dratatra.sweetmeet.activity.base.BaseActivity;
import ru.dratatra.sweetmeet.manager.CurrentUserManager;
import ru.dratatra.sweetmeet.utils.BaseUtils;
import ru.dratatra.sweetmeet.utils.PermissionUtilsKt;
import ru.dratatra.sweetmeet.utils.PermissionsScreenConfigProvider;
import ru.dratatra.sweetmeet.utils.SharedPrefs;
import ru.dratatra.sweetmeet.utils.statistics.StatisticsManager;
import ru.dratatra.sweetmeet.utils.statistics.providers.IStatSendable;

public class PermissionGeoActivity extends BaseActivity {

    @Override
    public int getLayoutResource() {
        // onCreate reads the same flag again to decide whether to fill the text and whether to
        // look up btn_later, so both reads must agree with the layout chosen here.
        return PermissionsScreenConfigProvider.getInstance().isModernGeoScreenEnabled() ?
                R.layout.activity_permission_modern_geo : R.layout.activity_permission_geo;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseUtils.setStatusBarElementColor(getWindow().getDecorView(), getResources().getBoolean(R.bool.window_light_status_bar));
        View content = findViewById(R.id.main_content);
        content.setPadding(0, BaseUtils.getStatusBarHeight(this) * 2, 0, 0);

        // The text view is looked up in either layout but only cast and filled in the classic one.
        final View text = findViewById(R.id.permission_geo_text);

        // The female text is used only when a current user exists and isFemale; with no user, the
        // male text is shown.
        if (!PermissionsScreenConfigProvider.getInstance().isModernGeoScreenEnabled()) {
            ((TextView) text).setText(CurrentUserManager.getInstance().exists() && CurrentUserManager.getInstance().get().isFemale() ?
                    getString(R.string.permission_geo_text_f, getString(R.string.app_name)) :
                    getString(R.string.permission_geo_text_m, getString(R.string.app_name)));
        }

        findViewById(R.id.btn_request).setOnClickListener((v) ->
            PermissionUtilsKt.requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION, (granted) -> {
                // click_accept is sent from inside the callback, so it is sent only after the
                // system answers, whichever way.
                StatisticsManager.getInstance().send("ACTIVITY_GEO", "click_accept");

                if (granted) {
                    StatisticsManager.getInstance().send("ACTIVITY_GEO", "permission_granted");
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCATION", "permissions_request_granted");
                } else {
                    StatisticsManager.getInstance().send("ACTIVITY_GEO", "permission_not_granted");
                    StatisticsManager.getInstance().send(IStatSendable.STATS_PROVIDER.SNOW_PLOW, "LOCATION", "permissions_request_deny");
                    // A denial stores the same two flags as skipping.
                    SharedPrefs.getInstance().set("userSkipGeoPermission", true);
                    SharedPrefs.getInstance().set("userLocationReceivedSuccess", true);
                }
                setResult(granted ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
                finish();
                return null;
            })
        );
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so the caller receives RESULT_CANCELED.
                PermissionGeoActivity.this.setResult(Activity.RESULT_CANCELED);
                StatisticsManager.getInstance().send("ACTIVITY_GEO", "click_skip");
                SharedPrefs.getInstance().set("userSkipGeoPermission", true);
                SharedPrefs.getInstance().set("userLocationReceivedSuccess", true);
                PermissionGeoActivity.this.finish();
            }
        });

        if (PermissionsScreenConfigProvider.getInstance().isModernGeoScreenEnabled()) {
            // The later button only exists in the modern layout; it acts like cancel but sends no
            // statistics event.
            findViewById(R.id.btn_later).setOnClickListener(view -> {
                setResult(Activity.RESULT_CANCELED);
                SharedPrefs.getInstance().set("userSkipGeoPermission", true);
                SharedPrefs.getInstance().set("userLocationReceivedSuccess", true);
                finish();
            });
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // onStart runs each time the screen becomes visible again, so this event can repeat within
        // one screen instance.
        StatisticsManager.getInstance().send("ACTIVITY_GEO", "on_start");
    }
}
